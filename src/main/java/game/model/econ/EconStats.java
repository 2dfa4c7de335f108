/*
 * Package-private holder of one economy's production figures: the amount produced and the marginal
 * products of labor, resources or sites, and kapital. Each figure is written by its setter, read
 * back by its getter, and reads 0 until it is first set.
 */
package game.model.econ;

public class EconStats {

  private float producedAmount;
  private float marginalProductivityOfLabor;
  private float marginalProductivityOfResourcesOrSites;
  private float marginalProductivityOfKapital;
  private float wages;

  /**
   * All accessors are package-private, so only classes in game.model.econ can change or read these
   * figures.
   */
  void setProducedAmount(float newProducedAmount) {
    producedAmount = newProducedAmount;
  }

  float getProducedAmount() {
    return producedAmount;
  }
  
  void setMarginalProductivityOfLabor(float newMarginalProductivityOfLabor) {
    marginalProductivityOfLabor = newMarginalProductivityOfLabor;
  }

  float getMarginalProductivityOfLabor() {
    return marginalProductivityOfLabor;
  }
  
  void setMarginalProductivityOfResourcesOrSites(
    float newMarginalProductivityOfResourcesOrSites) {
    marginalProductivityOfResourcesOrSites = newMarginalProductivityOfResourcesOrSites;
  }

  float getMarginalProductivityOfResourcesOrSites() {
    return marginalProductivityOfResourcesOrSites;
  }

  void setMarginalProductivityOfKapital(float newMarginalProductivityOfKapital) {
    marginalProductivityOfKapital = newMarginalProductivityOfKapital;
  }

  float getMarginalProductivityOfKapital() {
    return marginalProductivityOfKapital;
  }
  
}

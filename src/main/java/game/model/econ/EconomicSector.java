package game.model.econ;

import game.model.mapsquares.MapSquare;
import game.view.output.Output;

import java.util.Observable;
import java.util.Observer;

/**
 * Atomic building-block of the Economy.  An EconomicSector is 
 * governed by a multiple factor Cobb-Douglas production function.
 *
 */
public class EconomicSector implements Observer {

   protected String sectorName;                       
   protected SectorStats sectorStats;
   protected MapSquareEconomy econ;                   
   protected float labor = 0;
   protected float techFactor;                 
   protected float idealTechFactor;                 

   /**
    * Leaves idealTechFactor at 0, so any kapital purchase moves A 5 percent of the way toward 0.
    */
   public EconomicSector(MapSquareEconomy theEcon, double theLabor, String secName, float A) {
      econ = theEcon;
      sectorName = secName;
      sectorStats = new SectorStats(this);
      labor = (float) theLabor;
      techFactor = A;
   }

   public EconomicSector(MapSquareEconomy theEcon, double Labor, float A, float T, String secName) {
      econ = theEcon;
      sectorName = secName;
      sectorStats = new SectorStats(this);
      labor = (float) Labor;
      techFactor = A;
      idealTechFactor = T;
   }

   public EconomicSector(String secName, MapSquare theSq, String theInitType) {
      Output.economics.println("*** warning, EconomicSector (String secName, MapSquare theSq, String theInitType) doesnt do anything yet");
   }

   /**
    * Pure calculation; updateTechFactorA is what stores the result. A purchase of 0 or less leaves
    * A unchanged.
    */
   private float calculateForTestNewValueOfTechFactorA(float kOld, float kBought) {
     // calculate the new value of tech factor A, but dont actually update.
     // tech factor A gradually moves closer to the "ideal" tech factor T.
     if (kBought <= 0) return techFactor; 
     float newTechFactorA;
     if (idealTechFactor > techFactor) {
       // if an economy is in the situation of the ideal tech factor higher than the actual tech factor, then
       // investing in kapital does help matters -- you increase your tech factor and it approaches
       // the ideal.  The net result is increased production.
       newTechFactorA = techFactor +  (kBought*(idealTechFactor - techFactor)/(2*kOld+0.01f));
       // A never overshoots T.
       if (idealTechFactor < newTechFactorA ) newTechFactorA = idealTechFactor; 
     } else {
       // else no matter how much you invest in capital goods, you are going to now move
       //  towards the lower tech factor.  The net result of course is going to be lower productivity.
       newTechFactorA = techFactor - 0.05f*(techFactor-idealTechFactor);
     }
     return newTechFactorA;                                               
   }

   private float updateTechFactorA(float kOld, float kBought) {
     return techFactor = calculateForTestNewValueOfTechFactorA(kOld,kBought);
   }

   /**
    * Production is A * X * L^l * R^r * K^k, with exponents from SectorInfo that depend on the
    * current A. Labor, sites and kapital must be positive: a 0 makes the float divisions give
    * Infinity or NaN, not an exception.
    */
   public float calculateProductionAndMarginalProductivity() {
     // calculate production, marginal productivities of all the factors (including 
     // an approximate production level if the economy were to recieve one new unit of each factor), and 
     // report these to each sector.  
     float kapital = getKapital();
     float lweight = SectorInfo.getLaborExponent(sectorName,techFactor);
     float rweight = SectorInfo.getSitesExponent(sectorName,techFactor);
     float kweight = SectorInfo.getKapitalExponent(sectorName,techFactor);
     float amtProduced = techFactor * SectorInfo.getAmountProducedX(sectorName) *
                         (float) Math.pow(labor,lweight) * (float) Math.pow(getResource(),rweight) * 
                         (float) Math.pow(getKapital(),kweight);
     // Extra output from one more unit of labor. With l=0.5 and L=4, (5/4)^0.5 - 1 is about 0.118,
     // so output rises by 11.8 percent.
     float extraProdL = amtProduced * ((float) Math.pow((labor+1)/labor,lweight) - 1f);
     float extraProdR = amtProduced * ((float) Math.pow((getResource()+1)/getResource(),rweight) - 1f);
     float newTechFactorA = calculateForTestNewValueOfTechFactorA(kapital,1);                                               
     // The gain from one more unit of kapital also counts the change in A that buying that unit
     // would cause.
     float extraProdK =  amtProduced * ((float) Math.pow((kapital+1)*newTechFactorA/(kapital*techFactor),kweight) - 1f);
     sectorStats.setProducedAmount(amtProduced);
     sectorStats.setAverageProductivityOfLabor(amtProduced/labor);
     // With a sites exponent of 0, the previous average is kept.
     if (rweight > 0) sectorStats.setAverageProductivityOfResourcesOrSites(amtProduced/getResource());
     sectorStats.setAverageProductivityOfKapital(amtProduced/kapital);
     sectorStats.setMarginalProductivityOfLabor(extraProdL);
     sectorStats.setMarginalProductivityOfResourcesOrSites(extraProdR);
     sectorStats.setMarginalProductivityOfKapital(extraProdK);
     // Adds to the square's stock of the output good, so every call counts this output again.
     econ.addToAmountAvailableOfGood(SectorInfo.getSectorOutputName(sectorName), amtProduced);
     registerUseOfResourcesOrSites(getResource());
     return amtProduced;
   }

   public float getKapital() {
      // This key must match getInfraName.
      return econ.getInfrastructureHere(sectorName + " kapital").getValue();
   }

   public String getInfraName() {
     return sectorName + " kapital";
   }
   
   public void investInKapital(float amountToBuy) {
      econ.addToInfrastructure(getInfraName(), amountToBuy);
   }

   public float getPriceOfKapital() {
      return econ.getInfrastructureHere(getInfraName()).getFinalPrice();
   }

   public float getResource() {
      return econ.getResourceHere(sectorName).getSites();
   }

   public float getLabor() {
      return labor;
   }

   /**
    * Returns the amount added, not the new total.
    */
   public float addLabor(float laborToAdd) {
      labor += laborToAdd;
      return laborToAdd;
   }

   public float getAmountProduced() {
      return sectorStats.getProducedAmount();
   }

   public float getAmountProducedLastTurn() {
      return sectorStats.getProducedAmountLastTurn();
   }

   public float getTotalWages() {
      // Wages are per unit of labor, so this multiplies by the current labor.
      return sectorStats.getWages() * getLabor();
   }

   void registerUseOfResourcesOrSites(float amtOfResource) {
   }

   public String toString() {
     return new StringBuffer()
             .append(sectorName).append(":\r\n")
             .append("Amount Produced = ").append(sectorStats.getProducedAmount()).append("\r\n")
             .append(" Labor = ").append(getLabor()).append("\r\n")
             .append(" Sites/Resource Input = ").append(getResource()).append("\r\n")
             .append(" Kapital = ").append(getKapital()).append("\r\n")
             .append(" tech Factor A = ").append(techFactor).append("\r\n")
             .append(" ideal Tech Factor T = ").append(idealTechFactor).append("\r\n")
             .append(" Labor marginal prod = ").append(sectorStats.getMarginalProductivityOfLabor()).append("\r\n")
             .append(" Resources or Sites marginal prod = ").append(sectorStats.getMarginalProductivityOfResourcesOrSites()).append("\r\n")
             .append(" Kapital marginal prod = ").append(sectorStats.getMarginalProductivityOfKapital()).append("\r\n")
             .append(" Labor average prod = ").append(sectorStats.getAverageProductivityOfLabor()).append("\r\n")
             .append(" Resources or Sites average prod = ").append(sectorStats.getAverageProductivityOfResourcesOrSites()).append("\r\n")
             .append(" Kapital average prod = ").append(sectorStats.getAverageProductivityOfKapital()).append("\r\n")
             .append(" Wages (Avg. return on labor) = ").append(sectorStats.getWages()).append("\r\n")
             .append(" Avg Return on Res or Sites = ").append(sectorStats.getAvgReturnOnResourcesOrSites()).append("\r\n")
             .append(" Avg Return on Kapital = ").append(sectorStats.getAvgReturnOnKapital())
             .toString();
   }

   public float getAverageProductivityOfLabor() {
      return sectorStats.getAverageProductivityOfLabor();
   }

   public float getAverageProductivityOfResourcesOrSites() {
      return sectorStats.getAverageProductivityOfResourcesOrSites();
   }

   public float getAverageProductivityOfKapital() {
      return sectorStats.getAverageProductivityOfKapital();
   }

   public float getMarginalProductivityOfLabor() {
      return sectorStats.getMarginalProductivityOfLabor();
   }

   public float getMarginalProductivityOfResourcesOrSites() {
      return sectorStats.getMarginalProductivityOfResourcesOrSites();
   }

   public float getMarginalProductivityOfKapital() {
      return sectorStats.getMarginalProductivityOfKapital();
   }

   public float getTechFactorA() {
      return techFactor;
   }

   public String getSecName() {
     return sectorName;
   }

   public String getSectorOutputName() {
     return SectorInfo.getSectorOutputName(sectorName);
   }

   public SectorStats getSectorStats() {
     return sectorStats;
   }

   float calculateIncomePerUnitProduced(float finalPrice) {
      return finalPrice;
   }

   void purchaseNextTurnsInputs() {
   }


  /**
   * arg must be a String, or the cast throws ClassCastException. Only prefixed messages from an
   * Infrastructure change A, and their tail must parse as a float. Example: "...= 10.0" with value
   * now 12 gives kOld 10, kBought 2.
   */
  public void update(Observable observable, Object arg) {
    // any time an infrastructure item gets built, assumed to be a kapital good,
    // it attempts to improve the sector's tech(nology) level
    String oldValueString = (String) arg;
    String s = "Built kapital -- old value = ";
    if ( oldValueString.startsWith(s) && observable instanceof Infrastructure) {
      Infrastructure infra = (Infrastructure) observable;
      float newValue = infra.getValue();
      float oldValue = Float.valueOf(oldValueString.substring(s.length())).floatValue();
      this.updateTechFactorA(oldValue,newValue-oldValue);
    }
  }

}

/*
 * Keeps one sector's production statistics: output for the current and previous period, marginal
 * and average productivities of labor, resources or sites and kapital, and the incomes derived
 * from them. Setters and getters are package-private, so values are filled in from within the
 * package. Each calculate method scales average productivity by that factor's share of the summed
 * marginal productivities and by the output price, and stores the result. setProducedAmount shifts
 * the current amount into the last-turn slot, so it should run once per period.
 */
package game.model.econ;

public class SectorStats {
	
	// Members
	private EconomicSector econSector;

	// The amount produced in the current period
	private float producedAmount;
	// The amount produced in the previous period
	private float producedAmountLastTurn;
	
	// Marginal Productivities -- measured in real goods
	private float marginalProductivityOfLabor;
	private float marginalProductivityOfResourcesOrSites;
	private float marginalProductivityOfKapital;
	
	// Average Productivities -- measured in real goods
	private float averageProductivityOfLabor;
	private float averageProductivityOfResourcesOrSites;
	private float averageProductivityOfKapital;
	
	// Incomes
	private float wages;
	private float avgReturnOnResourcesOrSites;
	private float avgReturnOnKapital;
	
	// Income per unit of output produced.
	 private float incomePerUnitProduced;
	
	// CONSTRUCTOR
	public SectorStats(EconomicSector econSec) {
		// Output starts at zero for both periods and income per unit at one; the productivity
		// fields stay at zero until their setters run.
		producedAmount = (float)0.0;
		producedAmountLastTurn = (float)0.0;
		incomePerUnitProduced = (float)1.0;
		econSector = econSec;
	}
	
	// Methods to calculate some incomes
	float calculateWages(float effectiveFinalPrice) {
		// Effective final price is the price of the final output that
		// this sector produces.
		wages = effectiveFinalPrice * averageProductivityOfLabor * getImportanceOfLaborInProduction();
		// Example: price 2, average labor productivity 3 and marginals 0.5, 0.3, 0.2 give a labor
		// share of 0.5, so wages = 2 * 3 * 0.5 = 3, which getWages then returns.
		return wages;
	}
	/**
	 * Same formula as wages but with kapital's productivity and share; the stored result is what
	 * getAvgReturnOnKapital returns.
	 */
	float calculateAvgReturnOnKapital(float effectiveFinalPrice) {
		avgReturnOnKapital = effectiveFinalPrice * averageProductivityOfKapital * getImportanceOfKapitalInProduction();
		return avgReturnOnKapital;
	}
	float calculateAvgReturnOnResourcesOrSites(float effectiveFinalPrice) {
		avgReturnOnResourcesOrSites = effectiveFinalPrice * averageProductivityOfResourcesOrSites * getImportanceOfResourcesOrSitesInProduction();
		return avgReturnOnResourcesOrSites;
	}
	
	
	// Setters and Getters for the members
	void setProducedAmount(float newProducedAmount) {
		// The old value must be saved before it is overwritten; swapping these two lines would
		// make both fields hold the new amount.
		producedAmountLastTurn = producedAmount;
		producedAmount = newProducedAmount;
	}
	float getProducedAmount() {
		return producedAmount;
	}
	float getProducedAmountLastTurn() {
		return producedAmountLastTurn;
	}
	/**
	 * Divisor for all three importance getters, so the marginal productivities must be set first;
	 * with a non-zero sum the three shares add to one.
	 */
	private float getSumOfMarginalProductivities() {
		return (marginalProductivityOfLabor + marginalProductivityOfResourcesOrSites + marginalProductivityOfKapital);
	}
	float getImportanceOfLaborInProduction() {
		return marginalProductivityOfLabor / getSumOfMarginalProductivities();
	}
	float getImportanceOfResourcesOrSitesInProduction() {
		return marginalProductivityOfResourcesOrSites / getSumOfMarginalProductivities();
	}
	float getImportanceOfKapitalInProduction() {
		return marginalProductivityOfKapital / getSumOfMarginalProductivities();
	}
	void setMarginalProductivityOfLabor(float newMarginalProductivityOfLabor) {
		marginalProductivityOfLabor = newMarginalProductivityOfLabor;
	}
	float getMarginalProductivityOfLabor() {
		return marginalProductivityOfLabor;
	}
	void setMarginalProductivityOfResourcesOrSites(float newMarginalProductivityOfResourcesOrSites) {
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
	void setAverageProductivityOfLabor(float newAverageProductivityOfLabor) {
		averageProductivityOfLabor = newAverageProductivityOfLabor;
	}
	float getAverageProductivityOfLabor() {
		return averageProductivityOfLabor;
	}
	void setAverageProductivityOfResourcesOrSites(float newAverageProductivityOfResourcesOrSites) {
		averageProductivityOfResourcesOrSites = newAverageProductivityOfResourcesOrSites;
	}
	float getAverageProductivityOfResourcesOrSites() {
		return averageProductivityOfResourcesOrSites;
	}
	void setAverageProductivityOfKapital(float newAverageProductivityOfKapital) {
		averageProductivityOfKapital = newAverageProductivityOfKapital;
	}
	float getAverageProductivityOfKapital() {
		return averageProductivityOfKapital;
	}
	/**
	 * Overwrites wages directly, so whichever of this and calculateWages runs last decides what
	 * getWages returns.
	 */
	void setWages(float newWages) {
		wages = newWages;
	}
	float getWages() {
		return wages;
	}
	void setAvgReturnOnResourcesOrSites(float newAvgReturnOnResourcesOrSites) {
		avgReturnOnResourcesOrSites = newAvgReturnOnResourcesOrSites;
	}
	float getAvgReturnOnResourcesOrSites() {
		return avgReturnOnResourcesOrSites;
	}
	void setAvgReturnOnKapital(float newAvgReturnOnKapital) {
		avgReturnOnKapital = newAvgReturnOnKapital;
	}
	float getAvgReturnOnKapital() {
		return avgReturnOnKapital;
	}
	/**
	 * Starts at one and changes only through this setter.
	 */
	void setIncomePerUnitProduced(float newIncomePerUnitProduced) {
		incomePerUnitProduced = newIncomePerUnitProduced;
	}
	float getIncomePerUnitProduced() {
		return incomePerUnitProduced;
	}
}

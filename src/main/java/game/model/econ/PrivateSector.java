package game.model.econ;

import java.util.Iterator;

/**
 * This class represents private investment and consumption
 */
public class PrivateSector {

	/**
	 * Used twice: as the share of leftover goods spent on consumer infrastructure, and as the
	 * fraction of the average wage or return a sector must beat to get new workers or kapital.
	 */
	final static float FLOOR_FOR_INVEST = 0.95f;

	MapSquareEconomy economy;

	float valueOfAllGoodsPeopleHaveExFood = 0;

	public PrivateSector(MapSquareEconomy econ) {
		economy = econ;
	}

	/**
	 * Step 1) - loop through all sectors and recalculate production
	 * and marginal productivity of labor
	 */
	void calculateProductionInAllSectors() {
		Iterator it = economy.getAllEconSectors();
		while (it.hasNext()) {
			EconomicSector sec = (EconomicSector) it.next();
			sec.calculateProductionAndMarginalProductivity();
		}
	}

	private float getValueOfAllGoodsAvailable() {
		return economy.getValueOfAllGoodsAvailable();
	}

	/**
	 * Called at the first step of a game infrastructure cycle
	 */
	float calculateInitialTaxBase() {
		/*
		 * First step - calculate the value of every sectors output (assume
		 * people try to buy what other sectors produce first)
		 */
		float newPop = economy.getPopulation();
		// The tax base is the cost of buying every sector's output, less the value of the resource
		// output at the Resources price.
		float value = 0;
		Iterator iter = economy.getAllEconSectors();
		while (iter.hasNext()) {
			EconomicSector tempSec = (EconomicSector) iter.next();
			float amountOfProduct = tempSec.getSectorStats().getProducedAmount();
			value += getCostToBuy(amountOfProduct, tempSec.getSectorOutputName());
		}

		float R = economy.getAmountProduced("res");
		value -= getCostToBuy(R, "Resources");

		return value;
	}

	public float getValueOfAllGoodsPeopleHaveExFood() {
		return valueOfAllGoodsPeopleHaveExFood;
	}

	private float getPriceOf(String secName) {
		return economy.getPriceOf(secName);
	}

	private float getAmountProduced(String secName) {
		return economy.getAmountProduced(secName);
	}

	private float getCostToBuy(float amountToBuy, String secName) {
		return economy.getCostToBuy(amountToBuy, secName);
	}

	/**
	 * Called at the end of the individual turn phase
	 */
	void peopleConsumeAndInvest(Marketplace market) {
		// Order matters. Wages and returns use this turn's prices before secondary sectors buy
		// next turn's inputs, and hiring at the end reads the wages just computed.
		calculateWagesAndReturnsOnKapital();
		economy.purchaseNextTurnsInputsForSectors();
		consumeAndInvest(market);
		getNewWorkersJobs(economy.getPopulation());
	}

	/**
	 * Private helper method for peopleConsumeAndInvest
	 * <p>
	 * loops through all sectors and recalculates marginal productivity of
	 * labor, all wages, and average rate of return on kapital
	 */
	private void calculateWagesAndReturnsOnKapital() {
		Iterator iter = economy.getAllEconSectors();
		// loop through every sector
		while (iter.hasNext()) {
			EconomicSector tempSec = (EconomicSector) iter.next();
			calculateWagesAndReturnsOnKapitalForSector(tempSec);
		} // end while - loop through every sector

		// adjust the finalPrice of resources, then recalculate the resource sector
		float techFactorA = economy.getEconSector("prod").getTechFactorA();
		// This runs after the loop so the prod sector's stats are current. Example: a new price of
		// 9 and an old price of 3 give (2*9+3)/3 = 7, moving two thirds of the way to the new
		// price.
		float newFinalResPrice = economy.getEconSector("prod").getSectorStats().calculateAvgReturnOnResourcesOrSites(
				economy.getFinalPriceOfGood("Manufactured Goods"))
				/ techFactorA;
		float oldFinalResPrice = economy.getFinalPriceOfGood("Resources");
		economy.getMarketplace().getMarketForGood("Resources").setFinalPrice(
				(2 * newFinalResPrice + oldFinalResPrice) / 3f);
		// The resource sector is calculated again because its final price just changed.
		calculateWagesAndReturnsOnKapitalForSector(economy
				.getEconSector("res"));
	}

	private void calculateWagesAndReturnsOnKapitalForSector(EconomicSector tempSec) {
		SectorStats tempSectorStats = tempSec.getSectorStats();
		float finalPrice = economy.getFinalPriceOfGood(tempSec
				.getSectorOutputName());
		// calculate labor wages and returns on kapital
		float incomePerUnitProduced = tempSec.calculateIncomePerUnitProduced(finalPrice);

		tempSectorStats.setIncomePerUnitProduced(incomePerUnitProduced);

		tempSectorStats.calculateWages(incomePerUnitProduced);
		tempSectorStats.calculateAvgReturnOnKapital(incomePerUnitProduced);
		tempSectorStats.calculateAvgReturnOnResourcesOrSites(incomePerUnitProduced);
	}

	private void consumeAndInvest(Marketplace market) {
		// Food is set aside first so it is not turned into cash with the other goods.
		putAsideFoodForPeople();

		// remaining goods are bought
		float valueOfAllGoodsLeftExFood = market.convertAllGoodsLeftToCash();
		// Stored before the split so the getter reports the whole amount.
		valueOfAllGoodsPeopleHaveExFood = valueOfAllGoodsLeftExFood;

		// put a fixed percentage (95%) in non-Kapital infrastucture
		peopleInvestInNonKapitalInfrastructure(valueOfAllGoodsLeftExFood * FLOOR_FOR_INVEST);
		// 0.05 must stay equal to 1 - FLOOR_FOR_INVEST for the two shares to add up to the whole.
		valueOfAllGoodsLeftExFood *= 0.05f;

		// rest is invested in Kapital
		peopleInvestInKapital(valueOfAllGoodsLeftExFood);
	}

	private void peopleInvestInNonKapitalInfrastructure(float amountToInvest) {
		economy.addToInfrastructure("consumer stuff", amountToInvest);
	}

	/**
	 * Moves most of the available food into the people's food infrastructure
	 */
	private void putAsideFoodForPeople() {
		float food = economy.getAmountAvailableOfGood("Food");
		// 98% of the food goes to the people and 2% stays available in the market.
		economy.addToAmountAvailableOfGood("Food", -0.98f * food);
		economy.addToInfrastructure("food for people", 0.98f * food);
	}

	/**
	 * Called after every turn to hire/fire workers based on the unemployment
	 * rate
	 * 
	 * 
	 * @param newPop
	 *          .. the population of the Map Square that this MapSquareEconomy is
	 *          contained in
	 * @return the new labor supply that has been assigned to different sectors
	 */
	private float getNewWorkersJobs(float newPop) {
		float laborUsed = 0;
		// calculate average wage and total labor
		float totalWages = 0;
		float totalLabor = 0;
		float overflowOfWages = 0;
		int numSectors = 0;
		Iterator iter = economy.getAllEconSectors();
		while (iter.hasNext()) {
			EconomicSector tempSec = (EconomicSector) iter.next();
			totalWages += tempSec.getSectorStats().getWages();
			totalLabor += tempSec.getLabor();
			numSectors++;
		}
		// With no sectors this is 0/0, which gives NaN.
		float averageWages = totalWages / numSectors;

		// calculate total wages(overflowOfWages)
		iter = economy.getAllEconSectors();
		while (iter.hasNext()) {
			EconomicSector tempSec = (EconomicSector) iter.next();
			float tempWages = tempSec.getSectorStats().getWages();
			// Hiring: sectors paying more than 95% of the average wage share the new workers in
			// proportion to how far they are above it. Example: an average of 10 and wages of 12
			// and 9.7 give excesses of 2.5 and 0.2, so the sectors get 2.5/2.7 and 0.2/2.7 of the
			// new workers.
			if (newPop > totalLabor) {
				if (tempWages > FLOOR_FOR_INVEST * averageWages) {
					overflowOfWages += tempWages
							- FLOOR_FOR_INVEST * averageWages;
				}
			} else {
				// fire workers
				if (tempWages < 1.05f * averageWages) {
					// Firing: sectors paying less than 105% of the average share the cut the same
					// way.
					overflowOfWages += 1.05f * averageWages - tempWages;
				}
			} // end if newpop >
			// totalLabor .. else
		}

		// assign new labor
		iter = economy.getAllEconSectors();
		// loop through every sector
		while (iter.hasNext()) {
			EconomicSector tempSec = (EconomicSector) iter.next();
			float tempWages = tempSec.getSectorStats().getWages();
			tempSec.getLabor();
			if (newPop > totalLabor) {
				float fractionNewLabor;
				if (tempWages > FLOOR_FOR_INVEST * averageWages) {
					// The division only runs for a sector that added to overflowOfWages, so the
					// divisor is positive whenever it is used.
					fractionNewLabor = (tempWages - FLOOR_FOR_INVEST
							* averageWages)
							/ overflowOfWages;
				} else {
					fractionNewLabor = 0;
				}
				laborUsed += tempSec.addLabor(fractionNewLabor * (newPop - totalLabor));
			}
			// fire workers
			else {
				// Equal population and labor also land here, with a change of zero. Otherwise
				// newPop - totalLabor is negative, so addLabor gets a negative amount.
				float fractionNewLabor;
				if (tempWages < 1.05f * averageWages) {
					fractionNewLabor = (1.05f * averageWages - tempWages)
							/ overflowOfWages;
				} else {
					fractionNewLabor = 0;
				}
				laborUsed += tempSec.addLabor(fractionNewLabor * (newPop - totalLabor));
			} // end if newpop > totalLabor .. else
		} // end while - assign new labor

		// peopleConsumeAndInvest does not use this value.
		return laborUsed;
	}

	/**
	 * Invests the given amount in the Kapital of each sector
	 * 
	 * @param amountToInvest
	 */
	private void peopleInvestInKapital(float amountToInvest) {
		// Same scheme as hiring, using return on kapital per unit of kapital price. The fractions
		// add up to 1 over the sectors above the threshold, so the whole amount is invested.
		float moneyUsed = 0;
		float totalOfWeightedProductivityOfKapital = 0;
		float totalKapital = 0;
		float overflowOfWeightedProductivityOfKapital = 0;
		int numSectors = 0;
		Iterator iter = economy.getAllEconSectors();
		while (iter.hasNext()) {
			EconomicSector tempSec = (EconomicSector) iter.next();
			totalOfWeightedProductivityOfKapital += tempSec.getSectorStats()
					.getAvgReturnOnKapital()
					/ tempSec.getPriceOfKapital();
			totalKapital += tempSec.getKapital();
			numSectors++;
		}
		float averageWeightedProductivityOfKapital = totalOfWeightedProductivityOfKapital
				/ numSectors;

		// calculate overflowOfWeightedProductivityOfKapital
		iter = economy.getAllEconSectors();
		while (iter.hasNext()) {
			EconomicSector tempSec = (EconomicSector) iter.next();
			float tempWeightedProductivityOfKapital = tempSec.getSectorStats()
					.getAvgReturnOnKapital()
					/ tempSec.getPriceOfKapital();
			if (tempWeightedProductivityOfKapital > FLOOR_FOR_INVEST
					* averageWeightedProductivityOfKapital) {
				overflowOfWeightedProductivityOfKapital += tempWeightedProductivityOfKapital
						- FLOOR_FOR_INVEST
						* averageWeightedProductivityOfKapital;
			}
		}

		// assign new kapital
		iter = economy.getAllEconSectors();
		// loop through every sector
		while (iter.hasNext()) {
			EconomicSector tempSec = (EconomicSector) iter.next();
			float tempWeightedProductivityOfKapital = tempSec.getSectorStats()
					.getAvgReturnOnKapital()
					/ tempSec.getPriceOfKapital();
			float tempKapital = tempSec.getKapital();
			float fractionNewKapital;
			if (tempWeightedProductivityOfKapital > FLOOR_FOR_INVEST
					* averageWeightedProductivityOfKapital) {
				// The divisor is positive here for the same reason as with wages.
				fractionNewKapital = (tempWeightedProductivityOfKapital - FLOOR_FOR_INVEST
						* averageWeightedProductivityOfKapital)
						/ overflowOfWeightedProductivityOfKapital;
			} else {
				fractionNewKapital = 0;
			}

			tempSec.investInKapital(fractionNewKapital * amountToInvest);
		}// end while - loop through every sector
	}

}

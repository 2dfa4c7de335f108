package game.model.econ;

import game.view.output.ErrorDisplay;
import game.view.output.Output;

import java.util.Iterator;

/**
 * This class represents all govt activity - income and expenditures
 */
public class PublicSector {

	// all the variables depending on the economy
	// taxesAvailable is the amount of tax money that the government has
	// available to spend during this turn
	private float taxesAvailable = 0;

	// total production tax income per turn
	private float totalProductionTaxIncome = 0;

	// how much tax revenue came in from Trade
	private float totalTradeTaxIncome = 0;

	// how much tax revenue came in from investments
	private float totalInvestmentTaxIncome = 0;

	/**
	 * Starts above zero so the first growth rate does not divide by zero.
	 */
	private float productionTaxBase = 0.001f;

	private float lastTurnProductionTaxBase = 0.001f;

	private MapSquareEconomy economy;

	public float getProductionTaxBase() {
		return productionTaxBase;
	}

	public float getLastTurnProductionTaxBase() {
		return lastTurnProductionTaxBase;
	}

	public PublicSector(MapSquareEconomy econ) {
		super();
		this.economy = econ;
	}

	MapSquareEconomy getMapSquareEconomy() {
		return economy;
	}

	// ** Actually send money to Government treasury
	private void sendTaxesToGovt(float money) {
		economy.sendTaxesToGovt(money);
	}

	/**
	 * adds to taxes available for spending in GOVERNMENT (provincial, civ, and
	 * initial tax income for gov infra use)
	 * 
	 * @param toAdd
	 */
	float addToTaxesAvailable(float toAdd) {
		taxesAvailable += toAdd;
		return taxesAvailable;
	}

	float getTotalTaxIncomePerTurn() {
		return totalProductionTaxIncome + totalTradeTaxIncome
				+ totalInvestmentTaxIncome;
	}

	float getEstimatedTaxIncomePerTurn() {
		return (productionTaxBase * getTaxRate()) / 100f + totalTradeTaxIncome
				+ totalInvestmentTaxIncome;
	}

	float executeGovtEconOrders( String testOrReal, String orderName ) {
		float cost = 0;
		Iterator it = economy.getGovtEconOrders().getAllGovtEconOrders();
		// The square's orders run first, then the province's, then the civilization's, and all
		// their costs are summed.
		cost = iterateThroughOrders(it, testOrReal, orderName);
		cost += executeProvGovtEconOrders(testOrReal, orderName);
		cost += executeCivGovtEconOrders(testOrReal, orderName);
		return cost;
	}
	
	float executeGovtEconOrders( String testOrReal) {
		return executeGovtEconOrders( testOrReal, "ALL");
	}

	private float executeProvGovtEconOrders( String testOrReal, String orderName ) {
		float cost = 0;
		Iterator it = this.getMapSquareEconomy().getProvEconomy()
				.getGovtEconOrders().getAllGovtEconOrders();
		cost = iterateThroughOrders(it, testOrReal, orderName);
		return cost;
	}

	private float executeCivGovtEconOrders( String testOrReal, String orderName ) {
		float cost = 0;
		Iterator it = this.getMapSquareEconomy().getProvEconomy()
		.getCivEconomy().getGovtEconOrders().getAllGovtEconOrders();
		cost = iterateThroughOrders(it, testOrReal, orderName);
		return cost;
	}

	private float iterateThroughOrders( Iterator it, String testOrReal, String orderName )
	{
		float cost = 0;
		while (it.hasNext()) {
			GovtEconOrder order = (GovtEconOrder) it.next();
			// "ALL" selects every order. Names are compared ignoring case.
			if (order.getOrderName().equalsIgnoreCase(orderName)
					|| orderName.equalsIgnoreCase("ALL")) {
				float orderCost = order.handleOrder(this, testOrReal);
				cost += orderCost;
				// A cost outside -1 to 100000 only triggers a warning. It is still added to the
				// total.
				if (orderCost < -1 || orderCost > 100000)
					this.notifyGovernmentOrderInvalid(order, testOrReal,
							orderCost);
			}

		}
		return cost;
	}
	
	private void notifyGovernmentOrderInvalid( GovtEconOrder order, String testOrReal, float orderCost )
	{
		ErrorDisplay.warn( "PublicSector: invalid Govt "+testOrReal+" infra order recieved... cost = "+orderCost+"\r\n"+order.toString() );
	}
	

	/**
	 * Buys bundle of goods from the market place. Units sold to government are
	 * shown as having NEGATIVE QUANTITY in the bundle
	 */
	void makeGovtPurchaseOfInfra( GovtInfraPurchaseDetails purchaseDetails ) {

		// buy goods
		float costExpected = purchaseDetails.getCostToPurchase();
		float actualCost = economy.getMarketplace().sellGoodsBundleByGovt(
				purchaseDetails.getBundle_RememberQuantitiesAreNegative() );
		// a refused deal adds no units and costs nothing
		if (actualCost == Marketplace.BAD_TRANSACTION_VALUE)
			return;
		// The tolerance is 5% plus 0.05, so an expected cost of 10 is logged when the actual cost
		// is above 10.55 or below 9.45. This only logs; the actual cost is what gets charged.
		if (actualCost > costExpected * 1.05 + 0.05 || actualCost < costExpected * 0.95 - 0.05)
			Output.economics.println("Govt infra purchase costExpected = "
					+ costExpected + " actualCost = " + actualCost);

		// add units to infra
		economy.addToInfrastructureXUnits(purchaseDetails.getInfraTypeName(),
				purchaseDetails.getUnitsToBePurchased());

		// subtract money used
		addToTaxesAvailable(-actualCost);
	}

	/**
	 * Called near the end of the govt econ cycle, will send remaining taxes to
	 * the government
	 */
	void buyServicesWithRemainingTaxesAvailable() {

		// A margin of 0.02 Services is left unbought.
		float servAvailable = economy.getAmountAvailableOfGood("Services")
				- 0.02f;
		// if taxesAvailable is negative, send it to govt
		if (taxesAvailable < 0) {
			// A negative balance is passed on unchanged.
			sendTaxesToGovt(taxesAvailable);
			taxesAvailable = 0;
		} else if (taxesAvailable <= servAvailable) {
			economy.buyForGovt("Services", taxesAvailable, taxesAvailable);
			// send purchases (in this case taxes avail)
			sendTaxesToGovt(taxesAvailable);
			taxesAvailable = 0;
		} else // spend taxesAvailable and send remaining amount
		{
			// Buys 0.01 less than servAvailable but sends all of taxesAvailable. Every
			// branch ends with taxesAvailable at 0.
			economy.buyForGovt("Services", servAvailable - 0.01f, servAvailable
					- 0.01f);
			sendTaxesToGovt(taxesAvailable);
			taxesAvailable = 0;
		}
	}

	/**
	 * Adds revenue to taxesAvailable. Assumes the the marketplace is currently
	 * calculating all prices
	 */
	float calculateAndStoreTaxesAvailable() {
		lastTurnProductionTaxBase = productionTaxBase;
		productionTaxBase = economy.calculateInitialTaxBase();
		// The tax rate is a percentage: a base of 200 at a rate of 15 gives 30.
		float newTaxesAvailable = (productionTaxBase * getTaxRate()) / 100f;
		addToTaxesAvailable(newTaxesAvailable);

		// store tax info
		totalProductionTaxIncome = newTaxesAvailable;
		return newTaxesAvailable;
	}

	float getTaxRate() {
		return economy.getTaxRate();
	}

	public float getGrowthRateInPercent() {
		// Example: a base of 110 after 100 gives 10.
		return ((productionTaxBase / lastTurnProductionTaxBase) - 1) * 100;
	}

}

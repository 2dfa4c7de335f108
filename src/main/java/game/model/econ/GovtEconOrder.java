/*
 * Describes one government purchase order for an infrastructure type: a lump sum plus a percent of
 * local tax income, a flex margin, an optional deadline turn and a minimum return on investment.
 * handleOrder turns the order into units of infrastructure, either buying them through the
 * PublicSector or only pricing them. Both modes size the buy in getPurchaseDetails, which caps
 * units by what the economy's ROI check allows and then asks InfrastructureInfo for the bundle and
 * cost. The three- and four-argument constructors check the name against GovtEconOrdersInfo; the
 * others do not.
 */
package game.model.econ;

import game.view.output.Output;

public class GovtEconOrder {
    /**
     * Sentinel for turnNeededBy meaning no deadline; toString shows it as None.
     */
    private static final int NONE = -999;
    private String orderName = "None";
    private float amountToSpendLumpSum = 0f;
    private float percentOfLocalTaxesToUse = 0f;

    private int turnNeededBy = NONE;

    /**
     * setRequiredROI keeps this at or above -0.99.
     */
    private float requiredROI = .1f;      //-0.99f = just anything it can make

    float flexPercent = 20f;   // how far above the planned amount the order may spend


    public GovtEconOrder () {
    }

    public GovtEconOrder (String _orderName) {
        orderName = _orderName;
    }

    /**
     * Reports an unknown name but still stores every argument, unlike initData.
     */
    public GovtEconOrder (String _orderName, float _amountToSpendLumpSum, float _percentOfLocalTaxesToUse, float _flexPercent) {
        if (GovtEconOrdersInfo.orderDoesntExist(_orderName)) {
            Output.economics.println("Order name \"" + _orderName + "\" not legal in GovtEconOrder constructor");
        }
        orderName = _orderName;
        amountToSpendLumpSum = _amountToSpendLumpSum;
        percentOfLocalTaxesToUse = _percentOfLocalTaxesToUse;
        flexPercent = _flexPercent;
    }

    public GovtEconOrder (String _orderName, float _amountToSpend, float _percentOfLocalTaxesToUse, int _turnNeededBy) {
        initData(_orderName, _amountToSpend,  _percentOfLocalTaxesToUse, _turnNeededBy);
    }

    public GovtEconOrder (String _orderName, float _amountToSpend, float _percentOfLocalTaxesToUse) {
        initData(_orderName, _amountToSpend,  _percentOfLocalTaxesToUse, NONE);
    }

    /**
     * For an unknown name nothing is stored, so the defaults remain: name None, zero spending and
     * no deadline.
     */
    private void initData(String _orderName, float _amountToSpendLumpSum, float _percentOfLocalTaxesToUse, int _turnNeededBy) {
        if (GovtEconOrdersInfo.orderExists(_orderName)) {
            orderName = _orderName;
            amountToSpendLumpSum = _amountToSpendLumpSum;
            percentOfLocalTaxesToUse = _percentOfLocalTaxesToUse;
            turnNeededBy = _turnNeededBy;
        } else {
            Output.economics.println("Error: in GovtEconOrder.initData -- Order of name " + _orderName + " does not exist ");
        }

    }

    /**
     * A testOrReal equal to "real" in any case buys; any other value only prices. Budget example:
     * a lump sum of 100 plus 10 percent of 500 tax income gives 150.
     */
    float handleOrder(PublicSector publicSector, String testOrReal)    {
        //either places a real order or just finds the cost
        MapSquareEconomy econ = publicSector.getMapSquareEconomy();
        Marketplace market = econ.getMarketplace();

        float amountToSpend;
        // do tax portion first
        if (testOrReal.equalsIgnoreCase("real")) {
            amountToSpend = amountToSpendLumpSum + (percentOfLocalTaxesToUse / 100f) * publicSector.getTotalTaxIncomePerTurn();
        } else {
            amountToSpend = amountToSpendLumpSum + (percentOfLocalTaxesToUse / 100f) * publicSector.getEstimatedTaxIncomePerTurn();
        }

        // add this kapital type to the govtinfra hash if not already present
        publicSector.getMapSquareEconomy().addInfraTypeForOrderIfNeeded(this);

        float costOfUnitsWeWant;
        GovtInfraPurchaseDetails purchaseDetails = getPurchaseDetails(market, econ, amountToSpend, 1.0);
        costOfUnitsWeWant = purchaseDetails.getCostToPurchase();

        if (testOrReal.equalsIgnoreCase("real")) {
            // With flexPercent 20 and a budget of 150, the limit is 180.
            float upperLimit = amountToSpend * (1 + flexPercent / 100f);    // will spend up to this amount 
            
            if (costOfUnitsWeWant <= upperLimit) {
                // amount requested is within the upper limit
                publicSector.makeGovtPurchaseOfInfra (purchaseDetails);
                return costOfUnitsWeWant;
            } else {
                // gotta scale back the units we're buying
                purchaseDetails = getPurchaseDetails(market, econ, amountToSpend, (upperLimit / costOfUnitsWeWant));
                publicSector.makeGovtPurchaseOfInfra(purchaseDetails);
                return purchaseDetails.getCostToPurchase();
            }
        } else {  //not real -- just return the cost
            // The bundle holds negative quantities, so its value is negated to report a positive
            // cost; this path does not apply flexPercent.
            return -market.getValueOfBundleUsingFinalPrices(purchaseDetails.getBundle_RememberQuantitiesAreNegative());
        }
    }

    /**
     * Units wanted are amtMultiplier times budget over unit price, then lowered to the ROI cap,
     * which is first floored at zero. A budget of 150 at price 10 wants 15 units; an ROI cap of 12
     * gives 12, and a negative cap gives 0.
     */
    private GovtInfraPurchaseDetails getPurchaseDetails(Marketplace market, MapSquareEconomy econ, float amountToSpend, double amtMultiplier) {
        float pricePerUnit = InfrastructureInfo.getPriceOfOneUnitOf(orderName, market.getBasicPrices());
        float numberUnitsWeWant = (float) amtMultiplier * amountToSpend / pricePerUnit;
        float maxUnitsToBuyForROI = econ.getMaxUnitsInfraToBuyForGovtGivenROI(orderName, requiredROI);
        maxUnitsToBuyForROI = (maxUnitsToBuyForROI > 0) ? maxUnitsToBuyForROI : 0f;
        numberUnitsWeWant = (maxUnitsToBuyForROI > numberUnitsWeWant) ? numberUnitsWeWant : maxUnitsToBuyForROI;
        GovtInfraPurchaseDetails purchaseDetails = InfrastructureInfo.getPurchaseDetailsForXUnitsOf(this.orderName, numberUnitsWeWant, market);
        return purchaseDetails;
    }

    public String getOrderName() {
        return orderName;
    }

    public float getAmountToSpendLumpSum() {
        return amountToSpendLumpSum;
    }

    public float getPercentOfLocalTaxesToUse() {
        return percentOfLocalTaxesToUse;
    }

    public int getTurnNeededBy() {
        return turnNeededBy;
    }

    /**
     * Returns the new lump sum.
     */
    float addToAmountToSpendLumpSum(float additional) {
        this.amountToSpendLumpSum += additional;
        return amountToSpendLumpSum;
    }

    public float getRequiredROI() {
        return requiredROI;
    }

    public void setRequiredROI(float _requiredROI) {
        // Values at or below -0.99 are stored as -0.99.
        if (_requiredROI > -.99) {
            requiredROI = _requiredROI;
        } else {
            requiredROI = -.99f;
        }
    }

    public void setPercentOfLocalTaxesToUse(float _percentOfLocalTaxesToUse) {
        percentOfLocalTaxesToUse = _percentOfLocalTaxesToUse;
    }

    public String toString() {
        String turnNeededByString = (turnNeededBy == NONE) ? "None" : "" + turnNeededBy;
        return "\"" + orderName + "\" amountToSpendLumpSum = " + amountToSpendLumpSum +
             "  \r\npercentOfLocalTaxesToUse = " + percentOfLocalTaxesToUse +
             ", turnNeededBy = " + turnNeededByString + " \r\nflexPercent = " + flexPercent +
                ", requiredROI = " + requiredROI;
    }

}

/*
 * Holds a fixed static table of goods, keyed by name, each recording the basic good it turns into
 * and a conversion rate. A good is basic exactly when it converts to itself. The static
 * initializer fills the table once at class load with four basic goods and Gold, which becomes
 * Services at rate 5. Package callers look goods up by name through the static methods.
 * howMuchBasicGoodWillThisConvertTo uses the stored rate to work out how much basic good a
 * quantity of special good yields.
 */
package game.model.econ;

import game.view.output.ErrorDisplay;
import game.view.output.Output;

import java.util.HashMap;
import java.util.Iterator;

public class GoodsInfo {

    private String goodName;
    private String basicGoodItBecomes;
    private float goodConversionRate;
    /**
     * Derived in the constructor from the two names and never set anywhere else.
     */
    private boolean basicGood = false;
    

    /**
     * Shared by every caller and keyed by good name, so a second entry with the same name would
     * replace the first; iteration follows HashMap order, not insertion order.
     */
    private static HashMap theGoods = new HashMap();

    static {
        GoodsInfo tempGoodsInfo;

        tempGoodsInfo = new GoodsInfo ("Food", "Food", 1.0f);
        theGoods.put(tempGoodsInfo.getGoodName(), tempGoodsInfo);

        tempGoodsInfo = new GoodsInfo ("Resources", "Resources", 1.0f);
        theGoods.put(tempGoodsInfo.getGoodName(), tempGoodsInfo);

        tempGoodsInfo = new GoodsInfo ("Manufactured Goods", "Manufactured Goods", 1.0f);
        theGoods.put(tempGoodsInfo.getGoodName(), tempGoodsInfo);

        tempGoodsInfo = new GoodsInfo ("Services", "Services", 1.0f);
        theGoods.put(tempGoodsInfo.getGoodName(), tempGoodsInfo);

        tempGoodsInfo = new GoodsInfo ("Gold", "Services", 5.0f);
        theGoods.put(tempGoodsInfo.getGoodName(), tempGoodsInfo);

    } // end static initializer


    public GoodsInfo(String _goodName, String _basicGoodItBecomes, float _goodConversionRate) {
        goodName = _goodName;
        basicGoodItBecomes = _basicGoodItBecomes;
        goodConversionRate = _goodConversionRate;
        if (goodName.equals(basicGoodItBecomes)) {
            basicGood = true;
        } else {
            basicGood = false;  // ensure basicGood set to false if goodname and basicGoodItBecomes don't match
        }
    }

    /**
     * Returns amountAvailable plus a bonus. The special amount is taken as a percent of
     * originalProducedAmountOfBasicGood and capped at rate - 1, and the bonus factor is the mean
     * height of a line falling from the rate across that percent. For Gold (rate 5.5), 2 of 100
     * gives pct 2 and factor (30.25 - 12.25 + .01) / 4.01 ≈ 4.49, so the result is about 4.49 * 2
     * + 2 ≈ 10.98.
     */
    static float howMuchBasicGoodWillThisConvertTo(String _goodName, float amountAvailable, float originalProducedAmountOfBasicGood) {
        float amountAvailableWhereRateBecomesOne = amountAvailable;
        float goodConversionRate = getGoodConversionRate(_goodName) + .5f;  // the .5 is a fudge factor
        float unitsOfSpecialAsPctOfBasicGoodInitialProduction = amountAvailable / originalProducedAmountOfBasicGood * 100f;

        // Above the cap both the percent and the amount earning the bonus are clamped. For
        // example, 10 of 100 Gold clamps pct to 4.5 and the bonus amount to 4.5, giving about 3.25
        // * 4.5 + 10 ≈ 24.6.
        if (unitsOfSpecialAsPctOfBasicGoodInitialProduction > (goodConversionRate - 1)) {
            unitsOfSpecialAsPctOfBasicGoodInitialProduction = (goodConversionRate - 1);
            amountAvailableWhereRateBecomesOne = (goodConversionRate - 1) * originalProducedAmountOfBasicGood / 100f;
        }
	   
        // The +.01 terms keep the divisor nonzero: with 0 available, pct is 0, the factor is .01 /
        // .01 = 1 and the result is 0.
        float multiplyingFactorForSpecialToBasicConversion = (float) ((Math.pow(goodConversionRate, 2) - Math.pow((goodConversionRate - unitsOfSpecialAsPctOfBasicGoodInitialProduction), 2) + .01) / (2 * unitsOfSpecialAsPctOfBasicGoodInitialProduction + .01));
        return multiplyingFactorForSpecialToBasicConversion * amountAvailableWhereRateBecomesOne + amountAvailable;
    }

    static float getGoodConversionRate(String _goodName) {
        GoodsInfo tempGoodsInfo = (GoodsInfo) theGoods.get(_goodName);
        if (tempGoodsInfo == null) { ErrorDisplay.exit("GoodsInfo: Good not found in getAmountProducedX"); }
        return tempGoodsInfo.goodConversionRate;
    }

    public static int getNumberOfGoods() {
        return theGoods.size();
    }

    String getGoodName() {
       return goodName;
    }

    String getBasicGoodItBecomes() {
        return basicGoodItBecomes;
    }

    static String getBasicGoodItBecomes(String _goodName) {
        GoodsInfo theGood = (GoodsInfo) theGoods.get(_goodName);
        return getGoodsInfo(_goodName).getBasicGoodItBecomes();
    }

    static GoodsInfo getGoodsInfo(String _goodName) {
        GoodsInfo theGood = (GoodsInfo) theGoods.get(_goodName);
        // For an unknown name this prints a message and returns null; isBasicGood, isSpecialGood
        // and getBasicGoodItBecomes dereference the result, so they need a registered name.
        if (theGood == null) { Output.economics.println(" Null object in getGoodsInfo(String _goodName) "); }
        return theGood;
    }

    static Iterator getNamesOfAllGoods() {
        return theGoods.keySet().iterator();
    }

    static boolean isBasicGood(String _goodName) {
        return getGoodsInfo(_goodName).basicGood;
    }

    static boolean isSpecialGood(String _goodName) {
        return (!getGoodsInfo(_goodName).basicGood);
    }

    static boolean goodExists(String _goodName) {
        GoodsInfo theGood = (GoodsInfo) theGoods.get(_goodName);
        if (theGood != null) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Prints each name quoted on one line in HashMap order, then ends the line.
     */
    public static void printNamesOfAllGoods() {
        Iterator iter = getNamesOfAllGoods();
        String tempGoodName;

        while (iter.hasNext()) {
            tempGoodName = (String) iter.next();
            Output.economics.print("\"" + tempGoodName + "\"  ");
        }
        Output.economics.println(" ");
    }

}  // end class GoodsInfo

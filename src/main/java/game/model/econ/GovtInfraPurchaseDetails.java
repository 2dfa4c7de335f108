/*
 * Carries the result of pricing a government infrastructure buy to PublicSector: type, units,
 * cost, the goods bundle and the market used. Fields are set once in the constructor and have no
 * setters.
 */
package game.model.econ;

public class GovtInfraPurchaseDetails {

    private String infraTypeName;
    private float unitsToBePurchased;
    private float costToPurchase;
    private GoodsBundle bundle;
    private Marketplace market;


    public GovtInfraPurchaseDetails(String _infraTypeName, float _unitsToBePurchased,
             float _costToPurchase,  GoodsBundle _bundle, Marketplace _market) {
        infraTypeName = _infraTypeName;
        unitsToBePurchased = _unitsToBePurchased;
        costToPurchase = _costToPurchase;
        bundle = _bundle;
        market = _market;
    }

    String getInfraTypeName() {
        return infraTypeName;
    }

    float getUnitsToBePurchased() {
        return unitsToBePurchased;
    }

    float getCostToPurchase() {
        return costToPurchase;
    }

    /**
     * GovtEconOrder negates this bundle's market value to get a positive cost.
     */
    GoodsBundle getBundle_RememberQuantitiesAreNegative() {
        return bundle;
    }

    Marketplace getMarket() {
       return market;
    }

    public String toString() {
        return "\r\nGovtInfraPurchaseDetails for infraTypeName = " + infraTypeName +
        "\r\nunitsToBePurchased = " + unitsToBePurchased + ", costToPurchase = " + costToPurchase +
                "\r\nGoodsBundle : " + bundle.toString() + "\r\n";
    }
}

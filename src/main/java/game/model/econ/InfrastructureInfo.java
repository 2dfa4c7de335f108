/*
 * Keeps a static table of infrastructure types keyed by name. Each entry holds the food,
 * manufactured goods and services needed per unit, a decay rate, a persistence flag and a total
 * build target. The static block seeds eight types, and addToInfrastructureInfo can add more or
 * replace them. The static lookups price one unit against BasicPrices, or build a negative goods
 * bundle that a Marketplace values for a government purchase. Most lookups of an unknown name call
 * ErrorDisplay.exit. canBeCompleted only warns and returns false, and infraTypeExists just reports
 * false.
 */
package game.model.econ;

import game.model.military.UnitArchetype;
import game.view.output.ErrorDisplay;

import java.util.HashMap;
import java.util.Iterator;

public class InfrastructureInfo {

    /**
     * Raw map from type name to InfrastructureInfo. Putting an existing name replaces the earlier
     * entry.
     */
    private static HashMap theInfraTypes=new HashMap();
    /**
     * Sentinel meaning "no completion target". canBeCompleted tests for it with exact equality.
     */
    private static float OPEN_ENDED= 10000000000f;

    static {
        //0.3food+0.5prod+0.2serv=1 kapital
        InfrastructureInfo tempInfraInfo=new InfrastructureInfo("farm kapital",true,0.3f,0.5f,0.2f,0.05f);
        theInfraTypes.put(tempInfraInfo.getInfraTypeName(),tempInfraInfo);

        //0.9 prod+0.1 services=1 res kapital
        tempInfraInfo=new InfrastructureInfo("res kapital",true,0.0f,0.9f,0.1f,0.05f);
        theInfraTypes.put(tempInfraInfo.getInfraTypeName(),tempInfraInfo);

        //**ToDo:might want to change **0.9 prod+0.1 services=1 prod kapital
        tempInfraInfo=new InfrastructureInfo("prod kapital",true,0.0f,0.9f,0.1f,0.05f);
        theInfraTypes.put(tempInfraInfo.getInfraTypeName(),tempInfraInfo);

        //**ToDo: might want to change**0.8 prod+0.2 services=1 serv kapital
        tempInfraInfo=new InfrastructureInfo("serv kapital",true,0.0f,0.8f,0.2f,0.05f);
        theInfraTypes.put(tempInfraInfo.getInfraTypeName(),tempInfraInfo);

        //0.1 food+0.5prod+0.4serv=1 consumer stuff
        tempInfraInfo=new InfrastructureInfo("consumer stuff",true,0.1f,0.5f,0.4f,0.5f);
        theInfraTypes.put(tempInfraInfo.getInfraTypeName(),tempInfraInfo);

        // Non-persistent, paid entirely in services, with no decay.
        tempInfraInfo=new InfrastructureInfo("res for prod",false,0.0f,0.0f,1.0f, 0.0f);
        theInfraTypes.put(tempInfraInfo.getInfraTypeName(),tempInfraInfo);

        //food for people
        tempInfraInfo=new InfrastructureInfo("food for people", false, 1f, 0.0f, 0.0f, 0f);
        theInfraTypes.put(tempInfraInfo.getInfraTypeName(), tempInfraInfo);

        //gold mining kapital
        tempInfraInfo=new InfrastructureInfo("gold mining kapital", true, 0f, .9f, .1f, .02f);
        theInfraTypes.put(tempInfraInfo.getInfraTypeName(), tempInfraInfo);
        
    }


    private String infraTypeName;
    private boolean persistent;
    /**
     * Stays OPEN_ENDED unless the seven-argument constructor is used, so every seeded type is
     * open-ended.
     */
    private float totalUnitsRequiredToBuild=OPEN_ENDED;
    private float foodToBuyOneUnit;
    private float prodToBuyOneUnit;
    private float servToBuyOneUnit;
    private float decayRate;

    /*
    Constructors
    */

    public InfrastructureInfo(String InfraTypeName, boolean isPersistent, float theFoodToBuyOneUnit, float theProdToBuyOneUnit, float theServicesToBuyOneUnit,float theDecayRate) {
        infraTypeName=InfraTypeName;
        persistent=isPersistent;
        foodToBuyOneUnit=theFoodToBuyOneUnit;
        prodToBuyOneUnit=theProdToBuyOneUnit;
        servToBuyOneUnit=theServicesToBuyOneUnit;
        decayRate=theDecayRate;
    }

    /**
     * The only constructor that sets a finite build target, which makes canBeCompleted return
     * true.
     */
    public InfrastructureInfo(String InfraTypeName, boolean isPersistent, float theFoodToBuyOneUnit, float theProdToBuyOneUnit, float theServicesToBuyOneUnit,float theDecayRate, float _totalUnitsRequiredToBuild) {
        this(InfraTypeName, isPersistent, theFoodToBuyOneUnit, theProdToBuyOneUnit, theServicesToBuyOneUnit, theDecayRate);
        totalUnitsRequiredToBuild=_totalUnitsRequiredToBuild;
    }


    /**
     * Expects an iterator of UnitArchetype. For each archetype it registers a government order
     * named after the type of its cost, with null as the second argument. Only GovtEconOrdersInfo
     * is updated; theInfraTypes is not.
     */
    public static void createInfraInfoForUnits(Iterator iter) {
        while (iter.hasNext()) {
            UnitArchetype archetype=(UnitArchetype)iter.next();
            InfrastructureInfo tempInfraInfo=archetype.getCost();
            GovtEconOrdersInfo tempOrderInfo=new GovtEconOrdersInfo(tempInfraInfo.getInfraTypeName(),null);
            GovtEconOrdersInfo.addToGovtEconOrdersInfo(tempOrderInfo);
        }
    }

    /**
     * Weighted sum of the three input prices. For farm kapital at food 2, goods 1 and services 3,
     * this gives 0.6 + 0.5 + 0.6 = 1.7.
     */
    public static float getPriceOfOneUnitOf(String infraName, BasicPrices prices) {
            InfrastructureInfo tempInfraInfo=(InfrastructureInfo)theInfraTypes.get(infraName);
            if (tempInfraInfo==null) ErrorDisplay.exit("InfrastructureInfo: InfraType "+infraName+" not found in getPriceOfOneUnitOf");

            float price=0f;
            price+=tempInfraInfo.foodToBuyOneUnit*prices.getFoodPrice();
            price+=tempInfraInfo.prodToBuyOneUnit*prices.getMfgGoodsPrice();
            price+=tempInfraInfo.servToBuyOneUnit*prices.getServicesPrice();
            return price;
    }

    /**
     * Requires the market's MapSquareEconomy to hold infrastructure under this name, because that
     * object is dereferenced before the name is checked against theInfraTypes.
     */
    public static GovtInfraPurchaseDetails getPurchaseDetailsForXUnitsOf(String infraName, float UnitNeeded, Marketplace market) {
            Infrastructure infraForBuild=market.getMapSquareEconomy().getInfrastructureHere(infraName);
            infraForBuild.getMaxUnitsToBuild();

            InfrastructureInfo tempInfraInfo=(InfrastructureInfo)theInfraTypes.get(infraName);
            if (tempInfraInfo==null) ErrorDisplay.exit("InfrastructureInfo: InfraType "+infraName+" not found in getPriceOfXUnitOf");

            //goods used up are entered as negative amounts
            GoodsBundle bundle=new GoodsBundle();
            bundle.addToBundle("Food",-tempInfraInfo.foodToBuyOneUnit*UnitNeeded);
            bundle.addToBundle("Manufactured Goods",-tempInfraInfo.prodToBuyOneUnit*UnitNeeded);
            bundle.addToBundle("Services",-tempInfraInfo.servToBuyOneUnit*UnitNeeded);

            // The bundle is negative, so its market value is negative. Negating it gives a
            // positive amount to pay.
            float amountPayable=-market.getValueOfAllGoodsInBundle(bundle);
            return new GovtInfraPurchaseDetails(infraName, UnitNeeded, amountPayable, bundle, market);
    }

    public static boolean canBeCompleted(String secName) {
        InfrastructureInfo tempInfraInfo=(InfrastructureInfo)theInfraTypes.get(secName);
        if (tempInfraInfo==null) {
            ErrorDisplay.warn("InfrastructureInfo:  InfraType not found in canBeCompleted");
            return false;
        }

        // Exact float comparison, so only a target that is not exactly OPEN_ENDED counts as
        // completable.
        return (tempInfraInfo.totalUnitsRequiredToBuild!=OPEN_ENDED);
    }

    public static float getTotalUnitsRequiredToBuild(String secName) {
        InfrastructureInfo tempInfraInfo=(InfrastructureInfo)theInfraTypes.get(secName);
        if (tempInfraInfo==null) ErrorDisplay.exit("InfrastructureInfo:  InfraType not found in getTotalUnitRequiredToBuild");

        return tempInfraInfo.totalUnitsRequiredToBuild;
    }

    public static float getDecayRate(String secName){
        InfrastructureInfo tempInfraInfo=(InfrastructureInfo)theInfraTypes.get(secName);
        if (tempInfraInfo==null) ErrorDisplay.exit("InfrastructureInfo: InfraType not found in getDecayRate");

        return tempInfraInfo.decayRate;
    }

    /**
     * Lookup that does not stop the program, for callers that must handle unknown names
     * themselves.
     */
    static boolean infraTypeExists(String infraTypeName){
        InfrastructureInfo theInfraType = (InfrastructureInfo)theInfraTypes.get(infraTypeName);
        if(theInfraType != null){
            return true;
        }
        return false;
    }


    public static void addToInfrastructureInfo(InfrastructureInfo tempInfraInfo) {
        theInfraTypes.put(tempInfraInfo.getInfraTypeName(),tempInfraInfo);
    }

    /**
     * Iterates the live key set in HashMap order, which is unspecified and not the order of
     * insertion.
     */
    static Iterator getAllInfrastructureNames() {
        return theInfraTypes.keySet().iterator();
    }

    public static int getNumberOfInfraTypes() {
        return theInfraTypes.size();
    }


    /*
    Getters
    */

    public String getInfraTypeName() {
        return infraTypeName;
    }


    private void updateCharacteristics() {
    }


    /*
    Overwritten Objects
    */

    public String toString() {
        return this.getInfraTypeName();
    }


    /**
     * One line per type, each ending in CRLF, in the map's unspecified order.
     */
    public static String allInfrastructureInfoToString(){
        StringBuffer str=new StringBuffer();
        Iterator iter=theInfraTypes.values().iterator();
        while(iter.hasNext()){
            InfrastructureInfo o=(InfrastructureInfo)iter.next();
            str.append(o.toString()+"\r\n");
        }
        return str.toString();
    }
}

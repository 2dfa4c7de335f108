/*
 * Maintains a static registry of legal government order type names, filled at class load with
 * capital, consumer and unit types. GovtEconOrder checks order names against it. Each entry may
 * name another type it masks; among the preset entries only gold mining kapital sets one, pointing
 * at Special kapital. addToGovtEconOrdersInfo lets callers register more types at runtime.
 */
package game.model.econ;

import java.util.HashMap;
import java.util.Iterator;

public class GovtEconOrdersInfo {

    private String orderTypeName;
    /**
     * Null when the type masks nothing.
     */
    private String orderTypeItMasks;
    

    /**
     * Keyed by type name, so registering an existing name replaces its entry.
     */
    private static HashMap theOrderTypes = new HashMap();

    static {
        GovtEconOrdersInfo tempOrderInfo;

        tempOrderInfo = new GovtEconOrdersInfo ("farm kapital", null);
        theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);

        tempOrderInfo = new GovtEconOrdersInfo ("res kapital", null);
        theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);

        tempOrderInfo = new GovtEconOrdersInfo ("prod kapital", null);
        theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);

        tempOrderInfo = new GovtEconOrdersInfo ("serv kapital", null);
        theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);

        tempOrderInfo = new GovtEconOrdersInfo ("consumer stuff", null);
        theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);

        tempOrderInfo = new GovtEconOrdersInfo ("food for people", null);
        theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);

        tempOrderInfo = new GovtEconOrdersInfo ("gold mining kapital", "Special kapital");
        theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);

        tempOrderInfo = new GovtEconOrdersInfo ("Special kapital", null);     // just a generic special kapital partially built
        theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);

        //
        // new ones for infra here
        //
        tempOrderInfo = new GovtEconOrdersInfo ("Phalanx", null);
        theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);

        tempOrderInfo = new GovtEconOrdersInfo ("WarriorBand", null);
        theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);
        

    } // end static initializer


    public GovtEconOrdersInfo(String _orderTypeName, String _orderTypeItMasks) {
        orderTypeName = _orderTypeName;
        orderTypeItMasks = _orderTypeItMasks;
    }


    /**
     * Only presence of the key matters; the stored object is not otherwise used.
     */
    static boolean orderExists(String _orderName) {
        GovtEconOrdersInfo theOrder = (GovtEconOrdersInfo) theOrderTypes.get(_orderName);
        if (theOrder != null) {
            return true;
        } else {
            return false;
        }
    }

    static boolean orderDoesntExist(String _orderName) {
        return (! orderExists(_orderName));
    }

    public static int getNumberOfOrderTypes() {
        return theOrderTypes.size();
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public String getOrderTypeItMasks() {
        return orderTypeItMasks;
    }

    /**
     * Registered under the info's own name, so a duplicate replaces the earlier entry, and
     * orderExists sees the new type from then on.
     */
    public static void addToGovtEconOrdersInfo(GovtEconOrdersInfo tempOrderInfo) {
        theOrderTypes.put(tempOrderInfo.getOrderTypeName(), tempOrderInfo);
    }

    public String toString() {
        return getOrderTypeName();
    }

    /**
     * Lists type names one per line with CRLF, in HashMap order.
     */
    public static String allOrdersToString() {
        StringBuffer str = new StringBuffer();
        Iterator iter = theOrderTypes.values().iterator();
        GovtEconOrdersInfo o;
        while (iter.hasNext()) {
            o = (GovtEconOrdersInfo) iter.next();
            str.append(o.toString() + "\r\n");
        }
        return str.toString();
    }
    
} //close class

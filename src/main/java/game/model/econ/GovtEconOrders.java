/*
 * Keeps one government order per name in an instance HashMap, so adding an order under an existing
 * name replaces it. addAllPossibleOrders adds a zero-spending order for each infrastructure type
 * or name not yet present. The getters read an order's settings by name and fall back to defaults
 * for absent names. The iterator methods return either live views of the map or, in
 * getCopyOfAllGovtEconOrders, a snapshot.
 */
package game.model.econ;

import game.view.output.Output;

import java.util.HashMap;
import java.util.Iterator;

public class GovtEconOrders {

    private HashMap theOrders;

    public GovtEconOrders() {
        super();
        theOrders = new HashMap();
    }

    // ------------------------------------------------------------------------
    public Iterator getCopyOfAllGovtEconOrders() {
        // Iterates a shallow clone, so orders can be added to or removed from this collection
        // during the loop; the GovtEconOrder objects themselves are shared.
        return  ((HashMap) theOrders.clone()).values().iterator();
    }

    // ------------------------------------------------------------------------
    public Iterator getAllGovtEconOrders() {
        // This is a live view: changing the map during iteration other than through the iterator
        // makes HashMap's iterator throw ConcurrentModificationException.
        return theOrders.values().iterator();
    }

    // ------------------------------------------------------------------------
    public Iterator getAllGovtEconOrderNames() {
        return theOrders.keySet().iterator();
    }

    // ------------------------------------------------------------------------
    public Iterator getAllOrderNamesInOrders() {
        //get a list of all the order names in the Orders
        return theOrders.keySet().iterator();
    }

    // ------------------------------------------------------------------------
    boolean hasOrder(String _orderName) {

        GovtEconOrder govtEconOrder = (GovtEconOrder)theOrders.get(_orderName);

        if (govtEconOrder != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Elements may be Infrastructure objects, whose getName is used, or Strings; anything else
     * fails the String cast. New orders use the name-only constructor, so they spend nothing until
     * changed, and existing orders are left as they are.
     */
    void addAllPossibleOrders(Iterator allInfraHere) {
        // add all possible govt orders, from either infrastructure objects or infra names
        Object next;

        // may not work if all the keys of prices aren't actually order names
        //
        String tempInfraName;

        while (allInfraHere.hasNext()) {
            next = allInfraHere.next();

            if (next instanceof Infrastructure) {
                tempInfraName = ((Infrastructure) next).getName();
                if (!hasOrder(tempInfraName)) {
                    addToOrders(new GovtEconOrder(tempInfraName));
                }
            } else {
                tempInfraName = (String) next;
                if (!hasOrder(tempInfraName)) {
                    addToOrders(new GovtEconOrder(tempInfraName));
                }
            }
        }
    }

    void addToOrders(GovtEconOrder govtEconOrder) {
        //adds in a new Govt Econ Order
        String orderName = govtEconOrder.getOrderName();
        theOrders.put(orderName, govtEconOrder);
    }

    void removeOrder(String _orderName) {
        if (hasOrder(_orderName)) {
            theOrders.remove(_orderName);
        }
    }

    public void clearGovtEconOrders() {
        theOrders.clear();
    }

    /**
     * containsValue compares with equals, which GovtEconOrder does not override, so only this
     * exact object matches. It scans every value, and removal is then done by the order's name.
     */
    boolean removeOrder(GovtEconOrder order) {
        //if this order is present, remove it

        if (theOrders.containsValue(order)) {
            theOrders.remove(order.getOrderName());
            return true;
        } else return false;
    }

    public GovtEconOrder getGovtEconOrder(String _orderName) {
        return (GovtEconOrder) theOrders.get(_orderName);
    }

    /**
     * A missing order reads as 0 here and in getPercentOfLocalTaxesToUse, with no message.
     */
    float getAmountToSpendLumpSumOfOrder (String _orderName) {
        GovtEconOrder govtEconOrder = (GovtEconOrder) theOrders.get(_orderName);
        if (govtEconOrder == null) {
            return 0.0f;
        } else {
            return govtEconOrder.getAmountToSpendLumpSum();
        }
    }

    float getPercentOfLocalTaxesToUse (String _orderName) {
        GovtEconOrder govtEconOrder = (GovtEconOrder) theOrders.get(_orderName);
        if (govtEconOrder == null) {
            return 0.0f;
        } else {
            return govtEconOrder.getPercentOfLocalTaxesToUse();
        }
    }

    /**
     * A missing order prints an error and returns 0, which differs from the -999 that
     * GovtEconOrder uses for no deadline.
     */
    int getTurnNeededBy(String _orderName) {
        GovtEconOrder govtEconOrder = (GovtEconOrder) theOrders.get(_orderName);
        if (govtEconOrder == null) {
            Output.economics.println("Error: Request for order that doesn't exist. ");
            return 0;
        } else {
            return govtEconOrder.getTurnNeededBy();
        }
    }

    /**
     * Writes one order per line with CRLF, in HashMap order.
     */
    public String toString() {
        GovtEconOrder tempGovtEconOrder;
        Iterator iter = getAllGovtEconOrders();
        StringBuffer str = new StringBuffer();


        while (iter.hasNext()) {
            tempGovtEconOrder = (GovtEconOrder) iter.next();
            str.append(tempGovtEconOrder.toString() + "\r\n");
        }
        return str.toString();
    }
}

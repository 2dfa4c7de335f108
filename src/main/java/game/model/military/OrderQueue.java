/*
 * Keeps an army's pending orders in the order they were added and runs them from the front.
 * Finished orders are purged whenever hasOrders is asked, so getNext, getLast, carryOutOrder and
 * finalSquare only see unfinished orders.
 */
package game.model.military;

import game.model.mapsquares.MapSquare;
import game.model.orders.Order;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Movement of units, shifting in renaissance times and later warfare
 * require that we give the unit a long list of orders to carry out.
 */
public class OrderQueue {
    private List queue;
    
    public OrderQueue() {
        queue = new ArrayList();
    }
    
    public boolean hasOrders() {
        checkOrders();
        return !queue.isEmpty();
    }
    
    /**
     * Restarts the scan after each removal, because removing from the list while its iterator is
     * open would make that iterator fail; it loops until a full pass finds nothing finished.
     */
    private void checkOrders() {
        boolean dirty = true;
        while (dirty) {
            dirty = false;
            for (Iterator o = queue.iterator();o.hasNext();) {
                Order order = (Order)o.next();
                if (order.isFinished()) {
                    dirty = true;
                    queue.remove(order);
                    break;
                }
            }
        }
    }
    
    private Order getNext() {
        if (hasOrders()) {
            return (Order) queue.get(0);
        }
        return null;
    }
    
    private Order getLast() {
        if (hasOrders()) {
            return (Order) queue.get(queue.size()-1);
        }
        return null;
    }
    
    /**
     * An order still unfinished after carryOut stays at the head for the next call; a finished one
     * is dropped and the next runs at once, so several orders that complete immediately all run in
     * one call.
     */
    public void carryOutOrder() {
        while (hasOrders()) {
            Order order = getNext();
            order.carryOut();
            if (!order.isFinished()) {
                return;
            }
            queue.remove(0);
        }
    }
    
    /**
     * Null and already finished orders are silently ignored.
     */
    public void addOrder(Order order) {
        if (order != null && !order.isFinished()) {
            queue.add(order);
        }
    }
    
    public void cancelOrders() {
        queue.clear();
    }
    
    public void drawOrders(Graphics2D g) {
        for (Iterator o = queue.iterator();o.hasNext();) {
            Order order = (Order)o.next();
            order.draw(g);
        }
    }
    
    /**
     * Falls back to the army's location when the queue is empty or the last order gives no square.
     */
    public MapSquare finalSquare(Army army) {
        MapSquare endSquare = null;
        if (hasOrders()) {
            endSquare = getLast().finalSquare();
        }
        if (endSquare == null) {
            endSquare = army.getLocation();
        }
        return endSquare;
    }
    
    /**
     * Lists the queue without purging it, so finished orders not yet removed still appear.
     */
    public String toString() {
        if (queue.size() == 0) {
            return "No orders";
        }
        String result = "Orders:";
        for (Iterator i = queue.iterator();i.hasNext();) {
            Order order = (Order)i.next();
            result = result + ("\n" + order.describe());
        }
        return result;
    }
}

package game.model.military;

import game.model.Civilization;
import game.model.mapsquares.MapSquare;
import game.model.orders.Order;

import java.awt.Graphics2D;
import java.util.Collection;
import java.util.Iterator;

/**
 * Either an element or an army.
 * If derived from an element, then only one element in it, which
 * is the representative element. If an army, then one or more elements
 * and one or more units (armies).
 *
 * This is the interface to deal with MilitaryUnits.
 *
 * A division, an army, a fleet, a wing. Not yet a corps, as a corps
 * is essentially using a strategy command, and is only used when
 * we can split things without them moving.
 *
 * Note that the partitioning of a unit might lose part of the experience
 * the unit has. That's to the discretion of the unit.
 */
public interface MilitaryUnit {
    
    public String getName();
    
    public Civilization getCiv();
    
    public MapSquare getLocation();
    
    public TaskForce getOwner();
    
    public boolean flies();
    
    public boolean needOil();
    
    public boolean needAmmo();
    
    public float getOil();
    
    public float getAmmo();
    
    public float getAttackStrength();
    
    public float getDefenseStrength();
    
    public float getDistanceStrength();
    
    public float getMovement();
    
    public float getHealth();
    
    public float getArmor();
    
    public float getArmorPen();
    
    public float getMobility();
    
    public float getMorale();
    
    public ElementCost getCost();
    
    public ElementCost getCost(float trainingLevel);
    
    // amount of troops it can carry, if any
    public int boardingSpace();
    
    /**
     * The representative order for this military unit
     */
    public UnitOrder getCurrentOrder();
    
    public void addOrder(UnitOrder order);
    
    /**
     * A unit's elements may follow different orders; this lists only those under the given one.
     */
    public Iterator listElementsForOrder(UnitOrder order);
    
    public int getNumberOfElements();
    
    /**
     * List of element which make up the unit.
     * It might be reduced to one element.
     * If the unit is an instance of an element, it might hold a reference
     * to itself?
     */
    public Collection listElements();
    
    /**
     * Each element in the unit might be in different stacks.
     * Those units are listed directly.
     */
    public Collection listUnits();
    
    /**
     * A representative element for the unit
     */
    public ElementArchetype getRepresentative();
    
    /**
     * Moral is a function of morale and of morale bonus based on the times it
     * has been on this square
     */
    public float getMoraleCheck();
    
    public void board(Army army);
    
    /**
     * Tries to drop the unit off on the square.
     * If not it throws a MilitaryException. More work is required to go there.
     */
    public void unload(MapSquare square) throws MilitaryException;
    
    public void heals();
    
    /**
     * Divide amount by health to figure out how many items were lost.
     * Return leftover amount of damage not used up.
     */
    public float takeDamage(float amount);
    
    public void learns();
    
    public float experience();
    
    public float getTraining();
    
    public void upkeep();
    
    public boolean isDead();
    
    /**
     * Send lost units back to their origin.
     * accessible units are sent by tasks.
     * inaccessible are simply disbanded.
     */
    public void requiem();
    
    /**
     * After a move, there might be some residual movement left
     */
    public void setResidualTicks(float ticks);
    
    public float getResidualTicks();
    
    public void carryOutOrder();
    
    /**
     * Strategic orders have to be carried out now, and multiple turn orders
     * might be added which do much more than move from square to square.
     */
    
    public void addStrategicOrder(Order order);
    
    public boolean hasStrategicOrders();
    
    public void cancelStrategicOrders();
    
    public void drawStrategicOrders(Graphics2D g);
    
    /**
     * Where the unit ends up once its strategic orders are carried out.
     */
    public MapSquare finalSquare();
}

/*
 * Models a single combat element, the smallest army, whose fixed figures come from its
 * ElementArchetype while health, supplies, experience and training change during play. Combat
 * calls takeDamage, which on death removes the element from its owner or square; heals and learns
 * adjust it between fights. Elements that can carry others keep a boarded list, with spaceUsed
 * counted in elements so that takeOnBoard and unload stay balanced.
 */
package game.model.military;

import game.model.Civilization;
import game.model.mapsquares.MapSquare;
import game.view.output.Output;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class Element
        extends Army {
   
    //>>>>>>>>>>>>> Class interface <<<<<<<<<<<<<<<//
    
    private static int refNumber = 0;
    
    //>>>>>>>>>>>>>>>>> Instances <<<<<<<<<<<<<<<<<<<//
    
    //============>  System identity
    
    private int elementRefNumber;
    
    //============>  Unit static data
    
    private ElementArchetype unitType;
    
    //============>  Unit dynamic data
    
    private float health;
    private float morale;
    private float movement;
    private float oil;
    private float ammo;
    private float experiencePoints;
    private float experienceValue;
    private float training;
    
    //============>  Transports /  Carriers
    
    private int spaceUsed;
    /**
     * Stays null until something boards; spaceLeft and carriedUnits treat null as nothing carried.
     */
    private ArrayList boarded;
    
    //************* Constructors **************//
    
    // >>> Normal constructor

    public Element(ElementArchetype _unitType, Civilization _civ) {
        super(_civ);
        
        // Each element takes the next value of the shared counter, starting at 0, as the number
        // shown by toString.
        elementRefNumber = refNumber++;
        unitType = _unitType;

        setName(unitType.getName());
        health = unitType.getHealth();
        movement = unitType.getMovement();
        // Supplies start full and morale at 1.0; experience and training start at zero.
        morale = 1.0f;
        oil = unitType.maxOil();
        ammo = unitType.maxAmmo();
        experiencePoints = 0.0f;
        setCiv(_civ);
        training = 0.0f;
    }
    
    //*********** Model behavior *************//
    
    // >>> Query unit's characteristics

    public float maxHealth() {
        return unitType.getHealth();
    }
    
    public float getHealth() {
        return health;
    }
    
    public float getArmor() {
        return unitType.getArmor();
    }

    public float getArmorPen() {
        return unitType.getArmorPen();
    }

    public float getMobility() {
        return unitType.getMobility();
    }

    public float getMorale() {
        return unitType.getMorale();
    }
    
    public float getDispersion() {
        return 1.0f;
    }

    public boolean flies() {
        return unitType.flies();
    }
    
    public boolean canGoOnGround() {
        return unitType.canGoOnGround();
    }
    
    public boolean canGoOnSea() {
        return unitType.canGoOnSea();
    }

    public boolean needOil() {
        return unitType.needOil();
    }
    
    public float oilLeft() {
        return oil;
    }
    
    /**
     * Adds the supply and cuts the total down to the archetype maximum; when the total fits, 0 is
     * returned.
     */
    public float takeOil(float availableOil) {
        float returnedOil = 0;
        oil += availableOil;
        float unitMax = unitType.maxOil();
        if (oil > unitMax) {
            returnedOil = unitMax - oil;
            oil = unitMax;
        }
        return returnedOil;
    }

    public boolean needAmmo() {
        return unitType.needAmmo();
    }
    
    public float ammoLeft() {
        return ammo;
    }
    
    /**
     * Works like takeOil, for ammunition.
     */
    public float takeAmmo(float availableAmmo) {
        float returnedAmmo = 0;
        ammo += availableAmmo;
        float unitMax = unitType.maxAmmo();
        if (ammo > unitMax) {
            returnedAmmo = unitMax - ammo;
            ammo = unitMax;
        }
        return returnedAmmo;
    }
    
    public float getAttackStrength() {
        return unitType.getAttackStrength();
    }
    
    public float getDefenseStrength() {
        return unitType.getDefenseStrength();
    }
    
    public float getDistanceStrength() {
        return unitType.getDistanceStrength();
    }
    
    public float getMovement() {
        return unitType.getMovement();
    }
    
    // Combat orders: a get method is not what we want here, 
    // so we use an iterator

    public Iterator allowedOrders() {
        return unitType.allowedOrders();
    }
    
    // >>> Query the army for its elements, with or without order filtering

    public int getNumberOfElements() {
        // An element fills one boarding slot and counts as one element.
        return 1;
    }

    public Iterator listElementsForOrder(UnitOrder order) {
        ArrayList tmp = new ArrayList(1);
        // Yields this element when it allows the order, otherwise an empty iterator.
        if (allows(order)) tmp.add(this);
        return tmp.iterator();
    }

    public Collection listUnits() {
        // Returns null because an element has no sub-units, unlike listElements, which returns the
        // element itself.
        return null;
    }
    
    public Collection listElements() {
        Collection collection = new ArrayList(1);
        collection.add(this);
        return collection;
    }
    
    public void heals() {
        float maxHealth = unitType.getHealth();
        if (health < maxHealth) {
            UnitOrder current = getCurrentOrder();
            // With an order the gain is its heal rate times full health, without one it is half of
            // full health; for full 10 and health 3 with no order, health goes to 8, then 13
            // clamped to 10.
            if (current != null) {
                health += maxHealth * current.healRate();
            } else {
                health += maxHealth / 2;
            }
        }
        if (health > maxHealth) {
            health = maxHealth;
        }
    }
    
    public void newTurn() {
        super.newTurn();
    }
    
    // >>> Action, called from combat sessions

    public float takeDamage(float damage) {
        // A dead element absorbs nothing and hands all the damage back.
        if (isDead()) {
            return damage;
        } else {
            health = health - damage;
            if (health <= 0) {
                // The part below zero is returned as excess: health 4 taking 6 damage returns 2
                // and the element dies.
                float excess = -health;
                health = 0;
                dies();
                return excess;
            } else {
                // Observers hear "Wounded" only when the element survives the damage.
                notifyObservers("Wounded");
                return 0;
            }
        }
    }
    
    public void learns() {
        // Experience value is the square root of the points and stops growing once it reaches 5,
        // which takes 25 points; 4 points give a value of 2.0.
        if (experienceValue >= 5) return;
        experiencePoints += 1;
        experienceValue = (float) Math.sqrt(experiencePoints);
        return;
    }
    
    public float experience() {
        return experienceValue;
    }
    
    public void setTraining(float newValue) {
        training = newValue;
    }
    
    public float getTraining() {
        return training;
    }
    
    /**
     * Needs a civ. The element leaves its owner, or its square if it has no owner, before
     * observers hear "Dies".
     */
    public void dies() {
        TaskForce owner = getOwner();
        Output.combat.println("Element destroyed: " +getCiv().getName() + " " + getName());
        if (owner != null)
            owner.removeArmy(this);
        else
            getLocation().removeArmy(this);
        notifyObservers("Dies");
    }
    
    public boolean isDead() {
        return (health <= 0);
    }
    
    // >>> Turn processing
    
    public void upkeep() {
    }
    
    //========> Transport units 
    
    public int boardingSpace() {
        return unitType.boardingSpace();
    }
    
    public int spaceLeft() {
        if (boarded == null) {
            // Before any boarding, all boarding space is free.
            return boardingSpace();
        }
        return boardingSpace() - spaceUsed;
    }

    public Iterator carriedUnits() {
        if (boarded == null) {
            return null;
        } else return boarded.iterator();
    }
    
    public void board(Army carrier) {
        // Boards only when the carrier reports some space left; the carrier's takeOnBoard then
        // adds this army's element count to its space used.
        if (carrier.spaceLeft() > 0) {
            carrier.takeOnBoard(this);
        }
        return;
    }

    public void unload(MapSquare square) throws MilitaryException {
        Iterator carriedUnits = carriedUnits();
        if (carriedUnits == null) return;
        while (carriedUnits.hasNext()) {
            Army next = (Army) carriedUnits.next();
            next.setLocation(square);
            // Removing through the iterator allows units to be dropped while walking the list, and
            // space used falls by the same count that takeOnBoard added.
            carriedUnits.remove();
            spaceUsed -= next.getNumberOfElements();
            TaskForce tf = next.getOwner();
            if (tf != null) {
                // A task force still on board is unboarded and moved as a whole; one already off
                // board must stand on this square, or a MilitaryException stops the unload,
                // leaving units handled earlier already unloaded.
                if (tf.isOnBoard()) {
                    tf.unboard();
                    tf.setLocation(square);
                } else if (true != square.equals(tf.getLocation())) {
                    throw new MilitaryException("Cannot unload unit part " +
                            "of task force in different square");
                }
                // Units inside a task force have their own location cleared, so the task force
                // alone holds the position.
                next.setLocation(null);
            }
        }
    }
    
    protected void takeOnBoard(Army toCarry) {
        int number = toCarry.getNumberOfElements();
        spaceUsed += number;
        // The list of carried units is created on first boarding
        if (boarded == null) boarded = new ArrayList();
        boarded.add(toCarry);
        return;
    }
    
    //========> Image 
    
    public String getImageName() {
        return unitType.getName();
    }
    
    //========> Category 
    
    public Category getCategory() { 
        return unitType.getCategory(); 
    }
    
    //========> Misc
    
    public String toString() {
        // Needs a civilization; shows the reference number, civilization name and current health.
        return "Element: " + elementRefNumber + " " + getCiv().getName() + " "
        + getHealth();
    }
}

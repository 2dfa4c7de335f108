/*
 * Holds the shared statistics of one kind of military element: supplies, combat strengths,
 * movement, health, armor, morale, movement category, carrying space, build cost and the orders it
 * may take. Values are set one by one through setters, or copied from another archetype by
 * setDefault for any field still at its initial value. They are read back through getters, with
 * attack, defense and distance scaled by techFactor. A build cost is created on first read when
 * none was set. The archetype observes each required tech added to it.
 */
package game.model.military;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Elements are mostly characterized by their type. There all elements
 * of a given type are the same.
 *
 * It might be necessary to denote some types as larger than others
 */
public class ElementArchetype implements Observer {
    private String name;
    private float oil = 0;
    private float ammo = 0;
    private float attack = 1;
    private float defense = 1;
    private float distance = 0;
    private float movement = 2.5f;
    // amount of health per unit
    private float health = 1;
    private float armor = 1;
    private float armorPen = 0;
    private float mobility = 0;
    private float morale = 10;
    private HashSet allowedOrders;
    private Category category;
    private ElementCost costToBuildIt;
    // amount of troops it can carry, if any
    private int space = 0;
    // multiplier applied to attack, defense and distance strengths
    private float techFactor = 1;
    // techs it needs to fully exist
    private Vector requiredTechs;
    
    /**
     * Every archetype starts with the Sentry order allowed, so setDefault and allowOrder can only
     * add to that set.
     */
    public ElementArchetype(String unitName) {
        name = unitName;
        allowedOrders = new HashSet();
        allowOrder("Sentry");
        requiredTechs = new Vector();
    }
    
    /**
     * Registers this archetype as an observer of the requirement, so the requirement's
     * notifications reach update, then runs update once directly.
     */
    public void addRequiredTech(TechRequirement requirement) {
        requiredTechs.add(requirement);
        requirement.addObserver(this);
        update(null,null);
    }
    
    
    
    public void setOil(float newValue) {
        oil = newValue;
    }
    
    public void setAmmo(float newValue) {
        ammo = newValue;
    }
    
    /**
     * Negative values are ignored and the previous value stays; defense, distance and movement
     * follow the same rule.
     */
    public void setAttack(float newValue){
        if (newValue >= 0)
            attack = newValue;
    }
    
    public void setDefense(float newValue){
        if (newValue >= 0)
            defense = newValue;
    }
    
    public void setDistance(float newValue){
        if (newValue >= 0)
            distance = newValue;
    }
    
    public void setMovement(float newValue){
        if (newValue >= 0)
            movement = newValue;
    }
    
    /**
     * Zero is rejected here too, so health stays strictly positive.
     */
    public void setHealth(float newValue){
        if (newValue > 0)
            health = newValue;
    }
    
    public void setArmor(float newValue){
        armor = newValue;
    }
    
    public void setArmorPen(float newValue){
        armorPen = newValue;
    }
    
    public void setMobility(float newValue){
        mobility = newValue;
    }
    
    public void setMorale(float newValue){
        morale = newValue;
    }
    
    /**
     * Duplicate order names are dropped by the set.
     */
    public void allowOrder(String order) {
        allowedOrders.add(order);
    }
    
    /**
     * Reads the field directly: an unset category counts as not flying, which matches
     * getCategory's FOOT fallback.
     */
    public boolean flies() {
        return category == Category.AIR;
    }
    
    public boolean canGoOnGround() {
        return getCategory().canGoOnGround();
    }
    
    public boolean canGoOnSea() {
        return getCategory().canGoOnSea();
    }
    
    public boolean needOil() {
        return oil > 0;
    }
    
    public boolean needAmmo() {
        return ammo > 0;
    }
    
    public float maxOil() {
        return oil;
    }
    
    public float maxAmmo() {
        return ammo;
    }
    
    /**
     * With techFactor 1, an attack of 3 returns 3; the same scaling applies to defense and
     * distance, but not to the other stats.
     */
    public float getAttackStrength() {
        return attack*techFactor;
    }
    
    public float getDefenseStrength() {
        return defense*techFactor;
    }
    
    public float getDistanceStrength() {
        return distance*techFactor;
    }
    
    public float getMovement() {
        return movement;
    }
    
    public float getHealth() {
        return health;
    }
    
    public float getArmor() {
        return armor;
    }
    
    public float getArmorPen() {
        return armorPen;
    }
    
    public float getMobility() {
        return mobility;
    }
    
    public float getMorale() {
        return morale;
    }
    
    public Iterator allowedOrders() {
        return allowedOrders.iterator();
    }
    
    public String getName() {
        return name;
    }
    
    public void setName(String newName) {
        name = newName;
    }
    
    public void update(Observable requirement, Object data) {
    }
    
    public void setCost(ElementCost cost) {
        costToBuildIt = cost;
    }
    
    /**
     * The fallback cost is stored on the first call, so later calls, and getCost(float), share
     * that same object until setCost replaces it.
     */
    public ElementCost getCost() {
        if (costToBuildIt == null) {
            costToBuildIt = new ElementCost(0,.6f,.4f,.03f,100);
        }
        return costToBuildIt;
    }
    
    /**
     * Training is folded into services: the default cost at training 0.5 gives services 0.4 + 100
     * * 0.5 = 50.4 and a training cost of 0.
     */
    public ElementCost getCost(float trainingLevel) {
        return getCost().costAtTraining(trainingLevel);
    }
    
    public void setBoardingSpace(int capacity) {
        space = capacity;
    }
    
    public int boardingSpace() {
        return space;
    }
    
    /**
     * Unrecognized strings, including null, leave the category unchanged.
     */
    public void setMovementType(String moveType) {
        if ("foot".equals(moveType)) {
            setCategory(Category.FOOT);
        } else if ("horse".equals(moveType)) {
            setCategory(Category.HORSE);
        } else if ("wheel".equals(moveType)) {
            setCategory(Category.WHEEL);
        } else if ("naval".equals(moveType)) {
            setCategory(Category.NAVAL);
        } else if ("coastal".equals(moveType)) {
            setCategory(Category.COASTAL);
        } else if ("track".equals(moveType)) {
            setCategory(Category.TRACK);
        } else if ("air".equals(moveType)) {
            setCategory(Category.AIR);
        }
    }
    
    public void setCategory(Category iCategory) {
        category = iCategory;
    }
    
    /**
     * An unset category is reported as FOOT, so canGoOnGround and canGoOnSea never see null.
     */
    public Category getCategory() {
        if (category == null) {
            return Category.FOOT;
        }
        return category;
    }
    
    /**
     * Copies each stat from defaultValues only while it still equals its initial value, so a value
     * set explicitly to that same number (attack 1, for instance) is replaced as well. Name, cost,
     * required techs and techFactor are not copied, and allowed orders are merged rather than
     * replaced.
     */
    public void setDefault(ElementArchetype defaultValues) {
        if (oil == 0) {
            oil = defaultValues.oil;
        }
        if (ammo == 0) {
            ammo = defaultValues.ammo;
        }
        if (attack == 1) {
            attack = defaultValues.attack;
        }
        if (defense == 1) {
            defense = defaultValues.defense;
        }
        if (distance == 0) {
            distance = defaultValues.distance;
        }
        if (movement == 2.5f) {
            movement = defaultValues.movement;
        }
        // amount of health per unit
        if (health == 1) {
            health = defaultValues.health;
        }
        if (armor == 1) {
            armor = defaultValues.armor;
        }
        if (armorPen == 0) {
            armorPen = defaultValues.armorPen;
        }
        if (mobility == 0) {
            mobility = defaultValues.mobility;
        }
        if (morale == 10) {
            morale = defaultValues.morale;
        }
        if (category == null) {
            category = defaultValues.category;
        }
        if (space == 0) {
            space = defaultValues.space;
        }
        for (Iterator i = defaultValues.allowedOrders(); i.hasNext(); ) {
            allowOrder((String)i.next());
        }
    }
    
    /**
     * Prints raw attack and defense, not the techFactor-scaled strengths.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer(name);
        buffer.append(" att = ").append(attack).append(" def = ").append(defense).append(" move = ").append(movement);
        return buffer.toString();
    }
    
    
}

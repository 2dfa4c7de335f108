package game.model.military;

import game.model.Civilization;
import game.model.mapsquares.MapSquare;
import game.model.orders.Order;
import game.view.output.ErrorDisplay;
import game.view.output.Output;

import java.awt.Graphics2D;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Observable;

/** <b>Definition:</b> An army consists of one or more units that move and fight as a group.
 *<b>Description:</b> This class represents a group of game units.  An
 *  army can have one or more units.  Every unit belongs to
 *  exactly one army.  The units in an army can vary in type
 * and character.  This is an abstract class.
 */
public abstract class Army extends Observable{
	/**<b>Definition:</b> The Civilization that controls the army
 *<b>Description:</b> All armies must be under the command of a Civilization
	 */	
	private Civilization civ;

	/**<b>Definition:</b>List of the current orders this unit must follow, in order.
 *<b>Description:</b> The first item in the list is the order that is currently being used.
	 */	
	private OrderQueue orderQueue = new OrderQueue();
	/**<b>Definition:</b>The current tactical order this army must follow.
 *<b>Description:</b>	Tactical orders are used to control a unit as it moves around the map 
 * and engages the enemy.
	 */	
	private UnitOrder currentOrder;
	/**<b>Definition</b>The army's name, used to identify it to the user (i.e. the player).
 *<b>Description:</b> For example, Army units might be named the "Roman Legion" or the "Numidian Pikeman".	
 * */
	private String name;
	/**<b>Definition:</b> A pointer to the MapSquare this army occupies.
 *<b>Description:</b> If the army belongs to a task force, the army's location is taken from that
 * of the task force instead of this variable.
	 */	
	private MapSquare square;
	/**<b>Definition:</b> A pointer to the armies General, if one has been assigned
 *<b>Description:</b> A general controls strategy for an army.
	 */	
	private General general;
	/**<b>Definition:</b> A pointer to the task force this army belongs to, if it does.
 *<b>Description:</b> Task forces move as a group, allowing armies to move by carrier ships.
	 */	
	private TaskForce owner;
	/**<b>Definition:</b>The part of the unit's actions this turn that are left undone.
 *<b>Description:</b> Movement is measured in ticks.  Ticks the army has not used yet
 * are kept here.
	 */	
	private float ticks = 0.0f;

	/** Create a new army -- this constructor will in general only be called by other constructors. */
	protected Army(Civilization civ){
		// The name stays null here, so getName and toString show "null" until setName is called.
		setCiv(civ);
	}

	/** Create a new army -- this constructor will in general only be called by other constructors. */
	protected Army(String _name, Civilization civ, MapSquare square){
		name = _name;
		setCiv(civ);
		setLocation(square);
	}

	/** Create a new army with the same civ and location as the passed-in one. */
	protected Army(Army army){
		// Only civ and location are copied. Name, orders, general and owner start empty, and the
		// location is the task force's if the source army belongs to one.
		setCiv(army.getCiv());
		setLocation(army.getLocation());
	}

	/**
	 * Observable only notifies when its changed flag is set, so setChanged must come first or
	 * observers receive nothing. Every call here reaches the observers.
	 */
	public void notifyObservers(Object msg){
		setChanged();
		super.notifyObservers(msg);
	}// notifyObservers


	/** Set the civ this belongs to.
	 *@param _civ The Civilization this is becoming part of.
	 */
	public final void setCiv(Civilization _civ){
		civ = _civ;
	}

	/** Gets the civ the this belongs to. */
	public final Civilization getCiv(){
		return civ;
	}

	/** Get the current order that this army is following; sentry if none was given. */
	public UnitOrder getCurrentOrder(){
		// Callers never get null: an army with no tactical order reports the shared sentry order.
		if (currentOrder == null) {
			return SentryOrder.ORDER;
		} else {
			return currentOrder;
		}
	}

	/** Give this army an order. */
	public final void addOrder(UnitOrder order){
		// A null order passes allows, so addOrder(null) clears the tactical order and
		// getCurrentOrder falls back to sentry. A disallowed order goes to ErrorDisplay.exit and
		// leaves currentOrder unchanged.
		if (allows(order) ){
			currentOrder = order;
			notifyObservers(NEWORDER);
		}
		else {
			ErrorDisplay.exit("Army: Order " + order + " not allowed for " + this);
		}
	}// addOrder


	/** Returns true if the army is allowed to follow this order.
	 *@param order The UnitOrder to check for.
	 *@return	True if order is found to be allowable.
	 */
	protected boolean allows(UnitOrder order){
		// Null is always allowed; this is what lets addOrder clear the current order.
		if (order == null)
			return true;
		String orderName = order.getName();
		// Orders are matched by name with an exact, case-sensitive string compare. allowedOrders
		// must yield Strings, or the cast throws ClassCastException.
		for (Iterator allowedIter = allowedOrders(); allowedIter.hasNext(); ) {
			String nextOrder = (String) allowedIter.next();
			if (orderName.equals(nextOrder)) {
				return true;
			}
		}//for
		//otherwise
		return false;
	}// allows


	/** Gets an iteration of all the units in this
	 * that can execute the given order (e.g. attack, bombard, etc.)
	 *@param order The UnitOrder that this army must be able to execute to be returned by the iterator.
	 * */
	public abstract Iterator listElementsForOrder(UnitOrder order);

	/** Returns a list of the items in this army.
	 */
	public abstract Collection listUnits();

	/** Composite objects must list their elements.
	 */
	public abstract Collection listElements();

	/** Returns this army's name.
	 */
	public final String getName(){
		return name;
	}

	/** Set the army's name.
	 * @param newName the new name for the army
	 */
	public final void setName(String newName){
		name = newName;
	}//setName

	/** Get the MapSquare this army is located at; the task force's location if it belongs to one.
	 */
	public MapSquare getLocation(){
		// A task force's location overrides the army's own square while the army belongs to one.
		if (owner != null ){
			return owner.getLocation();
		}
		return square;
	}//getLocation

	/** Sets the square this army is at; not used while the army belongs to a task force. */
	public void setLocation(MapSquare location){
		// While an owner is set, this value is stored but getLocation ignores it until the owner
		// is cleared.
		square = location;
	}

	/** Get the TaskForce that carries this army.
	 */
	public TaskForce getOwner(){
		return owner;
	}//getOwner

	/** Sets the TaskForce that carries this army. */
	public void setOwner(TaskForce value){
		owner = value;
	}//setOwner
	
	/** Returns the general who commands this. */
	public final General getGeneral(){
		return general;
	}//getGeneral

	/** Assigns a general to command this. */
	public final void setGeneral(General newGeneral){
		general = newGeneral;
	}//setGeneral

	/** Return an iteration of orders that this army can perform (attack, bombard, paradrop, etc.)
	 */
	public abstract Iterator allowedOrders();

	/** Gets the army's total melee attack strength.  Used in combat when this is attacking
	 */
	public abstract float getAttackStrength();

	/** Gets the army's total melee defensive strength.  Used in combat when this is defending against a physical attack.
	 */
	public abstract float getDefenseStrength();

	/** Gets the army's total ranged defensive strength.  Used in combat when this is defending in a ranged attack.
	 */
	public abstract float getDistanceStrength();

	/** Gets the army's movement rate.
	 */
	public abstract float getMovement();
	/** Gets the army's average armor protection.
	 */
	public abstract float getArmor();
	/** Gets the army's average armor piercing ability.
	 */
	public abstract float getArmorPen();
	/** Gets the army's average mobility.
	 */
	public abstract float getMobility();
	/** Gets the army's average dispersion.
	 */
	public abstract float getDispersion();
	/** Gets the army's average morale.*/
	public abstract float getMorale();

	/** Looks at all units passed in and returns the allowable orders.  Set union operation.
	 *@param units A collection of armies.
	 * @return An iterator of all allowable orders that any unit in the collection can perform.
	 * */
	public Iterator allowedOrders(Collection units){
		//look at all units in passed-in collection
		//add each element of allowedOrders to set
		HashSet orders = new HashSet();
		// Set union: a name offered by several armies appears once. An empty collection gives an
		// empty iterator. Every element must be an Army, and the result's iteration order is
		// unspecified.
		for (Iterator iter = units.iterator(); iter.hasNext(); ) {
			Army nextUnit = (Army) iter.next();
			for (Iterator orderIter = nextUnit.allowedOrders(); orderIter.hasNext(); ) {
				orders.add(orderIter.next());
			}
		}//for

		//return iterator on set
		return ( orders.iterator() );
	}//allowedOrders


	/** Returns the strongest unit; for a single army, the army itself.
	 */
	public Army getStrongest(){
		return this;
	}// getStrongest

	/** Generates the image name of this unit. */
	public abstract String getImageName();


	/** Checks to see if the unit keeps its ground. Used when attacking to determine if a unit overruns a square.
	 *@return The chance this unit keeps its ground.
	 */
	public float getMoraleCheck(){
		// Example: morale 10, mobility 4, experience 2 gives 10 + 2 + 2 = 14, and times 5 that is
		// 70.
		float result = getMorale() + getMobility()/2 + experience();
		//convert to %, counting weakened units as less likely to hold ground
		result *= 5;
		// maxHealth must not be zero, or the division yields NaN or infinity.
		float theMaxHealth = maxHealth();
		float hitTaken = theMaxHealth - getHealth();
		//lost health lowers the chance by up to one half
		hitTaken /= 2;
		// Continuing the example: max health 100 and health 60 gives 40 / 2 / 100 = 0.2, so the
		// result is 0.70 - 0.2 = 0.5. At full health nothing is subtracted, and at zero health 0.5
		// is subtracted.
		hitTaken/= theMaxHealth;
		// The result is not clamped and can fall below 0 or rise above 1.
		result = result/100 - hitTaken;

		Output.combat.println("Chance to keep ground = " + result);
		return result;
	}// getMoraleCheck

	/** Counts the number of elements (or subelements) this army contains currently - usually used for upkeep. */
	public abstract int getNumberOfElements();

	/** Returns the army's health. */
	public abstract float getHealth();

	/** Returns the army's maximum health as a float. */
	public abstract float maxHealth();

	/** Returns true if this can fly. */
	public abstract boolean flies();

	/**Returns the boarding space this army needs or offers.*/
	public abstract int boardingSpace();

	/** Returns the amount of  space that isn't being used on this, which can be filled with units that can be boarded.
	 */
	public abstract int spaceLeft();

	/** Gets an Iteration containing all the units this is carrying. */
	public abstract Iterator carriedUnits();
    
    /**Tries to board the unit. */
    public abstract void board(Army unit);
    
    /**Tries to unload the unit to the specified destination. */
    public abstract void unload(MapSquare destination) throws MilitaryException;

	/**Tries to take on the passed in unit, ignoring position.*/
	protected abstract void takeOnBoard(Army unit);

	/** Increase the experience of all units */
	public abstract void learns();

	/** Gets the average experience of the units in this army.
	 */
	public abstract float experience();

	/** Returns the army's average training - chance to actually carry out orders. */
	public abstract float getTraining();
	/** Charges the army for per-unit costs (maintenance) */
	public abstract void upkeep();

	/** Move this army to the specified MapSquare. */
	public void move(MapSquare destination){
		// square is null before the army is first placed. This uses the field, not getLocation, so
		// a task-forced army leaves its own stored square.
		if (square != null )
			square.removeArmy(this);
		// Removal must happen before the location changes, or the army would be removed from the
		// new square. destination must be non-null, because it is dereferenced.
		setLocation(destination);
		destination.addArmy(this);
	}// move

	/** This is called at the start of the turn */
	public void newTurn(){
		//without orders, let the general decide what to do
		if (!hasStrategicOrders() && general != null){
			// The general is asked only when the queue is empty. The order it returns is queued,
			// and upkeep runs every turn regardless.
			addStrategicOrder( general.giveOrder(this));
		}// if

		upkeep();
	}// newTurn

	public void endTurn(){
		// Healing happens before the idle check. An army with an empty queue signals NEWORDER so
		// observers know it needs orders.
		heals();
		if(!hasStrategicOrders())
			notifyObservers(NEWORDER);
	}// endTurn


	/**Increase the health of this (because of healing, etc.). Called at the end of
	 * the turn.
	 */
	public abstract void heals();
	/** Decreases the army's size by the amount given.
	 *@param damage How much to reduce the army size(fraction of maximum health).
	 * @return How much damage wasn't absorbed (because the army was small already).
	 */
	public abstract float takeDamage(float damage);

	/** Returns true if this army is dead - usually because it has no units, or because its strength has dropped to zero.
	 */
	public abstract boolean isDead();

	/**For debugging - get this Army's full name. */
	public String toString(){
		// The health shown in status comes from the subclass's getHealth.
		return getName() + " of civ " + getCiv() + ", " + status() ;
	}//toString



	/** Do what's necessary to finish unit production, etc. */
	public void tidy(){
	}//tidy

	/** Returns information useful to the user about this unit's current status (name and health). */
	public String status(){
		return getName() + " " + getHealth() + " health"  ;
	}//status


	 /**Sets the residual amount of ticks that haven't been used yet (ticks
	  * from beginning of the turn, minus ticks that have been used).
     * @param residu the amount of ticks the unit hasn't used.
     */
	public void setResidualTicks(float residu){
		// The value is stored as given; it is not checked against the turn's ticks.
		ticks = residu;
	}//setResidualTicks

	/**Gets the residual amount of ticks that haven't been used yet (ticks
	 * from beginning of the turn, minus ticks that have been used).
     * @return the amount of ticks left for the unit to expend.
     */
	public float getResidualTicks(){
		return ticks;
	}//getResidualTicks

	/** Orders the Army to carry out its current order (ie. move, attack, etc.)
	 */
	public void carryOutOrder(){
		orderQueue.carryOutOrder();
	}//carryOutOrder

	/** Adds a new order to execute in order.
	 */
	public void addStrategicOrder(Order order){
		orderQueue.addOrder(order);
	}//addStrategicOrder


	/** Returns true if the army has additional orders.
	 */
	public boolean hasStrategicOrders(){
		return (orderQueue.hasOrders());
	}//hasStrategicOrders

    /**Erases all the orders this is following in the order list. */
    public void cancelStrategicOrders() { orderQueue.cancelOrders(); }


	/** Draws the order queue on the map.
	 * @param g2 the graphics manager to draw on
	 */
	public void drawStrategicOrders(Graphics2D g2){
		orderQueue.drawOrders(g2);
	}// drawStrategicOrders

	/** Returns the square the strategic orders of this army lead to.
	 */
	public MapSquare finalSquare(){
		return orderQueue.finalSquare(this);
	}// finalSquare

	/** Returns an enemy of this army's civ. */
	public Civilization findEnemy(){
		// This throws NullPointerException if the army has no civ.
		return getCiv().findEnemy();
	}// findEnemy

	/** Returns the orders this is following, as a string */
	public String ordersToString(){
		return orderQueue.toString();
	}

	/**
	 * Message strings for observers; in this class only NEWORDER is sent, from addOrder and
	 * endTurn.
	 */
	public static final String DIES =  "Dies";
	public static final String BREAKOFF =  "Breakoff";
	public static final String RETREAT =  "Retreat";
	public static final String GROW =  "Grow";
    public static final String TASKFORCED =  "Task Forced";
    public static final String REMOVEARMY =  "RemoveArmy";
    public static final String UNTASKFORCED =  "Untask Forced";
    public static final String DISBANDED =  "Disbanded";
    public static final String WOUNDED =  "Wounded";
	public static final String TERRAIN =  "Terrain";
    public static final String TOOFAR = "Too far";
    public static final String NEWORDER = "New Order";

}//Army

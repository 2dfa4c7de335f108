package game.model.military;

import game.model.Civilization;
import game.model.mapsquares.MapSquare;
import game.view.output.Output;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * A TaskForce is a collection of units in a location, they
 * are organized under the command of a central controller.
 * A battle is fought by task forces.
 */
public class TaskForce extends Army implements Observer {
	
	/** the units that belong to this task force **/
	protected List unitsInTF = new ArrayList();
	
	/** a temporary list of units to be cleared **/
	private List unitsToClear = new ArrayList();
	
	/**
	 * Returned by getMovement() when the task force is empty, so the minimum over the members has
	 * a high starting value.
	 */
	private final static float MUCH = 1000000;
	
	/** Is this task force on the sea? **/
	private boolean onBoard;
	
	/**
	 * Used by TempTaskForce; it starts with no square and the name "Temporary", which BattleMatching
	 * looks for.
	 */
	protected TaskForce(Civilization _civ) {
		super(_civ);
		setName("Temporary");
	}
	
	/**
	 * Construct an army
	 * 
	 * @param name - name of army
	 * @param civ - civ this army belongs to
	 * @param square - initial square (if it doesn't fly)
	 */
	public TaskForce(String name, Civilization civ, MapSquare square) {
		super(name, civ, square);
		onBoard = false;
	}
	
	/**
	 * Construct a new task force with one unit
	 * 
	 * @param name - name of task force
	 * @param army - army to add to task force
	 */
	public TaskForce(String name, Army army) {
		super(army);
		setName(name);
		onBoard = false;
		try {
			addArmy(army);
		}
		catch (MilitaryException e) {
			// TODO
		}
	}
	
	/**
	 * Construct a new task force with one unit, named by its civ
	 * 
	 * @param army - army to add to task force
	 */
	public TaskForce(Army army) {
		// The name comes from the civ's getTFName(); the delegated constructor adds the army
		// through addArmy().
		this(army.getCiv().getTFName(), army);
		onBoard = false;
	}
	
	/**
	 * This adds an Army to the army vector.
	 * It throws MilitaryException if the army to be added is in
	 * a different square than the task force
	 *
	 * @ param newArmy - army to be added
	 */
	public void addArmy(Army newArmy) throws MilitaryException {
		
		// Only armies of the same civ may join; anything else throws before any state is touched.
		if (newArmy.getCiv().equals(getCiv())) {
			MapSquare newSquare = newArmy.getLocation();
			// An army without a square takes the task force's square. If the task force has no
			// square, it adopts the army's square.
			if (newSquare == null) {
				newSquare = getLocation();
				newArmy.setLocation(newSquare);
			}
			else if (getLocation() == null) {
				setLocation(newSquare);
			}
			// The first army is accepted wherever it stands; every later one must be on the task
			// force's square.
			if (unitsInTF.isEmpty() 
					|| //if we get this far, we need to check locations
					newSquare == null || newSquare.equals(getLocation())) {
				// This must run before newSquare.removeArmy() below. Leaving the old task force
				// puts the army back on the square, and it may make the old task force send
				// "Dies".
				TaskForce oldTF = newArmy.getOwner();
				// A member stays as it is; leaving first would empty a task force of one.
				if (oldTF == this) return;
				if (oldTF != null) {
					//armies can only belong to one task force at a time
					oldTF.removeArmy(newArmy);
				}
				unitsInTF.add(newArmy);
				// Observing the member lets its "Dies" notice reach update(), which queues it for
				// tidy().
				newArmy.addObserver(this);
				newArmy.setOwner(this);
				// The square lists the task force instead of its members, so the army is swapped
				// out for this.
				if (newSquare != null) {
					newSquare.removeArmy(newArmy);
					newSquare.addArmy(this);
				}
				notifyObservers("Grow");
				newArmy.notifyObservers("Task Forced");
			}
			else throw new MilitaryException ("Cannot add army at different locations");
		}
		else {
			throw new MilitaryException("Cannot add army of different civs in a task force");
		}
	}
	
	/**
	 * This removes an Army from the army vector
	 */
	public void removeArmy(Army armyToRemove) {
		// A non-member is ignored: no square change and no notifications.
		if (false == unitsInTF.remove(armyToRemove)) {
			return;
		}
		armyToRemove.setOwner(null);
		MapSquare location = getLocation();
		if (location != null && !armyToRemove.isDead()) {
			// The released army, unless dead, stands on the square again on its own.
			armyToRemove.setLocation(location);
			
			location.addArmy(armyToRemove);
		}
		// When the last member leaves, the task force leaves its square and loses its location.
		// "Dies" is sent before "RemoveArmy".
		if (unitsInTF.size() == 0) {
			if (location != null) {
				location.removeArmy(this);
			}
			setLocation(null);
			notifyObservers("Dies");
		}
		notifyObservers("RemoveArmy");
		armyToRemove.notifyObservers("Untask Forced");
	}
	
	/**
	 * This sets the Map square of the Army
	 *
	 * @ param location - square to set it to
	 */
	public void setLocation(MapSquare location) {
		// Keeps the square's army list in step: unregister from the old square, then register on
		// the new one.
		MapSquare oldSquare = getLocation();
		if (oldSquare != null)
			oldSquare.removeArmy(this);
		if (location != null)
			location.addArmy(this);		
		super.setLocation(location);
	}
	
	/**
	 * This gives the smallest unit of a task force
	 *
	 * @return a reference to the smallest unit 
	 */
	public Army smallestUnit() {
		// The smallest == null test makes the first member the initial pick whatever its strength.
		// An empty task force returns null, and on ties the earlier member wins.
		float minStrength = 10000f;
		Army smallest = null;
		Army army;
		float strength;
		Iterator iterator;
		
		iterator = unitsInTF.iterator();
		
		while (iterator.hasNext()) {
			army = (Army) iterator.next();
			strength = army.getAttackStrength();
			if ((smallest == null) || (strength < minStrength)) {
				minStrength = strength;
				smallest = army;
			}
		}
		return smallest;
	}
	
	/**
	 * This splits a task force into its units
	 */
	public void disbandIntoArmies() {
		Iterator armiesToDisband;
		Army armyToRemove;
		MapSquare location;
		
		// Assumes the task force has a square: location is dereferenced without a null check.
		notifyObservers("Disband");
		
		armiesToDisband = unitsInTF.iterator();
		
		location = getLocation();
		
		while (armiesToDisband.hasNext()) {
			armyToRemove = (Army) armiesToDisband.next();
			// Each member drops its owner, is no longer observed, takes the task force's square and
			// is put back on it before the task force leaves it.
			armyToRemove.setOwner(null);
			armyToRemove.deleteObserver(this);
			armyToRemove.setLocation(location);
			
			location.addArmy(armyToRemove);
			
			notifyObservers("RemoveArmy");
			armyToRemove.notifyObservers("Untask Forced");
		}
		unitsInTF.clear();
		location.removeArmy(this);
		setLocation(null);
		
		notifyObservers("Dies"); // need to remove me from civ
	}
	
	/**
	 * Return the attack strength of the group
	 * 
	 * @return combat value
	 */
	public float getAttackStrength() {
		// Sum of member attack strengths; 0 when empty.
		float attack = 0.0f;
		Iterator units = unitsInTF.iterator();
		Army nextArmy;
		while (units.hasNext()) {
			nextArmy = (Army) units.next();
			attack += nextArmy.getAttackStrength();
		}
		return attack;
	}
	
	/**
	 * Return the average defense strength of the group
	 * 
	 * @return defense value
	 */
	public float getDefenseStrength() {
		// Average rather than sum: defenses 2 and 4 give 3. An empty task force returns 1.
		float defense = 0.0f;
		int number = unitsInTF.size();
		if (number == 0)
			return 1;
		Iterator units = unitsInTF.iterator();
		Army nextArmy;
		while (units.hasNext()) {
			nextArmy = (Army) units.next();
			defense += nextArmy.getDefenseStrength();
		}
		defense /= (float) number;
		return defense;
	}
	
	/**
	 * Return the total distance attack strength of the task force
	 * 
	 * @return distance strength of group
	 */
	public float getDistanceStrength() {
		float returnValue = 0.0f;
		Iterator units = unitsInTF.iterator();
		Army nextArmy;
		while (units.hasNext()) {
			nextArmy = (Army) units.next();
			returnValue += nextArmy.getDistanceStrength();
		}
		return returnValue;
	}
	
	/**
	 * Return the movement of the slowest army of the group.
	 * If the task force is empty a value of MUCH is returned
	 * 
	 * @return lowest movement of the armies
	 */
	public float getMovement() {
		// The slowest member sets the pace: movements 3 and 1 give 1.
		float returnValue = MUCH;
		Iterator units = unitsInTF.iterator();
		Army nextArmy;
		float compare;
		while (units.hasNext()) {
			nextArmy = (Army) units.next();
			compare = nextArmy.getMovement();
			if (compare < returnValue)
				returnValue = compare;
		}
		return returnValue;
	}
	
	/**
	 * Return the total number of elements in the units of the
	 * task force
	 * 
	 * @return number of elements
	 */
	public int getNumberOfElements() {
		Army army;
		int number = 0;
		Iterator iterator = unitsInTF.iterator();
		while (iterator.hasNext()) {
			army = (Army) iterator.next();
			number += army.getNumberOfElements();
		}
		return number;
	}
	
	/**
	 * Return the starting health of the group
	 * 
	 * @return starting health value
	 */
	public float maxHealth() {
		float returnValue = 0.0f;
		Iterator units = unitsInTF.iterator();
		Army nextArmy;
		while (units.hasNext()) {
			nextArmy = (Army) units.next();
			returnValue += nextArmy.maxHealth();
		}
		return returnValue;
	}
	
	/**
	 * Return the current health of the group
	 * 
	 * @return current health left
	 */
	public float getHealth() {
		float returnValue = 0.0f;
		Iterator units = unitsInTF.iterator();
		Army nextArmy;
		while (units.hasNext()) {
			nextArmy = (Army) units.next();
			returnValue += nextArmy.getHealth();
		}
		return returnValue;
	}
	
	
	/**
	 * Return the average armor factor of the group
	 * 
	 * @return armor factor
	 */
	public float getArmor() {
		// Average of member armor; an empty task force returns 0, not a division by zero.
		int size = unitsInTF.size();
		if (size == 0)
			return 0.0f;
		float returnValue = 0.0f;
		Iterator units = unitsInTF.iterator();
		Army nextArmy;
		while (units.hasNext()) {
			nextArmy = (Army) units.next();
			returnValue += nextArmy.getArmor();
		}
		returnValue /= size;
		return returnValue;
	}
	
	
	/**
	 * Return the average armor penetration factor of the group
	 * 
	 * @return armor penetration factor
	 */
	public float getArmorPen() {
		int size = unitsInTF.size();
		if (size == 0)
			return 0.0f;
		float returnValue = 0.0f;
		Iterator units = unitsInTF.iterator();
		Army nextArmy;
		while (units.hasNext()) {
			nextArmy = (Army) units.next();
			returnValue += nextArmy.getArmorPen();
		}
		returnValue /= size;
		return returnValue;
	}
	
	
	/**
	 * Return the average mobility factor of the group
	 * 
	 * @return mobility factor
	 */
	public float getMobility() {
		int size = unitsInTF.size();
		if (size == 0)
			return 0.0f;
		float returnValue = 0.0f;
		Iterator units = unitsInTF.iterator();
		Army nextArmy;
		while (units.hasNext()) {
			nextArmy = (Army) units.next();
			returnValue += nextArmy.getMobility();
		}
		returnValue /= size;
		return returnValue;
	}
	
	
	/**
	 * Return the average morale of the group
	 * 
	 * @return morale factor
	 */
	public float getMorale() {
		int size = unitsInTF.size();
		if (size == 0)
			return 0.0f;
		float returnValue = 0.0f;
		Iterator units = unitsInTF.iterator();
		Army nextArmy;
		while (units.hasNext()) {
			nextArmy = (Army) units.next();
			returnValue += nextArmy.getMorale();
		}
		returnValue /= size;
		return returnValue;
	}
	
	
	/**
	 * Return the average dispersion of the group
	 * 
	 * @return dispersion factor
	 */
	public float getDispersion() {
		// An empty task force returns 1.
		int size = unitsInTF.size();
		if (size == 0)
			return 1.0f;
		float returnValue = 0.0f;
		Iterator units = unitsInTF.iterator();
		Army nextArmy;
		while (units.hasNext()) {
			nextArmy = (Army) units.next();
			returnValue += nextArmy.getDispersion();
		}
		returnValue /= size;
		return returnValue;
	}
	
	
	
	/**
	 * Return true if all the units can fly
	 * 
	 * @return can fly (true or false)
	 */
	public boolean flies() {
		// An empty task force returns true because no member fails the test.
		Iterator units = unitsInTF.iterator();
		Army nextArmy;
		while (units.hasNext()) {
			nextArmy = (Army) units.next();
			if (!nextArmy.flies())
				return false;
		}
		return true;
	}
	
	/**
	 * Regain health for elements in the group
	 */
	public void heals() {
		Iterator units = unitsInTF.iterator();
		Army nextArmy;
		while (units.hasNext()) {
			nextArmy = (Army) units.next();
			nextArmy.heals();
		}
	}
	
	/**
	 * Apply damage to the group and return the excess
	 * damage, i.e. if all the elements are destroyed
	 * and the damage value is not exactly exhausted.
	 * A positive value of the excess damage the task
	 * force has been defeated in a attack on it.
	 * 
	 * @param damage - amount of damage
	 * @return excess damage
	 */
	public float takeDamage(float damage) {
		// An empty task force returns the whole damage as excess, which counts as defeated.
		float carryOn = damage;
		notifyObservers("Wounded");
		boolean reverse = false;
		if (reverse) {
			int size = unitsInTF.size();
			Army toDamage = (Army) unitsInTF.get(size-1);
			carryOn = toDamage.takeDamage(damage);
		}
		else {
			// Members, in list order, take the damage in turn: each one passes on what its health
			// did not absorb, and the loop ends once nothing is left. Whatever the last member
			// passes on is returned. A copy is walked because a member that dies leaves the list.
			Iterator units = new ArrayList(unitsInTF).iterator();
			Army nextArmy;
			while (units.hasNext()) {
				nextArmy = (Army) units.next();
				carryOn = nextArmy.takeDamage(carryOn);
				if (carryOn <= 0) {
					return carryOn;
				}
			}
		}
		return carryOn;
	}
	
	/**
	 * Return overall training level of the group
	 * 
	 * @return Value for training
	 */
	public float getTraining() {
		int size = unitsInTF.size();
		if (size == 0)
			return 0.0f;
		float returnValue = 0.0f;
		Iterator units = unitsInTF.iterator();
		Army nextArmy;
		while (units.hasNext()) {
			nextArmy = (Army) units.next();
			returnValue += nextArmy.getTraining();
		}
		returnValue /= size;
		return returnValue;
	}
	
	/**
	 * Return overall experience level of the group
	 * 
	 * @return value for experience
	 */
	public float experience() {
		int size = unitsInTF.size();
		if (size == 0)
			return 0.0f;
		float returnValue = 0.0f;
		Iterator units = unitsInTF.iterator();
		Army nextArmy;
		while (units.hasNext()) {
			nextArmy = (Army) units.next();
			returnValue += nextArmy.experience();
		}
		returnValue /= size;
		return returnValue;
	}
	
	/**
	 * Grow experience of units from battle
	 */
	public void learns() {
		Iterator units = unitsInTF.iterator();
		Army nextArmy;
		while (units.hasNext()) {
			nextArmy = (Army) units.next();
			nextArmy.learns();
		}
	}
	
	/** return iterator over allowed orders **/
	public Iterator allowedOrders() {
		return allowedOrders(unitsInTF);
	}
	
	/**
	 * Return elements that have a specific order
	 */
	public Iterator listElementsForOrder(UnitOrder order) {
		ArrayList tmp = new ArrayList(unitsInTF.size());
		Iterator units = unitsInTF.iterator();
		Army next;
		Iterator tmp2;
		
		while (units.hasNext()) {
			next = (Army) units.next();
			tmp2 = next.listElementsForOrder(order);
			while (tmp2.hasNext()) {
				tmp.add(tmp2.next());
			}
		}
		
		return tmp.iterator();
	}

	/** return Collection of units from Units list **/
	public Collection listUnits() {
		// if we are called by one level below: 
		// return Units vector
		Collection tmp = new ArrayList();
		// Members whose listUnits() is null count as units themselves; the rest are flattened.
		// Unit returns itself, so the flattening stops at the Unit level.
		Iterator units = unitsInTF.iterator();
		Collection nextCollection;
		Army next;
		while (units.hasNext()) {
			next = (Army) units.next();
			nextCollection = next.listUnits();
			if (nextCollection != null) {
				tmp.addAll(nextCollection);
			}
			else {
				tmp.add(next);
			}
		}
		
		return tmp;
	}
	
	
	/**
	 * Return the elements of all the armies of the task force
	 */
	public Collection listElements() {
		// The capacity is only a hint; each member may add several elements.
		ArrayList tmp = new ArrayList(unitsInTF.size());
		Iterator units = unitsInTF.iterator();
		Army next;
		Collection nextCollection;
		
		while (units.hasNext()) {
			next = (Army) units.next();
			nextCollection = next.listElements();
			tmp.addAll(nextCollection);
		}
		
		return tmp;
	}
	
	/**
	 * Return the first level of hierarchy of armies of 
	 * the task force: this may be units or 
	 * temporary task forces (set of units)
	 */
	public Collection listFirstLevelArmies() {
		// Returns the live member list: changes made through it change this task force.
		return unitsInTF;
	}
	
	/**
	 * Remember armies that die so they are removed in tidy()
	 */
	public void update(Observable observable, Object object) {
		// Dead members are only queued, not removed here. This keeps unitsInTF unchanged while a
		// loop in this class may still be iterating it. tidy() does the removal.
		Army army = (Army) observable;
		if ("Dies".equals(object)) {
			unitsToClear.add(army);
		}
	}
	
	/**
	 * Is the whole task force dead?
	 * 
	 * @return wether task force is dead
	 */
	public boolean isDead() {
		// An empty task force counts as dead.
		Iterator iterator = unitsInTF.iterator();
		Army next;
		boolean rc = true;
		while (iterator.hasNext()) {
			next = (Army) iterator.next();
			if (!next.isDead()) {
				rc = false;
			}
		}
		return rc;
	}
	
	/**
	 * Pay upkeep for all units
	 */
	public void upkeep() {
		Iterator units = unitsInTF.iterator();
		while (units.hasNext())
		((Army) units.next()).upkeep();
	}
	
	/** number of units we can board, if any **/
	public int boardingSpace() {
		int space = 0;
		Iterator units = unitsInTF.iterator();
		Army nextArmy;
		while (units.hasNext()) {
			nextArmy = (Army) units.next();
			// Sum over members; 0 when empty.
			space += nextArmy.boardingSpace();
		}
		return space;
	}
	
	/** number of units we can carry still **/
	public int spaceLeft() {
		int space = 0;
		Iterator units = unitsInTF.iterator();
		Army nextArmy;
		while (units.hasNext()) {
			nextArmy = (Army) units.next();
			space += nextArmy.spaceLeft();
		}
		return space;
	}
	
	/** units I am carrying; the iterator is empty if I am not carrying **/
	public Iterator carriedUnits() {
		ArrayList tmp = new ArrayList();
		Iterator units = unitsInTF.iterator();
		Army next;
		Iterator nextCarried;
		while (units.hasNext()) {
			next = (Army) units.next();
			nextCarried = next.carriedUnits();
			// A null iterator from a member means it carries nothing.
			if (nextCarried != null) {
				while (nextCarried.hasNext()) {
					tmp.add(nextCarried.next());
				}
			}
		}
		return tmp.iterator();
	}
	
	/** I am boarding unit(s) but am stationary in the meantime **/
	public void board(Army carrier) {
		// Boarding needs room for every element; otherwise nothing is loaded and onBoard stays
		// false.
		if (getNumberOfElements() <= carrier.spaceLeft()) {
			carrier.takeOnBoard(this);
		}
		else {
			System.out.println("Cannot board: not enough space");
			return;
		}
		onBoard = true;
	}
	
	/** am I on a boat? **/
	public boolean isOnBoard() {
		return onBoard;
	}
	
	/**
	 * I am un-boarding unit(s)
	 */
	public void unboard() {
		onBoard = false;
	}
	
	/** 
	 * One or more units are boarding me, we must assign the
	 * carrier unit to one of these entities
	 */
	protected void takeOnBoard(Army toCarry) {
		
		// get a list of the carriers and load onto it
		
		Iterator elements = toCarry.listElementsForOrder(null);
		// At least one element must exist here, since carriers.next() is called before any check.
		Iterator carriers = listElementsForOrder(null);
		
		Element nextCarrier = (Element) carriers.next();
		Element nextElement;
		
		while (elements.hasNext()) {
			nextElement = (Element) elements.next(); 
			// Skips to the next carrier once the current one is full.
			while (carriers.hasNext() && nextCarrier.spaceLeft() < 1) {
				nextCarrier = (Element) carriers.next();
			}
			// okay now, having found a carrier, board the unit
			nextCarrier.takeOnBoard(nextElement);
		}
		// okay, now we are boarded
	}
	
	
	/**
	 * Kind of an anti-board routine
	 */
	public void unload(MapSquare square) throws MilitaryException {
		Iterator iter = unitsInTF.iterator();
		Army next;
		while (iter.hasNext()) {
			next = (Army) iter.next();
			next.unload(square);
		}
	}

	/** get rid of the units that died, etc. **/
	public void tidy() {
		// An empty task force returns at once, so it does not send "Dies" again.
		if (unitsInTF.size() == 0) return;
		
		Iterator iter = unitsInTF.iterator();
		Army next;
		while (iter.hasNext()) {
			next = (Army) iter.next();
			// Members tidy first, so their own deaths are queued before the removal below.
			next.tidy();
		}
		
		iter = unitsToClear.iterator();
		while (iter.hasNext()) {
			next = (Army) iter.next();
			unitsInTF.remove(next);
			// Empties the queue as it goes, so each dead member is removed once.
			iter.remove();
		}
		
		// Losing every member this way sends "Dies" and unregisters the task force from its
		// square.
		if (unitsInTF.size() == 0) {
			Output.combat.println("A task force dies. It is: " + this);
			notifyObservers("Dies");
			MapSquare location = getLocation();
			if (location != null)
				location.removeArmy(this);
		}
	}
	
	
	/** return the strongest unit in this army **/
	public Army getStrongest() {
		Collection units = listUnits();
		// Only members with positive attack qualify; if none has any, null is returned. On ties
		// the first one is kept.
		float mostPower = 0;
		Army strongest = null, army;
		float power;
		Iterator iterator = units.iterator();
		
		while (iterator.hasNext()) {
			army = (Army) iterator.next();
			power = army.getAttackStrength();
			if (power > mostPower) {
				mostPower = power;
				strongest = army;
			}
		}
		return strongest;
	}
	
	
	/** get the image name of this unit **/
	public String getImageName() {
		// Picks the most frequent image among the units: A, A, B gives A. Ties follow HashMap key
		// order, and an empty task force gives "".
		Collection units = listUnits();
		int size = units.size();
		HashMap countTable = new HashMap(size);
		Iterator iter = units.iterator();
		Army next;
		String nextImage;
		Object count;
		while (iter.hasNext()) {
			next = (Army) iter.next();
			nextImage = next.getImageName();
			count = countTable.get(nextImage);
			if (count == null) {
				countTable.put(nextImage, new Integer(1));
			}
			else {
				Integer intValue = (Integer) count;
				countTable.put(nextImage, new Integer(intValue.intValue() + 1));
			}
		}
		Set indices = countTable.keySet();
		Integer countValue;
		int intCount;
		Object nextName;
		String result = "";
		int bestUnit = 0;
		iter = indices.iterator();
		while (iter.hasNext()) {
			nextName = iter.next();
			countValue = (Integer) countTable.get(nextName);
			intCount = countValue;
			if (intCount > bestUnit) {
				bestUnit = intCount;
				result = (String) nextName;
			}
		}
		return result;
	}
	
	/**
	 * return this army as a string
	 */
	public String toString() {
		String result = new StringBuffer("Task force: ").
			append(getCiv()).
			append(" ").
			append(getName()).toString();
		
		if (unitsInTF != null) {
			Iterator iterator = unitsInTF.iterator();
			while (iterator.hasNext()) {
				// Each member is printed on its own CRLF-separated line.
				result += "\r\n";
				result += iterator.next();
			}
		}
		else {
			result += " empty";
		}
		return result;
	}
}

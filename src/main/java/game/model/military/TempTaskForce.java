package game.model.military;

import game.model.Civilization;

import java.util.Collection;
import java.util.Iterator;

/**
 * a temporary task force is a task force that can only be
 * handled internally to the model for fast processing
 * of a battle and can be converted back to a regular
 * task force
 */
public class TempTaskForce extends TaskForce {
	
	public TempTaskForce(Civilization _civ) {
		super(_civ);
	}
	
	/**
	 * The army goes straight into the list: no owner, square, observer or civ check.
	 */
	public TempTaskForce (Army army) {
		super(army.getCiv());
		unitsInTF.add(army);
	}
	
	/**
	 * This adds an Army to the army vector.
	 *
	 * @ param newArmy - army to be added
	 */
	public void addArmy(Army newArmy) throws MilitaryException {
		// No civ or location check and no ownership change; the same army may be added twice.
		unitsInTF.add(newArmy);
	}
	
	/**
	 * This adds all the elements of an Army to the army vector.
	 *
	 * @ param newArmy - army whose elements are added
	 */
	public void addUnits(Army newArmy) throws MilitaryException {
		// Flattens the army into its elements, so battles work on single elements.
		Collection units = newArmy.listElements();
		Iterator iterator = units.iterator();
		Army army;
		while (iterator.hasNext()) {
			army = (Army) iterator.next();
			unitsInTF.add(army);
		}
	}
	
	/**
	 * This removes Army from the army vector
	 */
	public void removeArmy(Army armyToRemove) {
		// Only the list changes; the army's owner and square are left as they are.
		unitsInTF.remove(armyToRemove);
	}
	
	/**
	 * Gets current order, which was overridden to allow orders to vary
	 */
	public UnitOrder getCurrentOrder() {
		// The order of the first member stands for the group; when empty, the inherited order is
		// used.
		Army army;
		Iterator iter = unitsInTF.iterator();
		if (iter.hasNext()) {
			army = (Army) iter.next();
			return army.getCurrentOrder();
		}
		else {
			return super.getCurrentOrder();
		}
	}
	
	/**
	 * This gives the current status of the temporary Task force.
	 */
	public String toString() {
		String result;
		Iterator iterator;
		
		result = "Temporary task force ";
	
		
		if (unitsInTF != null && !unitsInTF.isEmpty()) {
			// Members are numbered from 0.
			int ind = 0;
			result += "containing: (" + unitsInTF.size() + ")\r\n";
			
			iterator = unitsInTF.iterator();
			
			while (iterator.hasNext()) {
				result += ind + "    " + iterator.next() + "\r\n";
				ind++;
			}
		}
		else {
			result += "is completely empty";
		}
		return result.toString();
	}
	
	/**
	 * This splits a task force into its units
	 */
	public void disbandIntoArmies() {
		
		// Only notifies; members keep their state and no square is touched.
		notifyObservers("Disband");
		notifyObservers("Dies"); // need to remove me from civ
	}
}

package game.model.military;

import game.model.Civilization;
import game.model.mapsquares.MapSquare;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A unit is a standard archetype of units that are typical
 * of a given civilization. They have a prototype unit type
 * (composed of ElementArchetypes) and are composed of Elements
 * which are instances of ElementArchetypes owned by the given
 * civilization. A Unit is an entity of a TaskForce that
 * knows of its template unit type for costing and the
 * descriptive type of units.
 */

public class Unit extends TaskForce {

	/** 
	 * template or archetype to create this unit
	 **/
	private UnitArchetype unitType;
	
	
	
	/**
	 * Construct a unit from a predefined collection of elements
	 * 
	 * @param name - name of army
	 * @param civ - civ this army belongs to
	 * @param prototype - elements making up this unit
	 * @param initialSquare - initial square (if it doesn't fly)
	 */
	public Unit(String name, Civilization civ, UnitArchetype prototype, MapSquare initialSquare)
		throws MilitaryException {
		// One Element per ElementArchetype is built, in prototype order, and added through the
		// overriding addArmy() below.
		super(name, civ, initialSquare);
		unitType = prototype;
		Element element;
		Iterator listOfUnits = prototype.getElements();
		ElementArchetype next;
		while (listOfUnits.hasNext()) {
			next = (ElementArchetype) listOfUnits.next();
			element = new Element(next, civ);
			addArmy(element);
		}
	}
	
	/**
	 * Construct a unit from a predefined collection of elements
	 * and set the training of all its elements.
	 * 
	 * @param name - name of army
	 * @param civ - civ this army belongs to
	 * @param prototype - elements making up this unit
	 * @param initialSquare - initial square (if it doesn't fly)
	 * @param training - training level of the elements
	 */
	public Unit(String name, Civilization civ, UnitArchetype prototype, MapSquare initialSquare, float training)
		throws MilitaryException {
			// Training is applied after all elements exist, so every element gets it.
			this(name, civ, prototype, initialSquare);
			setTraining(training);
	}
	
	/**
	 * Return the overall dispersion factor. Units are as dispersed
	 * as possible, so the value of getDispersion() is 1.
	 * 
	 * @return dispersion factor of unit elements
	 */
	public float getDispersion() {
		return 1;
	}
	
	/**
	 * This adds an Element to the army vector.
	 *
	 * @ param army - element to add
	 */
	public void addArmy(Army army) throws MilitaryException {
		// Only Elements may join. Unlike TaskForce.addArmy(), there is no civ, square or observer
		// handling; only the owner is set.
		if (army instanceof Element) {
			unitsInTF.add(army);
			army.setOwner(this);
		}
		else {
			throw new MilitaryException("Cannot add armies that are not atomic units in Units class");
		}
	}
	
	/** get the units that belong to this unit (listElements will return me) **/
	public Collection listUnits() {
		// Returning itself keeps TaskForce.listUnits() from descending into elements.
		Collection returnValue = new ArrayList(1);
		returnValue.add(this);
		return returnValue;
	}
	
	
	public float maxHealth() {
		// Taken from the archetype, not the current elements, so this stays the full starting
		// health after losses.
		float result = 0.0f;
		Iterator listOfUnits = unitType.getElements();
		ElementArchetype next;
		while (listOfUnits.hasNext()) {
			next = (ElementArchetype) listOfUnits.next();
			result += next.getHealth();
		}
		return result;
	}
    
    /**
     * returns the name of the unit, from its archetype
     */
    public String getImageName() {
        return unitType.getName();
    }
    
    private void setTraining(float training) {
    	// The cast holds because addArmy() admits only Elements.
    	Iterator iter = unitsInTF.iterator();
    	Element next;
    	while (iter.hasNext()) {
    		next = (Element) iter.next();
    		next.setTraining(training);
    	}
    }
    
	/**
	 * This gives the current status of the Unit.
	 */
	public String toString() {
		return new StringBuffer("Unit: ").
			append(getCiv()).
			append(" ").
			append(getName()).
			append(" ").
			append(getHealth()).toString();
	}
}

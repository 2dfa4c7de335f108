package game.model.military;

import game.model.econ.InfrastructureInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class defines a certain type of army. Mostly it comprises of a collection
 * of ElementArchetypes.
 */
public class UnitArchetype {
	
	/** descripive name of archetype **/
	private String name;
	
	/** the cost of this unit **/
	private InfrastructureInfo costToBuildIt;
	
	/** list of elements qu'on doit construire pour cette unité **/
	private ArrayList itsElements;
	
	/**
	 * the constructor of the archetype class
	 *
	 */
	public UnitArchetype(String name, Iterator elements) {
		this.name = name;
		itsElements = new ArrayList();
		ElementArchetype next;
		// A null iterator gives an archetype with no elements.
		if (elements != null) {
			while (elements.hasNext()) {
				next = (ElementArchetype) elements.next();
				itsElements.add(next);
			}
		}
	}
	
	/**
	 * return the number of units in this structure
	 *
	 * @return number of primitive units
	 */
	public int getNumberOfElements() {
		return itsElements.size();
	}
	
	/**
	 * Return iterator over element archetypes that
	 * makeup this unit archetype 
	 */
	public Iterator getElements() {
		return itsElements.iterator();
	}
	
	
	/**
	 * Add another ElementArchetype to the recipe
	 */
	public void addElements(ElementArchetype archType, int number) {
		// Each copy is a separate entry, so getNumberOfElements() counts it; a number of 0 or less
		// adds nothing.
		for (int i = 0; i < number; i++) {
			itsElements.add(archType);
		}
	}
	
	/**
	 * This gives the infrastructure cost of building the unit.
	 * The cost of the unit is based upon a default training level
	 * and may be changed later.
	 */
	public InfrastructureInfo getCost() {
		// Computed once on first call and cached; elements added afterwards do not change the
		// cached cost.
		if (costToBuildIt == null) {
			ArrayList costs = new ArrayList();
			Iterator elements = getElements();
			ElementArchetype next;
			ElementCost nextCost;
			while (elements.hasNext()) {
				next = (ElementArchetype) elements.next();
				nextCost = next.getCost();
				costs.add(nextCost);
			}
			costToBuildIt = 
				ElementCost.totalCost(name, costs.iterator());
		}
		return costToBuildIt;
	}
	
	/**
	 * This will return the cost of the given unit based
	 * on its training level. A high level of training implies
	 * a higher per-unit cost. The cost is not an attribute of
	 * the unit and should not be cached.
	 */
	public InfrastructureInfo getCost(float trainingLevel) {
		// Not cached: it depends on the training level passed in.
		ArrayList costs = new ArrayList();
		Iterator elements = getElements();
		ElementArchetype next;
		ElementCost nextCost;
		while (elements.hasNext()) {
			next = (ElementArchetype) elements.next();
			nextCost = next.getCost(trainingLevel);
			costs.add(nextCost);
		}
		return 
			ElementCost.totalCost(name, costs.iterator());
	}
	
	public String getName() {
		return name;
	}
	
	public String toString() {
		// The field name is used here; the local name below shadows it inside this method.
		StringBuffer buffer = new StringBuffer(getName());
		HashMap map = new HashMap();
		String name;
		ElementArchetype next;
		Object value;
		Integer valueInt;
		Iterator iter;
		Iterator elements = getElements();
		while (elements.hasNext()) {
			next = (ElementArchetype) elements.next();
			name = next.getName();
			value = map.get(name);
			// Counts elements by name: two "A" and one "B" print as " A: 2 B: 1", in HashMap key
			// order.
			if (value == null) {
				map.put(name, new Integer(1));
			}
			else {
				valueInt = (Integer) value;
				map.put(name, new Integer(valueInt.intValue() + 1));
			}
		}
		iter = map.keySet().iterator();
		Object nextValue;
		while (iter.hasNext()) {
			nextValue = iter.next();
			buffer.append(" ").append(nextValue).append(": ");
			buffer.append(map.get(nextValue));
		}
		return buffer.toString();
	}
}

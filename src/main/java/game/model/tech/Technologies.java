package game.model.tech;

import game.view.output.Output;

import java.util.HashMap;
import java.util.Iterator;

/**
 * This class contains a HashMap with all of the Technologies
 * that a Player has. 
 * <p>
 *
 */

	/*
	 * TO DO: Need to come up with a scheme for this. Maybe making
	 *		a Factory class in charge of returning the techs that
	 *		are wanted. This would be a "top-down" "loose=coupling"
	 *		type of deal.
	 */

public class Technologies {

	private HashMap theTechs = new HashMap();

	/**
	 * This constructor initiates a Technoligies object to hold all of the
	 * techs that a Player has.
	 * All techs known to TechInfo are initialized to zero level.
	 */
	public Technologies() {
      initData();
	}

	/**
	 * This is the initiator of the 	data for this class.
	 */
	private void initData() {

		// Builds one Tech per spec known at construction, each at level 0; specs added to TechInfo
		// later are not picked up.
		Iterator iter = TechInfo.getAllNames();
		while (iter.hasNext()) {
			String name = (String)iter.next();
			addToTechs(name, 0.0);
		}

	}

	/**
	 * Returns true if a tech exists with the given name.
	 */
	public boolean hasTech(String name) {
		Tech theTech = (Tech)theTechs.get(name);
		if (theTech != null) return true;
		return false;
	}

  /**
	 * Returns the Tech object for
   * the requested tech.
	 */
	public Tech getTech(String name) {
    Tech theTech = (Tech)theTechs.get(name);
		return(theTech);
	}

	/**
	 * Returns the level of the requested tech.
	 */
	public float getTechLevel(String name) {
	  Tech theTech = (Tech)theTechs.get(name);
		// An unknown name leaves theTech null and this line throws; hasTech can be checked first.
		return(theTech.getTechLevel());
	}

	/**
	 * Adds a new Tech with the given name and level.
	 */
	public void addToTechs(String name, double techLevel) {

		TechSpecs specs = TechInfo.getTech(name);
		// An unknown name prints a note and adds nothing.
		if (specs == null) {
			Output.tech.println("** No tech named \"" +
			name + "\" found in TechInfo");

			return;
		}

		// Passing this lets the Tech find its helpers in the same player's set when it is
		// calculated.
		Tech tempTech = new Tech(specs, techLevel, this);
		theTechs.put(tempTech.getName(),tempTech);

	}

	/**
	 * Adds the given Tech object.
	 */
	public void addToTechs(Tech tempTech) {
		// Replaces any Tech with the same name; the given Tech still resolves helpers through the
		// Technologies it was built with.
		theTechs.put(tempTech.getName(),tempTech);
	}

	/**
	 * Returns the names of all the techs in that object.
	 */
	Iterator getAllNames() { return(theTechs.keySet().iterator()); }

	/**
	 * Returns the number of techs.
	 */
	public int getNumberOfTechs() { return(theTechs.size()); }

	public String toString() {

		StringBuffer str = new StringBuffer();
		Iterator iter = theTechs.values().iterator();

		while (iter.hasNext()) {
			Object o = iter.next();
			str.append(o.toString() + "\n");
		}

		return(str.toString());
	}

}

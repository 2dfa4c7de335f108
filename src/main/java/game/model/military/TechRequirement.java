package game.model.military;

import game.model.Civilization;

import java.util.Observable;
import java.util.Observer;

/**
 * This class is meant to look at the technological level of a civilization
 * to determine how much of a penalty in training due to lower
 * technology is incurred for an Army. This would mostly be related to
 * weapons technology and might also be enhanced by other factors such
 * as research in military topics, etc. This class is an observable
 * and can notify other objects such as an Army one of a change in the
 * level of their training.
 * @see game.model.military.Army
 */

public class TechRequirement extends Observable implements Observer {
	
	/** the technology required to be as presented (fully trained) **/
	private Object itsTech;
	
	/** minimum technology level **/
	private float minLevel;
	
	
	/** Constructor
	 * 
	 * @param tech - some object that should be related to a Technology
	 * object, but we don't know how to do this yet.
	 * @param minimum - minimum level of tech required to not have penalties 
	 */
	public TechRequirement(Object tech, float minimum) {
		itsTech = tech;
		minLevel = minimum;
	}
	
	
	/**
	 * This is the most important method of this class
	 * because it returns the factor (from 0 to 1) that applies
	 * to training levels because of technology too low. 
	 * @param civ - the civilization to check against
	 */
	public float getTechFactor(Civilization civ) {
		// Always 1 for every civ, so no training penalty is applied yet.
		return 1;
	}
	
	/**
	 * Tell observers that technology may have changed
	 */
	public void update(Observable observed, Object data) {
		// java.util.Observable only notifies observers after setChanged(). The null argument
		// carries no detail of the change.
		setChanged();
		notifyObservers(null);
	}
}

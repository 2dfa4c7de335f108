/*
 * Adapter that lets Aggregate read each army's defense strength.
 */
package game.model.military;

import game.libraries.general.Aggregate;

class DefenseStrengthValue implements Aggregate.Value {
	public float get(Object object) {
		return ((Army) object).getDefenseStrength();
	}
}

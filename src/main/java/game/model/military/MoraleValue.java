/*
 * Adapter that lets Aggregate read each army's morale.
 */
package game.model.military;

import game.libraries.general.Aggregate;

class MoraleValue implements Aggregate.Value {
	public float get(Object object) {
		return ((Army) object).getMorale();
	}
}

/*
 * Adapter that lets Aggregate read each army's armor penetration.
 */
package game.model.military;

import game.libraries.general.Aggregate;

class ArmorPenValue implements Aggregate.Value {
	public float get(Object object) {
		return ((Army) object).getArmorPen();
	}
}

/*
 * Adapter that lets Aggregate read each army's mobility.
 */
package game.model.military;

import game.libraries.general.Aggregate;

class MobilityValue implements Aggregate.Value {
	public float get(Object object) {
		return ((Army) object).getMobility();
	}
}

/*
 * Adapter that lets Aggregate read each army's health.
 */
package game.model.military;

import game.libraries.general.Aggregate;

class HealthValue implements Aggregate.Value {
	public float get(Object object) {
		return ((Army) object).getHealth();
	}
}

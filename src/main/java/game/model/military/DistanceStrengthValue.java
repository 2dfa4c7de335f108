/*
 * Adapter that lets Aggregate read each army's distance strength.
 */
package game.model.military;

import game.libraries.general.Aggregate;

class DistanceStrengthValue implements Aggregate.Value {
	public float get(Object object) {
		return ((Army) object).getDistanceStrength();
	}
}

/*
 * Adapter that lets Aggregate read each army's attack strength.
 */
package game.model.military;

import game.libraries.general.Aggregate;

class AttackStrengthValue implements Aggregate.Value {
	public float get(Object object) {
		return ((Army) object).getAttackStrength();
	}
}

/*
 * Adapter ranking armies by attack strength for Aggregate's maximum search.
 */
package game.model.military;

import game.libraries.general.Aggregate;

class StrongestAttackValue implements Aggregate.Value {
	public float get(Object object) {
		return ((Army) object).getAttackStrength();
	}
}

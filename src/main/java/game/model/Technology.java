package game.model;

/**
 *  Technology of a Civilization.
 *
 */
public class Technology {
	private Civilization civ;

	/**
	 * Nothing in this class assigns civ, so a new Technology returns null here.
	 */
	public Civilization getCiv() {
		return civ;
	}
}

package game.model.tech;

/**
 * This class represents a Helper Tech. Objects of this
 * class are part of the TechSpecs object. A Helper Tech is
 * a tech that is assocated with another "parent" tech, such
 * that the helper tech can help the parent tech get more
 * RPs. An example of a Helper Tech would be the way that
 * any other mathematical tech can help the Astronomy
 * tech to advance.
 * <p>
 * The variables in this class are:
 * <UL>
 * <LI>name
 * <LI>weight
 * <LI>offset
 * <LI>levelRequired
 * </UL>
 * <p>
 *
 */
public class HelperTech {

	/**
	 * Must match a tech name in the player's Technologies, because Tech looks the helper up by
	 * this name.
	 */
	private String name; // the name of this helper tech

	private float weight; // the weight of this helper tech

	private int offset; // the offset of this helper tech

	private int levelRequired; // how much does the tech have to be
	                           // advanced for the helper to kick in?


	/**
	 * This constructor takes in all the information needed to
	 * construct a HelperTech object.
	 */
	public HelperTech(String _name, double _weight, int _offset,
	int _levelRequired) {
		name = _name;
		// Narrowed to float; it is summed into the denominator of the helper factor and multiplies
		// this helper's level gap.
		weight = (float)_weight;
		// Added to the helper's level minus its Ts, so an offset of -5 makes the helper count as
		// five levels lower.
		offset = _offset;
		levelRequired = _levelRequired;
	}


	/**
	 * Returns the names of this tech.
	 */
	public final String getName() { return name; }

	/**
	 * Returns the weight of this helper tech.
	 */
	public final float getH() { return weight; }

	/**
	 * Returns the offset of this helper tech.
	 */
	public final int getO() { return offset; }

	/**
	 * Returns the tech level required for this helper to kick in.
	 */
	public final int getLevelRequired() { return levelRequired; }

	public String toString() {
		return("Helper: " + name + ", Weight " + weight + ", Offset " +
		offset + ", Level Required " + levelRequired);
	}

}

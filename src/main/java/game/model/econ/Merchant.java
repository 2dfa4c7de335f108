package game.model.econ;

/**
 * Holds only a cash balance, starting at zero.
 */
public class Merchant {

	private float cash = 0;		// The amount of money that the merchant has

}

package game.model.econ;

/**
 * Holds cash, a transport and a goods bundle; only cash is initialised.
 */
public class MerchantRoute {

	private float cash = 0;		// The amount of money that the merchantRoute has
	private MerchantTransport transport; 
	private GoodsBundle bundle;
}

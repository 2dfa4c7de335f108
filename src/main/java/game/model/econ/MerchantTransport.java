/*
 * Declares MerchantTransport, a class with no state, which MerchantRoute references as its
 * transport.
 */
package game.model.econ;

public class MerchantTransport {
}

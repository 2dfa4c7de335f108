package game.model.econ;

/**
 * holds the specifications for a particular type of MerchantTransport.
 * 
 */
public class MerchantTransportSpecs {

    private String name;                  // the identifying name for this MerchantTransport type
    /**
     * Nothing in this class sets it, so it stays 0 and toString always prints Level 0.
     */
    private int techLayer;                // the techlayer level for this merchantTransport
    private String description;           // this is a fuller description of the merchanttransport
    /**
     * Ts defaults to 0; the multipliers below default to 1, so they leave a base value unchanged
     * until set.
     */
    private float Ts = 0.0f;
    										// this is the size of the merchanttransport
    private float mX = 1.0f;              // multiplier to base

    private float cX = 1.0f;              // support  (food & service) consumed by merchanttransports
    private float WX = 1.0f;              // the weapons (sum over all weapon types), should be normalized
    private float DRX = 1.0f;             // the damage resistance for the merchanttransport type, abstracted

    /**
     * Sets the name and description; all other properties keep their defaults.
     */

    public MerchantTransportSpecs(String Name, String _description) {
        // Only name and description are set; every numeric property keeps its default.
        initData(Name, _description);
    }

    /**
     * This method assigns the name and description to the variables in this spec.
     */
    private void initData(String Name, String _description) {
        this.name = Name;
        this.description = _description;
    }

    /**
     * returns the name of the MerchantTransport
     * @return String
     */
    public String getName() {
        return this.name;
    }

    public final float getTs() {
        return Ts;
    }

    public final void setTs(double newTs) {
        // The setters take a double and narrow it to float, so precision beyond float is lost.
        this.Ts = (float) newTs;
    }

    public final float getMX() {
        return this.mX;
    }

    public final void setMX(double newMX) {
        this.mX = (float) newMX;
    }

    public final float getCX() {
        return cX;
    }

    public final void setCX(double newCX) {
        this.cX = (float) newCX;
    }

    public final float getWX() {
        return WX;
    }

    public final void setWX(double newWX) {
        this.WX = (float) newWX;
    }

    public final float getDRX() {
        return this.DRX;
    }

    public final void setDRX(double newDRX) {
        this.DRX = (float) newDRX;
    }

    /**
     * place holder to allow other code to continue to run
     * @return
     */
    public float getI() {
        // Always returns 1.0 regardless of the spec.
        return 1.0f;
    }

    /**
     * place holder to allow other code to continue to run
     * @return
     */
    public float getE() {
        // Always returns 1.0 regardless of the spec.
        return 1.0f;
    }

    /**
     * Returns the name, level and values of this spec
     * @return a string containing the information
     */
    public String toString() {
        // The description is not included in this text.
        StringBuffer str = new StringBuffer("MerchantTransport: " + getName()
        		+ ", Level " + techLayer + "\r\n");
        str.append(
        		"Ts: " + Ts + ", cX = " + cX + ", mX = " + this.mX
				+ ", DRX = " + this.DRX + ", WX = " + this.WX + "\r\n");
        return str.toString();
    }
}

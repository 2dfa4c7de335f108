/*
 * Shared single instance of the Support order, which prefers the support position and heals at a
 * fifth of the full rate.
 */
package game.model.military;

public class SupportOrder extends UnitOrder {
    /**
     * Instance fields are set before the constructor body runs, so the defend odds get 1.4; a
     * later setOddsToAttack changes only the attack odds, for every holder of the shared instance.
     */
    private float oddsAttack = 1.4f;
    public static SupportOrder ORDER = new SupportOrder();
    
    private SupportOrder() {
        setOddsToDefend(oddsAttack);
    }
    
    public void setOddsToAttack(float newOdds) {
        oddsAttack = newOdds;
    }
    
    public float getOddsToAttack() {
        return oddsAttack;
    }
    
    /**
     * 1 heals back to max, 0 does not heal
     */
    public float healRate() {
        return 0.2f;
    }
    
    public String getName() {
        return "Support";
    }
    
    public int getPreferredPosition() {
        return SUPPORT;
    }
    
}

/*
 * Shared single instance of the Sentry order, whose name matches the order each archetype allows
 * by default; odds to defend 1.5 and full healing.
 */
package game.model.military;

public class SentryOrder extends UnitOrder {
    public static SentryOrder ORDER = new SentryOrder();
    
    private SentryOrder() {
        setOddsToDefend(1.5f);
    }
    
    /**
     * 1 heals back to max, 0 does not heal
     */
    public float healRate() {
        return 1;
    }
    
    public String getName() {
        return "Sentry";
    }
    
}

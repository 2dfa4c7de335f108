package game.model.military;

/**
 * Singleton order with defense odds 1 and no healing.
 */
public class ScoutOrder extends UnitOrder {
    public static ScoutOrder ORDER = new ScoutOrder();
    
    private ScoutOrder() {
        setOddsToDefend(1);
    }
    
    /**
     * 1 heals back to max, 0 does not heal
     */
    public float healRate() {
        return 0;
    }
    
    public String getName() {
        return "Scout";
    }
    
}

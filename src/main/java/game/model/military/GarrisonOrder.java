/*
 * Shared single instance of the Garrison order, giving odds to defend of 2, full healing and a
 * defense bonus of 1.
 */
package game.model.military;

public class GarrisonOrder extends UnitOrder {
    public static GarrisonOrder ORDER = new GarrisonOrder();
    
    private GarrisonOrder() {
        setOddsToDefend(2);
    }
    
    /**
     * 1 heals back to max, 0 does not heal
     */
    public float healRate() {
        return 1;
    }
    
    public String getName() {
        return "Garrison";
    }
    
    public float getDefenseBonus() {
        return 1f;
    }
    
}

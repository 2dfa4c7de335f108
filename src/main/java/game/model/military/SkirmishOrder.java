/*
 * Shared single instance of the Skirmish order: odds to attack and to defend are both 1, and it
 * gives no healing.
 */
package game.model.military;

public class SkirmishOrder extends UnitOrder {
    public static SkirmishOrder ORDER = new SkirmishOrder();
    
    private SkirmishOrder() {
        setOddsToDefend(1);
    }
    
    public float getOddsToAttack() {
        return 1;
    }
    
    
    /**
     * 1 heals back to max, 0 does not heal
     */
    public float healRate() {
        return 0;
    }
    
    public String getName() {
        return "Skirmish";
    }
    
}

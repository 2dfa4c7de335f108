package game.model.military;

/**
 * Abstract class defining how the AI and physical presentation sees and
 * interacts with this entity.
 */
public abstract class UnitOrder {

    /** Preferred positions of a unit within a task force. */
    public static final int FRONT = 0;
    /**
     * FRONT, SUPPORT and RESERVE are the values getPreferredPosition may return.
     */
    public static final int SUPPORT = 1;
    public static final int RESERVE = 2;

    /**
     * Stays 0 until a subclass calls setOddsToDefend.
     */
    private float oddsToDefend;

    public abstract float healRate();
    public abstract String getName();

    public UnitOrder() {
    }

    /** Odds that this unit is used to defend. */
    public float getOddsToDefend(){
        return oddsToDefend;
    }

    /** Odds that this unit is used to attack. */
    public float getOddsToAttack() {
        // Zero unless a subclass overrides it.
        return 0;
    }

    /** Indicates where this unit should be placed in the tf */
    public int getPreferredPosition() {
        return FRONT;
    }

    /** Modifies the unit attack against them */
    public float getDefenseBonus() {
        return 0;
    }

    /** Sets the odds to defend. */
    protected void setOddsToDefend(float odds) {
        this.oddsToDefend=odds;
    }

}

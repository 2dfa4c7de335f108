package game.model.orders;

import game.model.mapsquares.MapSquare;

import java.awt.Graphics2D;

/**
 * Orders can act on a group of units, generally sending them to a destination
 * MapSquare.
 */
public interface Order {
    /**
     * False when the order cannot be completed, such as a movement leg with negative cost.
     */
    public boolean isPossible();
    public boolean isFinished();
    /** 
     * Carry out one turn of work on this order.
     * Must ensure that finish ends up being set.
     * Note: this may be interleaved with other orders;
     * if any state needs to be saved or computed, it should be stored
     * in the order rather than being used locally.  No locking will be done.
     */
    public void carryOut();
    public String describe();
    /**
     * The square the army is expected to end up on when the order completes.
     */
    public MapSquare finalSquare();
    public void draw(Graphics2D g2);
    /**
     * After cancelling, the order should report finished.
     */
    public void cancel();
}

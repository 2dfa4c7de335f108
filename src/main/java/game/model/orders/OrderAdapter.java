/*
 * Holds the possible and finished flags its orders share, starting true and false; cancel only
 * sets finished, while subclasses supply finalSquare, describe and carryOut.
 */
package game.model.orders;

import game.model.mapsquares.MapSquare;

import java.awt.Graphics2D;

/**
 * Abstract base for all orders.
 */
abstract public class OrderAdapter implements Order {
    private boolean possible = true;
    private boolean finished = false;
    
    public boolean isPossible() { return possible; }
    public void setPossible(boolean value) { possible = value;}
    
    public boolean isFinished() { return finished; }
    public void setFinished(boolean value) { finished = value;}

    /**
     * Draws nothing by default; movement orders override this to draw their route.
     */
    public void draw(Graphics2D g2) {
        // If nothing to draw just return
    }
    /* (non-Javadoc)
     * @see game.model.orders.Order#cancel()
     */
    public void cancel() {
        setFinished(true);
    }
    
    abstract public MapSquare finalSquare();

    abstract public String describe();
    abstract public void carryOut();
}

package game.model.orders;

import game.model.mapsquares.MapSquare;
import game.model.military.Army;

import java.util.List;

/**
 * Carry out a move to a fixed destination.
 */
public class MovementOrder extends AbstractMovement {
    /**
     * Entries are removed from the front as the army moves; null means no route, which finishes
     * the order.
     */
    private List route;
    
    /**
     * Construct a move order for this army.
     */
    protected MovementOrder(Army _army) {
        super(_army);
    }

    /**
     * Construct a move order for this army.
     * @param _route The pre-computed route.
     */
    public MovementOrder(Army _army, List _route) {
        super(_army);
        // The given list is stored as is and is shortened by carryOut as the army advances.
        route = _route;
    }

    /**
     * @param value The route.
     */
    protected void setRoute(List value) {
        route = value;
    }
    
    /**
     * Find a route to this map square.
     * @param destination The destination
     */
    protected void setRoute(MapSquare destination) {
        // A null destination marks the order finished and leaves the route null.
        route = getRoute(destination);
    }

    /* (non-Javadoc)
     * @see game.model.orders.AbstractMovement#getRoute()
     */
    @Override
    protected List getRoute() {
        return route;
    }

}

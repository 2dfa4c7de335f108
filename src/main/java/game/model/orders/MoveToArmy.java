package game.model.orders;

import game.model.military.Army;

import java.util.List;

public class MoveToArmy extends AbstractMovement {
    Army target;
    
    /**
     * Construct a move order for this army.
     */
    public MoveToArmy(Army army, Army _target) {
        super(army);
        target = _target;
    }

    /* (non-Javadoc)
     * @see game.model.orders.AbstractMovement#getRoute()
     */
    @Override
    protected List getRoute() {
        // The route is rebuilt from the target's current square on every call, so the order
        // follows a moving target.
        return getRoute(target.getLocation());
    }
}

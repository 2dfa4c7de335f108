package game.model.orders;

import game.model.military.Army;

public class MoveToTaskForce extends MovementOrder {
    Army target;
    
    /**
     * Construct a move order for this army which dynamically follows its
     * target.
     */
    public MoveToTaskForce(Army army, Army _target) {
        super(army);
        target = _target;
        setRoute(target.getLocation());
    }

    public void carryOut(boolean checkCollisions) {
        // Once the target is dead the order finishes; super.carryOut then returns at its
        // isFinished check.
        if (target.isDead()) {
            setFinished(true);
        } else {
            // Replanning every turn keeps the route aimed at the target's current square.
            setRoute(target.getLocation());
        }
        super.carryOut(checkCollisions);
    }
}

/*
 * Sends an army to the square civ.getNearestCity picks, computing the route once at construction;
 * the civilization is kept so that arrived can react when the move ends.
 */
package game.model.orders;

import game.model.Civilization;
import game.model.mapsquares.MapSquare;
import game.model.military.Army;

/**
 * Move to the nearest city of my civ.
 */
public class MoveToNearestCity extends MovementOrder {

    Civilization civ;

    public MoveToNearestCity(Army army, Civilization _civ) {
        super(army);
        civ = _civ;
        MapSquare destination = civ.getNearestCity(army);
        setRoute(destination);
    }

    public MoveToNearestCity(Army army, Army target) {
        this(army, target.getCiv());
    }

    public MoveToNearestCity(Army army) {
        this(army, army);
    }

    /* (non-Javadoc)
     * @see game.model.orders.AbstractMovement#arrived()
     */
    @Override
    public void arrived() {
        Army army = getArmy();
        // Reaching an enemy civilization's city drops the army's strategic orders and leaves it a
        // single garrison wait.
        if (army.getCiv().isEnemy(civ)) {
            army.cancelStrategicOrders();
            army.addStrategicOrder(new WaitOrder(army));
        }
    }
}

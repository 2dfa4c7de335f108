/*
 * Sends an army to a civilization's capital; the route is computed once, at construction, by
 * setRoute.
 */
package game.model.orders;

import game.model.Civilization;
import game.model.mapsquares.MapSquare;
import game.model.military.Army;

/**
 * Move to a civilization's capital, by default its own.
 */
public class MoveToCapital extends MovementOrder {

    public MoveToCapital(Army army, Civilization civ) {
        super(army);
        MapSquare destination = civ.getCapital();
        setRoute(destination);
    }

    public MoveToCapital(Army army, Army target) {
        this(army, target.getCiv());
    }

    /**
     * With no target given, the army's own civilization is used.
     */
    public MoveToCapital(Army army) {
        this(army, army);
    }
}

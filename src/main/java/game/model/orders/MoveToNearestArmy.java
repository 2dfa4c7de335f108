/*
 * Sends an army toward the square civ.getNearestArmy picks for it; the route is fixed at
 * construction, and a null square finishes the order at once.
 */
package game.model.orders;

import game.model.Civilization;
import game.model.mapsquares.MapSquare;
import game.model.military.Army;

/**
 * Move to the nearest military of my civ.
 */
public class MoveToNearestArmy extends MovementOrder {

    public MoveToNearestArmy(Army army, Civilization civ) {
        super(army);
        MapSquare destination = civ.getNearestArmy(army);
        setRoute(destination);
    }

    public MoveToNearestArmy(Army army, Army target) {
        this(army, target.getCiv());
    }

    public MoveToNearestArmy(Army army) {
        this(army, army);
    }
}

package game.model.orders;

import game.model.Civilization;
import game.model.mapsquares.MapSquare;
import game.model.military.Army;

/**
 * Move to the nearest friendly military force.
 */
public class MoveToNearestForce extends MovementOrder {

    public MoveToNearestForce(Army army, Civilization civ) {
        super(army);
        // Same lookup as MoveToNearestArmy; the destination is fixed at construction.
        MapSquare destination = civ.getNearestArmy(army);
        setRoute(destination);
    }

    public MoveToNearestForce(Army army, Army target) {
        this(army, target.getCiv());
    }

    public MoveToNearestForce(Army army) {
        this(army, army);
    }
}

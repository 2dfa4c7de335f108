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
        // The destination is fixed at construction.
        MapSquare destination = civ.getNearestForce(army);
        setRoute(destination);
    }

    public MoveToNearestForce(Army army, Army target) {
        this(army, target.getCiv());
    }

    public MoveToNearestForce(Army army) {
        this(army, army);
    }
}

package game.model.orders;

import game.model.Civilization;
import game.model.mapsquares.MapSquare;
import game.model.military.Army;

/**
 * Move to a civilization's main area. The destination is the map square which
 * is closest to the units.
 */
public class MoveToCivilization extends MovementOrder {

    public MoveToCivilization(Army army, Civilization civ) {
        super(army);
        // The nearest square is chosen once, from the army's position at construction, and is not
        // re-evaluated while moving.
        MapSquare destination = civ.getNearestSquare(army);
        setRoute(destination);
    }

    public MoveToCivilization(Army army, Army target) {
        this(army, target.getCiv());
    }

    public MoveToCivilization(Army army) {
        // With no target civilization, the army uses its own.
        this(army, army);
    }
}

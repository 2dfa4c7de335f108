package game.model.orders;

import game.model.mapsquares.MapSquare;
import game.model.military.Army;

/**
 * Order class that relates to a particular army.
 */
abstract public class ArmyOrder extends OrderAdapter {
    private Army army;

    public ArmyOrder(Army _army) {
        army = _army;
    }

    /*
     * (non-Javadoc)
     * @see game.model.orders.Order#finalSquare()
     */
    public MapSquare finalSquare() {
        // By default the end point is where the army stands now; movement orders return the
        // route's last square instead.
        return getArmy().getLocation();
    }

    public Army getArmy()   { return army;}

}

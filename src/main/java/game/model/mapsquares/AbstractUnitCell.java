package game.model.mapsquares;

import game.model.military.Army;

/**
 * A view of a single unit, with no views inside it.
 */
public abstract class AbstractUnitCell extends ArmyView
{
    /** Constructor. */
    public AbstractUnitCell(Army _army, int _x, int _y)
    {
        super(_army, _x, _y);
    }
}

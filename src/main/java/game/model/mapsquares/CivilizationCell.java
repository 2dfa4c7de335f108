package game.model.mapsquares;

import game.model.military.Army;
import game.model.military.BattleTaskForce;

import java.util.Iterator;

/**
 * This class represents the armies of one civilization on a square, laid out in rows of task
 * force boxes no wider than the given width.
 */
public class CivilizationCell extends AbstractArmyCell
{
    /** Constructor. */
    public CivilizationCell(BattleTaskForce civTaskForce, int _maxWidth, int _x, int _y)
    {
        super(null, _x, _y);
        int maxWidth = 0;
        int yRow = _y;
        RowCell row = null;
        for (Iterator it = civTaskForce.listUnits().iterator(); it.hasNext();)
        {
            Army army = (Army)it.next();
            // A task force that does not fit closes the row and starts the next one.
            if (row == null || !row.addToRow(army))
            {
                if (row != null)
                {
                    yRow += row.getHeight();
                }
                row = new RowCell(_maxWidth, _x, yRow);
                add(row);
                row.addToRow(army);
            }
            maxWidth = Math.max(maxWidth, row.getWidth());
        }
        if (row != null)
        {
            yRow += row.getHeight();
        }
        setWidth(maxWidth);
        setHeight(yRow - _y);
    }
}

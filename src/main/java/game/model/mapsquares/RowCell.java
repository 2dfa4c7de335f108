package game.model.mapsquares;

import game.model.military.Army;

/**
 * This class represents a row of military units for the same civilization.
 */
public class RowCell extends AbstractArmyCell
{
    /** Constructor. */
    public RowCell(int _maxWidth, int _x, int _y)
    {
		super(null, _x, _y);
		maxWidth = _maxWidth;
        // Initial size; the width grows as task forces are added.
        setHeight(IMAGE_HEIGHT);
        // The starting width of SPACER is the left margin before the first task force.
        setWidth(SPACER);
    }

    /**
     * <p>This method adds the specified task force to the end of
     * this row.</p>
     *
     * @param taskForce Task force to add.
     *
     * @return False if the task forces part do not fit into this
     * specified row.
     */
    public boolean addToRow(Army taskForce)
    {
        // The cell is built at the current right edge before the fit test, so its width is known.
        // A rejected cell is simply discarded.
        ArmyView taskForceCell =
			new TaskForceCell(taskForce, getX() + getWidth(), getY());
        int newWidth = getWidth() + taskForceCell.getWidth() + SPACER;
		// The first task force is always accepted, even when it is too wide, so a row is never
		// empty. Example: maxWidth 300, width 200 and a 100 cell give 305, which is rejected.
		if (newWidth >= maxWidth && getWidth() > SPACER)
		{
		    return false;
        }
		else
		{
            add(taskForceCell);
            setWidth(newWidth);
            return true;
		}
    }

    /**
     * Increment between adjacent task force boxes.
     */
    private static final int SPACER = 5;

    /**
     * Height of a row.
     */
    protected static final int IMAGE_HEIGHT = 102;

	private int maxWidth;
}

package game.model.mapsquares;

import game.model.military.Army;

/**
 * This class retains information about what the user has selected
 * historically.  An effort is made to be consistent, but this is
 * difficult because of the passage of time between successive mouse
 * clicks.  A selection is identified by either a unit or a task force,
 * but note that this is used collectively for all armies and hence
 * uniquely for a single player human.
 */
public class Selection
{
    /**
     * <p>Accessor retrieving the currently selected task force,
     * or <code>null</code>.</p>
     */
    public static Army getTaskForce()
    {
        // This comes from the cell, so it is null after transfer() until a new cell claims the
        // selection, even while getIntendedTaskForce holds the army.
        if (taskForceCell == null)
        {
            return null;
        }
        else
        {
            return taskForceCell.getArmy();
        }
    }

    /**
     * <p>Accessor retrieving the selected task force, which is
     * set to be displayed after the current pass, or <code>null</code>.</p>
     */
    public static Army getIntendedTaskForce()
    {
        return taskForce;
    }

    /**
     * <p>Accessor retrieving the currently selected task force cell,
     * or <code>null</code>.</p>
     */
    public static ArmyView getTaskForceCell()
    {
        return taskForceCell;
    }

    /**
     * <p>Mutator to change the selected task force intentions</p>
     */
    public static void setTaskForce(Army value)
    {
        taskForce = value;
    }

    /**
     * <p>Mutator to change the selected task force cell.  If this is
     * set to a non-<code>null</code> value, then the intended task
     * force is reset to <code>null</code>.</p>
     */
    public static void setTaskForceCell(ArmyView value)
    {
        // Claiming a real cell clears the intention, so a later TaskForceCell for the old intended
        // army does not take the selection back. Passing null keeps the intention.
        if (value != null)
        {
            taskForce = null;
        }
        taskForceCell = value;
    }

    /**
     * <p>Accessor retrieving the selected unit, or <code>null</code>.</p>
     */
    public static Army getUnit()
    {
        if (unitCell == null)
        {
            return null;
        }
        else
        {
            return unitCell.getArmy();
        }
    }

    /**
     * <p>Accessor retrieving the selected unit, which is
     * set to be displayed after the current pass, or <code>null</code>.</p>
     */
    public static Army getIntendedUnit()
    {
        return unit;
    }

    /**
     * <p>Accessor retrieving the currently selected unit cell,
     * or <code>null</code>.</p>
     */
    public static ArmyView getUnitCell()
    {
        return unitCell;
    }

    /**
     * <p>Mutator to change the selected unit intentions</p>
     */
    public static void setUnit(Army value)
    {
        unit = value;
    }

    /**
     * <p>Mutator to change the selected unit cell.
     * The intended unit is reset to <code>null</code>.</p>
     */
    public static void setUnitCell(ArmyView value)
    {
        // Unlike the task force setter, this clears the intended unit even when value is null.
        unit = null;
        unitCell = value;
    }

    /**
     * <p>This method moves the currently selected task force and unit
     * into the intended ones and clears the selected cells.  If there
     * is no selected task force cell or unit cell, the intended task
     * force or unit is set to <code>null</code>.</p>
     */
    public static void transfer()
    {
        // Called between passes: the cell selection is turned into an army, because cells are
        // rebuilt. New TaskForceCell and UnitCell constructors then reclaim the selection by
        // comparing against the intended army. No selected cell means no intention.
        if (taskForceCell != null)
        {
            taskForce = taskForceCell.getArmy();
            taskForceCell = null;
        }
        else
        {
            taskForce = null;
        }

        if (unitCell != null)
        {
            unit = unitCell.getArmy();
            unitCell = null;
        }
        else
        {
            unit = null;
        }
    }

    /**
     * This data is the task force about to be selected.
     */
    private static Army taskForce = null;

    /**
     * This data is the task force cell that is currently selected.
     */
    private static ArmyView taskForceCell = null;

    /**
     * This data is the unit about to be selected.
     */
    private static Army unit = null;

    /**
     * This data is the unit cell that is currently selected.
     */
    private static ArmyView unitCell = null;
}

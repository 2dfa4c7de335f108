package game.model.mapsquares;

import game.controller.Coordinator;
import game.model.military.BattleTaskForce;
import game.view.FrameDimensions;

import java.awt.Dimension;
import java.util.Iterator;

/**
 * A subclass of <code>AbstractArmyCell</code> that handles the WYSIWYG layout
 * of the units on a map square.
 */
public class MapSquareCell extends AbstractArmyCell
{
    /**
     * Accessor that retrieves the singleton instance.
     */
    public static MapSquareCell getInstance()
    {
        // Created on first use only; after newInstance the old instance is no longer returned, but
        // references already handed out keep their old layout.
        if (instance == null)
            newInstance();
        return instance;
    }

    /**
     * Mutator that changes the singleton instance.
     */
    public static void newInstance()
    {
        // Each call rebuilds the layout from the square selected at this moment, so call it again
        // after the selection changes.
        instance = new MapSquareCell();
    }

    /**
     * Default constructor sets the dimensions to those of the panel, then uses
     * the selected map square to determine what sub-cells are required.
     *
     * This a descendant of <code>ArmyView</code> with the
     * added capability to display the units of all the factions on the square at
     * a master level. Subordinate (contained) <code>ArmyView</code> subclasses
     * will be used as necessary to completely describe all the military units on
     * this map square, with each sub-cell representing the units of one faction.
     */
    private MapSquareCell()
    {
        super(null, 0, 0);
        int maxWidth = 0;
        // Civilization cells are stacked from y = 10 with a 5 pixel gap after each one. For
        // example, two cells 100 high give a height of 10 + 105 + 105 = 220.
        int yMax = 10;
        Dimension dimension = FrameDimensions.getTaskForcePanelDimension();
        int width = (int)dimension.getWidth();

        // The following is for display of the selected map square's units.

        square = Coordinator.getSelectedSquare();
        // With no selected square the cell takes the whole panel size and has no sub-cells.
        if (square == null)
        {
            setWidth((int)dimension.getWidth());
            setHeight((int)dimension.getHeight());
        }
        else
        {
            ArmyData data = square.getArmyData();
            for
            (
                 Iterator it = data.civilizationIterator();
                 it.hasNext();
            )
            {
                BattleTaskForce civTaskForce = (BattleTaskForce)it.next();
                CivilizationCell civilizationCell =
                    new CivilizationCell(civTaskForce, width, 0, yMax);
                add(civilizationCell);
                if (maxWidth < civilizationCell.getWidth())
                {
                    maxWidth = civilizationCell.getWidth();
                }
                yMax = yMax + civilizationCell.getHeight() + 5;
            }
            // A square with no civilizations ends up 0 wide and 10 high.
            setWidth(maxWidth);
            setHeight(yMax);
        }
    }

    /**
     * Accessor that returns the square to which this cell pertains.
     */
    public MapSquare getSquare()
    {
        return square;
    }

    /**
     * Accessor that determines the size of this cell based on the default
     * panel width initially assigned and the depth of subordinate cells.
     */
    public Dimension getSize()
    {
        return new Dimension(getWidth(), getHeight());
    }

    /**
     * The singleton.
     */
    private static MapSquareCell instance = null;

    /**
     * The map square to which this cell pertains.
     */
    private MapSquare square;
}

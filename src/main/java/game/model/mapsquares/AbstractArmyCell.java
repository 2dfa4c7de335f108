package game.model.mapsquares;

import game.model.military.Army;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A view that holds other views: it draws them and passes selections on to them.
 */
public abstract class AbstractArmyCell extends ArmyView
{
    /** Constructor. */
    public AbstractArmyCell(Army _army, int _x, int _y)
    {
        super(_army, _x, _y);
    }

    /** Adds a view inside this one. */
    public void add(ArmyView view)
    {
        views.add(view);
    }

    /** This method draws the views inside this one. */
    public void draw(Graphics2D g2)
    {
        drawImages(g2);
    }

    /** Draws every view inside this one. */
    protected void drawImages(Graphics2D g2)
    {
        for (Iterator it = views.iterator(); it.hasNext();)
        {
            ((ArmyView)it.next()).draw(g2);
        }
    }

    /** Passes the selection to the first view inside that takes it. */
    public boolean selectTaskForce(int xMouse, int yMouse)
    {
        for (Iterator it = views.iterator(); it.hasNext();)
        {
            if (((ArmyView)it.next()).selectTaskForce(xMouse, yMouse))
                return true;
        }
        return false;
    }

    /** Passes the selection to the first view inside that takes it. */
    public boolean selectUnit(int xMouse, int yMouse)
    {
        for (Iterator it = views.iterator(); it.hasNext();)
        {
            if (((ArmyView)it.next()).selectUnit(xMouse, yMouse))
                return true;
        }
        return false;
    }

    /**
     * The views inside this one.
     */
    private List views = new ArrayList();
}

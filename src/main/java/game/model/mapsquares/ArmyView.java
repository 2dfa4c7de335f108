package game.model.mapsquares;

import game.model.military.Army;

import java.awt.Graphics2D;

/**
 * A rectangle of the units panel that shows an army, or a group of them. Coordinates are those of
 * the panel, in pixels.
 */
public abstract class ArmyView
{
    /** Constructor: the army is stored before the subclass sets its size. */
    public ArmyView(Army _army, int _x, int _y)
    {
        army = _army;
        x = _x;
        y = _y;
    }

    /** This method draws the view. */
    public abstract void draw(Graphics2D g2);

    /** Selects the task force under the point; true if one was selected. */
    public boolean selectTaskForce(int xMouse, int yMouse)
    {
        return false;
    }

    /** Selects the unit under the point; true if one was selected. */
    public boolean selectUnit(int xMouse, int yMouse)
    {
        return false;
    }

    /** True if the point lies within this view. */
    public boolean contains(int xMouse, int yMouse)
    {
        return xMouse >= x && xMouse < x + width && yMouse >= y && yMouse < y + height;
    }

    public Army getArmy()
    {
        return army;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public void setWidth(int value)
    {
        width = value;
    }

    public void setHeight(int value)
    {
        height = value;
    }

    private Army army;

    private int x;

    private int y;

    private int width = 0;

    private int height = 0;
}

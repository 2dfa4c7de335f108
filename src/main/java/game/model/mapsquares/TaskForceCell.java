package game.model.mapsquares;

import game.controller.Player;
import game.model.military.Army;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.util.Collection;
import java.util.Iterator;

/**
 * This class represents a Task Force box that is a selectable view of a set
 * of military units that usually travel and fight as a group.
 */
public class TaskForceCell extends AbstractArmyCell
{
    /** Constructor. */
    public TaskForceCell(final Army _army, int _x, int _y)
	{
		super(_army, _x, _y);
        // The selection goes to the intended task force. When nothing is intended or selected, it
        // goes to the first task force built for the player's civilization, which becomes the
        // default.
        if ( _army == Selection.getIntendedTaskForce()
             || (Selection.getIntendedTaskForce() == null
                 && Selection.getTaskForceCell() == null
                 && Player.getCiv() == _army.getCiv() ) )
		{
           Selection.setTaskForceCell(this);
		}

        // There is a 5 pixel margin on each side. Units run left to right, starting NAME_HEIGHT +
        // 2 * LINE_WIDTH = 18 pixels below the top.
        int width = 5;
        Collection units = getArmy().listUnits();
        for
        (
             Iterator it = units.iterator();
             it.hasNext();
        )
        {
            Army unit = (Army)it.next();
            ArmyView unitCell = new UnitCell(unit, _x + width, _y+NAME_HEIGHT+2*LINE_WIDTH);
			add(unitCell);
			width += unitCell.getWidth();
		}
		width += 5;
        setWidth(width);
		// 102 is the same height as the RowCell row height, so a task force fills its row exactly.
		setHeight(IMAGE_HEIGHT);
	}

    /**
     * <p>This method draws the view.</p>
     *
     * @param g2 The drawing context.
     */
	public void draw(Graphics2D g2)
	{
        int powerLength = getPowerLength();
        // The bar is centred: a width of 100 and attack 400 give a length of 30, starting 35
        // pixels in.
        int powerLeft = getX()+(getWidth()-powerLength)/2;
        int powerRight = powerLeft+powerLength;
        int powerY = getY()+POWER_Y;

        // This fills the box in gray.

        g2.setColor(Color.gray);
        g2.fillRect(
            getX()+2, getY()+14,
            getWidth()-4, 86);

        // This draws the bar in the color of the civilization
        // having these units.

        g2.setColor(getArmy().getCiv().getColor());
        g2.drawLine(powerLeft, powerY, powerRight, powerY);
        g2.drawLine(powerLeft, powerY-1, powerRight, powerY-1);

        // The box outline, also in the color of the civilization.

        drawRectangle(g2, LINE_WIDTH);
        drawRectangle(g2, LINE_WIDTH+1);

		// If this task force is the selected one, outline it
        // further, with an inner white line.

        if (getArmy() == Selection.getTaskForce())
        {
           // Drawing the selected army claims the selection for this cell, so the selection
           // follows newly built cells.
           Selection.setTaskForceCell(this);

           drawRectangle(g2, 0);
           drawRectangle(g2, 1);

           g2.setColor(Color.white);
           // The indent is 3/2*2 = 2 in integer arithmetic. The white line lies between the
           // selection lines at 0 and 1 and the civilization lines at 3 and 4.
           drawRectangle(g2, LINE_WIDTH/2*2);
        }

        // These are the images of the units in the group.

        drawImages(g2);

        // This is the name, shortened until it fits the cell width.

        Font f = new Font("SansSerif", Font.PLAIN, 12);
        FontMetrics fm = g2.getFontMetrics(f);
		String name = getArmy().getName();
		int nameLength = fm.stringWidth(name);
        // Trimmed one character at a time. The cell is at least 10 wide, so the loop ends at the
        // latest with an empty name.
        while (nameLength > getWidth())
		{
            name = name.substring(0, name.length() - 1);
            nameLength = fm.stringWidth(name);
        }
		int nameLeft = getX()+(getWidth()-nameLength)/2;
        g2.setFont(f);
        g2.drawString(name, nameLeft, getY()+NAME_HEIGHT-4);
    }

    /**
     * This method determines a selection action within the visible
     * limits of this <code>TaskForceCell</code> based on an X and Y
     * offset into the cell.
     */
    public boolean selectTaskForce(int xMouse, int yMouse)
    {
        if (contains(xMouse, yMouse))
        {
            Selection.setTaskForceCell(this);
            return true;
        }
        else
            return false;
    }

    /**
     * This method produces the bar for the units.
     */
    private int getPowerLength()
    {
        // Square-root scaling: attack 100 gives 15 pixels and 400 gives 30.
        return (int)(1.5*Math.sqrt(getArmy().getAttackStrength()));
	}

    /**
     * Draws a rectangle with a specified indent.
     */
    private void drawRectangle(Graphics2D g2, int indent)
    {
        // The box fills the bottom BOX_HEIGHT of the cell, so its top is NAME_HEIGHT below getY(),
        // under the name.
        g2.drawRect(
            getX()+indent, getY()+IMAGE_HEIGHT-BOX_HEIGHT+indent,
            getWidth()-2*indent, BOX_HEIGHT-2*indent);
    }

    /**
     * The line width for task force boxes, in pixels.
     */
    private static final int LINE_WIDTH = 3;

    /**
     * The task force name height, including line spacing.
     */
    private static final int NAME_HEIGHT = 12;

    /**
     * The total height of the task force box, not including text.
     */
    private static final int BOX_HEIGHT = 90;

    /**
     * Total height of a view.
     */
    protected static final int IMAGE_HEIGHT = NAME_HEIGHT+BOX_HEIGHT;

    /**
     * Baseline for image drawing.
     */
    private static final int IMAGE_BASE = 92;

    /**
     * Baseline for the power strip.
     */
    private static final int POWER_Y = 94;
}

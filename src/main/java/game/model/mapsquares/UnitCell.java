package game.model.mapsquares;

import game.model.images.Images;
import game.model.military.Army;

import java.awt.Graphics2D;
import java.awt.Image;

/**
 * This class represents a single military unit rendered graphically.
 */
public class UnitCell extends AbstractUnitCell
{
   /** Constructor. */
    public UnitCell(Army _army,  int _x, int _y)
	{
		super(_army, _x, _y);

        // Claims the selection only for the intended unit. Unlike task forces, there is no
        // default.
        if (_army == Selection.getIntendedUnit())
		{
           Selection.setUnitCell(this);
		}

	    powerLength = getPowerLength();
        unitImage = Images.tfImage(getArmy());

        // Image.getWidth returns -1 while the size is still unknown; the max below keeps the cell
        // width positive in that case.
        imageWidth = unitImage.getWidth(null);
        imageHeight = unitImage.getHeight(null);
		// The width leaves room for the bar plus one pixel each side. An image 40 wide with attack
		// 900 gives a bar of 45 and a width of 47.
		setWidth(Math.max(imageWidth, powerLength+2));
        setHeight(IMAGE_HEIGHT);
	}

    /** This method draws the selectable unit */
    public void draw(Graphics2D g2)
	{
		int imageLeft = getX()+(getWidth()-imageWidth)/2;
		int powerLeft = getX()+(getWidth()-powerLength)/2;
		// The right end is inclusive, so the bar is exactly powerLength pixels long.
		int powerRight = powerLeft+powerLength-1;
		int powerY = getY() + POWER_Y;

        // The line in civ color quantifying attack power.

        g2.setColor(getArmy().getCiv().getColor());
        // The selected unit gets a three-line bar instead of one, and re-claims the selection for
        // this cell.
        if (getArmy() == Selection.getUnit())
		{
           Selection.setUnitCell(this);
           g2.drawLine(powerLeft, powerY+1, powerRight, powerY+1);
           g2.drawLine(powerLeft, powerY-1, powerRight, powerY-1);
        }
        g2.drawLine(powerLeft, powerY, powerRight, powerY);

        // The unit image.

        int imageTop = getY()+POWER_Y-imageHeight;
		// The image bottom sits on the bar line at POWER_Y. An image taller than 70 extends above
		// the cell's top.
		g2.drawImage(unitImage, imageLeft, imageTop, null);
	}

    /**
     * This method determines a selection action within the visible
     * limits of this <code>UnitCell</code> based on an X and Y
     * offset into the cell.
     */
    public boolean selectUnit(int xMouse, int yMouse)
    {
        if (contains(xMouse, yMouse))
        {
           Selection.setUnitCell(this);
           return true;
        }
        else
           return false;
    }

    /** Length of the bar is determined by the attack strength. */
    private int getPowerLength()
    {
        return (int)(1.5*Math.sqrt(getArmy().getAttackStrength()));
	}

    /**
     * Height of an image view.
     */
    protected static final int IMAGE_HEIGHT = 75;

    /**
     * Baseline for the power strip and the image.
     */
    private static final int POWER_Y = 70;

    /**
     * Baseline for image drawing.
     */
    private static final int IMAGE_BASE = 70;

    /**
     * Image to be drawn for this unit.
     */
    private Image unitImage = null;

    /**
     * Horizontal width of image.
     */
    private int imageWidth;

    /**
     * Vertical height of image.
     */
    private int imageHeight;

    /**
     * Length of the attack bar under the image.
     */
    private int powerLength;
 }

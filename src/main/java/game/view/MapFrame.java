/*
 * An internal frame that shows the map through a MapPanel inside a scroll pane. Each public method
 * hands its work to that panel: repainting, drawing order lines, changing the cursor and finding
 * the square under the mouse.
 */
package game.view;

import game.model.mapsquares.MapSquare;
import game.model.orders.Order;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;

/**
 * MapFrame
 *
 * A simple window which displays the map.
 */
public class MapFrame extends JInternalFrame
{
    private static MapFrame instance     = null;

    private MapPanel        mapPanel;

    JScrollPane             scroller;

    // Just to kill the 2nd possible map frame
    public static
    MapFrame
    getInstance()
    {
        if (instance == null)
            instance = new MapFrame();

        return instance;
    }

    public
    MapFrame()
    {
        super("Full Screen Map", true, false, false, true);
        // The bounds must be set before the scroll pane is built, because its preferred size is
        // copied from the frame's size.
        game.view.FrameDimensions.setMapFrame(this);

        this.mapPanel = new MapPanel();

        this.scroller = new JScrollPane(mapPanel);
        this.scroller.setPreferredSize(getSize());

        this.getContentPane().add(scroller, BorderLayout.CENTER);

        this.setVisible(true);
    }

    public void refreshMap()
    {
        // Clears any move order shown over the map, then repaints.
        mapPanel.refreshMap();
    }

    public
    void refreshMap(Order order)
    {
        // Keeps this order so it is drawn over the map on every paint until the next refreshMap
        // call.
        mapPanel.refreshMap(order);
    }

    public void drawLine(Graphics2D g2, MapSquare source, MapSquare destination)
    {
        mapPanel.drawLine(g2, source, destination);
    }

    public void setMoveCursor()
    {
        mapPanel.setCursor(new Cursor(Cursor.MOVE_CURSOR));
    }

    public void setNormalCursor()
    {
        mapPanel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    public MapSquare
    getSquareAt( MouseEvent event)
    {
        return this.mapPanel.getSquareAt(event);
    }
}

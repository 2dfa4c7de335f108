/*
 * Computes the on-screen bounds of the main window and of each internal frame, and applies them to
 * the component passed in. The main window is capped at 1024 by 768 and centred in the screen area
 * left above a 60-pixel taskbar. The map frame takes the left three fifths, and the task force,
 * detail and information frames are stacked in the column to its right. The two econ frames have
 * fixed sizes and sit side by side at the top left. Each value is worked out again from the
 * current screen size on every call.
 */
package game.view;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

/**
 * FrameDimensions
 *
 * This is a set of utility routines used to set the dimensions of frames.
 *
 * Right now all this does is use hardcoded constants and proportions of the
 * screen.
 *
 * It works by being passed each frame in turn and setting its bounds.
 */
public class FrameDimensions
{
    public boolean        erorFile = false;

    /**
     * The height in pixels kept free at the bottom of the screen.
     */
    private static final int TASKBAR = 60;

    public static
        void
    setClashWindow( JFrame clashWindow)
    {
            clashWindow.setBounds( clashWindowX(), clashWindowY(), clashWindowWidth(), clashWindowHeight());
    }

    public static
        void
    setMapFrame( JInternalFrame frame)
    {
            frame.setBounds( mapFrameX(), mapFrameY(), mapFrameWidth(), mapFrameHeight());
    }

    public static
        void
    setTaskForceFrame( JInternalFrame frame)
    {
            frame.setBounds( taskForceFrameX(), taskForceFrameY(), taskForceFrameWidth(), taskForceFrameHeight());
    }

    public static
        void
    setTaskForcePanel( JPanel panel)
    {
            // Only the size is set here, because the panel's position comes from its container.
            panel.setSize( taskForcePanelWidth(), taskForcePanelHeight());
    }

    public static
        Dimension
    getTaskForcePanelDimension()
    {
        return new Dimension( taskForcePanelWidth(), taskForcePanelHeight());
    }

    public static
        int
    getTaskForcePanelWidth()
    {
        return( taskForcePanelWidth());
    }

    public static
        int
    getTaskForcePanelHeight()
    {
        return( taskForcePanelHeight());
    }

    

    public static
        void
    setDetailFrame( JInternalFrame frame)
    {
            frame.setBounds( detailFrameX(), detailFrameY(), detailFrameWidth(), detailFrameHeight());
    }

    public static
        void
    setInformationFrame( JInternalFrame frame)
    {
            frame.setBounds( informationFrameX(), informationFrameY(), informationFrameWidth(), informationFrameHeight());
    }

    public static
        void
    setEconOrdersFrame( JInternalFrame frame)
    {
            frame.setBounds( econOrdersFrameX(), econOrdersFrameY(), econOrdersFrameWidth(), econOrdersFrameHeight());
    }
    
    public static
        void
    setEconInfoFrame( JInternalFrame frame)
    {
            frame.setBounds( econInfoFrameX(), econInfoFrameY(), econInfoFrameWidth(), econInfoFrameHeight());
    }
    

    // The ClashWindow is centred on the screen.
    //
    // Here I reserve a taskbar of 60 pixels at the bottom of the screen.
    private static
        int
    clashWindowX()
    {
        Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
        int width = (int) s.getWidth();

        // Example: on a 1280-wide screen the width is capped at 1024, so x = (1280 - 1024) / 2 =
        // 128. On a screen narrower than 1024 the window is as wide as the screen, and x is 0.
        width  = (width - clashWindowWidth()) / 2;

        return width;

    }

    private static
        int
    clashWindowY()
    {
        Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
        int height = (int) s.getHeight() - TASKBAR;

        // Example: on a 1024-high screen the usable height is 964, the window is 708 high, and y =
        // (964 - 708) / 2 = 128.
        height = (height - clashWindowHeight()) / 2;

        return height;

    }

    private static
        int
    clashWindowWidth()
    {
        Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
        int width = (int) s.getWidth();

        // I set a hard limit on frame width
        if (width > 1024) width = 1024;

        return width;

    }

    private static
        int
    clashWindowHeight()
    {
        Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
        int height = (int) s.getHeight();

        // I set a hard limit on frame height
        if (height > 768) height = 768;
        // The taskbar is taken off after the cap, so any screen at least 768 high gives a window
        // 708 high.
        height -= TASKBAR;
        return height;
    }

    // Positioning and sizing of the individual frames.
    // The map frame has the upper left corner and 3/5 of the window width;
    // the task force, detail and information frames are stacked to its right.
    private static
        int
    mapFrameX()
    {
        return 0;
    }

    private static
        int
    mapFrameY()
    {
        return 0;
    }

    private static
        int
    mapFrameWidth()
    {
        // Integer division rounds down: a window 1024 wide gives a map frame 3072 / 5 = 614 wide.
        return 3 * clashWindowWidth() / 5;
    }

    private static
        int
    mapFrameHeight()
    {
        // With a window 708 high, the map frame is 628 high.
        return clashWindowHeight() - 80;
    }

    private static
        int
    taskForceFrameX()
    {
        return mapFrameX() + mapFrameWidth();
    }

    private static
        int
    taskForceFrameY()
    {
        return mapFrameY();
    }

    private static
        int
    taskForceFrameWidth()
    {
        // The right column is what the map leaves, less 8 pixels: 1024 - 614 - 8 = 402.
        return clashWindowWidth() - mapFrameWidth() - 8;
    }

    private static
        int
    taskForceFrameHeight()
    {
        return 300;
    }

    private static
        int
    taskForcePanelWidth()
    {
        // The panel is 6 pixels narrower and 24 shorter than its frame: 396 by 276 in the 1024
        // case.
        return taskForceFrameWidth() - 6;
    }

    private static
        int
    taskForcePanelHeight()
    {
        return taskForceFrameHeight() - 24;
    }

    private static
        int
    detailFrameX()
    {
        return taskForceFrameX();
    }

    private static
        int
    detailFrameY()
    {
        // The detail frame starts right under the task force frame, at y = 300, and the
        // information frame under it, at y = 420.
        return taskForceFrameY() + taskForceFrameHeight();
    }

    private static
        int
    detailFrameWidth()
    {
        return taskForceFrameWidth();
    }

    private static
        int
    detailFrameHeight()
    {
        return 120;
    }

    private static
        int
    informationFrameX()
    {
        return detailFrameX();
    }

    private static
        int
    informationFrameY()
    {
        return detailFrameY() + detailFrameHeight();
    }

    private static
        int
    informationFrameWidth()
    {
        return taskForceFrameWidth();
    }

    private static
        int
    informationFrameHeight()
    {
        // The information frame fills the rest of the map frame's height: 628 - 300 - 120 = 208.
        // It stays positive only while the map frame is more than 420 high.
        return mapFrameHeight() - taskForceFrameHeight() - detailFrameHeight();
    }

    private static
        int
    econOrdersFrameX()
    {
        return mapFrameX();
    }

    private static
        int
    econOrdersFrameY()
    {
        return mapFrameY();
    }

    private static
        int
    econOrdersFrameWidth()
    {
        // The econ frames do not depend on the screen. The orders frame is 540 by 660 at the
        // origin, and the info frame is 540 by 340 just to its right, at x = 540.
        return 540;
    }

    private static
        int
    econOrdersFrameHeight()
    {
        return 660;
    }

    private static
        int
    econInfoFrameX()
    {
        return econOrdersFrameX() + econOrdersFrameWidth();
    }

    private static
        int
    econInfoFrameY()
    {
        return mapFrameY();
    }

    private static
        int
    econInfoFrameWidth()
    {
        return 540;
    }

    private static
        int
    econInfoFrameHeight()
    {
        return 340;
    }
}

package game.libraries.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * This abstract class can be used to create a <b><i>JFrame</i></b> concentrated on a specific
 * panel.  This panel is described by the actual implementation of this abstract class.
 * If you discover some interesting features or methods useful to all subclasses of this one,
 * put it here ;)
 *
 */
public abstract class CustomFrame extends JFrame {
    // Our default values
    public static final int FRAMEWIDTH = 640;
    public static final int FRAMEHEIGHT = 480;

    public CustomFrame(String name, int frameWidth, int frameHeight) {
        setTitle(name);
        setSize(frameWidth, frameHeight);

        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // Closing any such frame ends the whole program.
                System.exit(0);
            }
        });

        // Center the frame on the screen
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension dim = tk.getScreenSize();

        // With the 640x480 default on a 1920x1080 screen this gives (640, 300); a frame larger
        // than the screen gets a negative position.
        int xPos = (dim.width - frameWidth) / 2;
        int yPos = (dim.height - frameHeight) / 2;

        setLocation(xPos, yPos);

        Container contentPane = getContentPane();
        try {
            // mainPanel() runs inside this constructor, before any subclass field initializers or
            // constructor body, so an implementation cannot rely on its own instance fields. An
            // exception is only printed, and the frame opens without the panel.
            contentPane.add(this.mainPanel(), BorderLayout.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CustomFrame(String name) {
        this(name, FRAMEWIDTH, FRAMEHEIGHT);
    }

    /**
     * Builds the panel shown in the frame.  Each implementation of this
     * class will return a different JPanel.
     * 
     * @return This is the panel shown in the frame representing it
     */
    protected abstract JPanel mainPanel() throws Exception;

}

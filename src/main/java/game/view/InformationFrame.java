/*
 * A single internal frame that only shows text. append passes each piece of text on to a
 * ScrollingTextPane. The bounds come from FrameDimensions, which places the frame at the bottom of
 * the right-hand column.
 */
package game.view;

import game.libraries.gui.ScrollingTextPane;

import javax.swing.JInternalFrame;

/**
 * Class InformationFrame
 * 
 * This frame merely displays text of some sort.
 */

public class InformationFrame extends JInternalFrame
{
    private static InformationFrame instance = null;

    ScrollingTextPane              textPane;

    // Create a single information frame
    public static InformationFrame getInstance()
    {
        if (instance == null)
            instance = new InformationFrame();
        return instance;
    }

    public InformationFrame()
    {
        // The flags make the frame resizable and iconifiable, but not closable or maximizable.
        super("Information frame", true, false, false, true);

        game.view.FrameDimensions.setInformationFrame(this);
        this.textPane = new ScrollingTextPane(this);
        this.getContentPane().add(textPane);
        this.setVisible(true);
    }

    public
    void
    append( String text)
    {
        this.textPane.append(text);
    }
}

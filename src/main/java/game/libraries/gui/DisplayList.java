package game.libraries.gui;

import game.model.images.Images;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * This class creates a modal <b><i>JDialog</i></b> with one button for each entry of the
 * given Map.
 * 
 * The key is the String that will be shown in the button and the value is the object returned
 * if the button is pressed.
 * 
 */
public class DisplayList extends JDialog {
    /**
     * Factory method to create a new JDialog representing a data list
     * @param title of the Dialog
     * @param buttons list of button texts and corresponding values returned
     * @return the object corresponding to the pressed button if selectable or null otherwise
     */
    public static Object get(String title, Map buttons) {
        // By the time the constructor returns, the user has already chosen, so result can be read
        // at once.
        DisplayList dialog = new DisplayList(title, buttons);
        return dialog.getResult();
    }

    /**
     * Factory method to create a new JDialog representing a data list
     * @param title of the Dialog
     * @param buttons list of button texts and corresponding values returned
     * @param cancelText is the text button to cancel the selection, a null value will
     * create no button
     * @return the object corresponding to the pressed button if selectable or null otherwise
     */
    public static Object get(String title, Map buttons, String cancelText) {
        DisplayList dialog = new DisplayList(title, buttons, cancelText);
        return dialog.getResult();
    }

    private int height = 200;
    private int width = 420;
    Object result;

    /**
     * Constructor
     * @param title of the Dialog
     * @param buttons list of button texts and corresponding values returned
     */
    private DisplayList(String title, final Map buttons) {
        this(title, buttons, null);
    }

    /**
     * Constructor
     * @param title of the Dialog
     * @param map list of button texts and corresponding values returned
     * @param cancelText is the text button to cancel the selection, a null value will
     * create no button
     */
    private DisplayList(String title, final Map map, String cancelText) {
        // Modal with a fresh owner frame: setVisible(true) at the end of this constructor blocks
        // until a button hides the dialog, so the constructor returns only after a choice.
        super(new JFrame(), title, true);
        
        // 50 pixels per map entry plus one row, never below 200: 5 entries give 300. Only map
        // entries are counted, not the Cancel and Exit rows.
        int tmpHeight = (map.size() + 1) * 50;
        if (tmpHeight > height) {
            height = tmpHeight;
        }

        // This border is used to align the buttons
        Border margin = BorderFactory.createEmptyBorder(5, 10, 10, 10);
        JPanel mainPanel = new JPanel();
        // One row, two columns: the logo takes the left cell when present, otherwise the button
        // column fills the row alone.
        mainPanel.setLayout(new GridLayout(1, 2));
        
        // The panel of the mainPanel where the buttons are
        JPanel buttons = new JPanel();
        buttons.setBorder(margin);
        buttons.setLayout(new GridLayout(0, 1));

        final Icon logo = Images.getLogo();
        if (logo != null) {
            JButton logoButton = new JButton(logo);
            logoButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                }
            });
            mainPanel.add(logoButton);
        }

        // Create each button with their text
        // Each value of the Map is expected to be a Selectable; non-selectable ones get a disabled button
        for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            final String name = (String) entry.getKey();
            // Keys must be Strings and every value a non-null Selectable, or the cast or
            // isSelectable() call throws and no dialog is shown.
            Selectable selectable = (Selectable) entry.getValue();

            JButton button = new JButton(name);

            if (! selectable.isSelectable()) {
                button.setEnabled(false);
            }
            else {
                // Add the action listener for each button
                button.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent evt) {
                        // Retrieve the object attached to this button
                        result = map.get(name);
                        setVisible(false);
                    }
                });
            }
            buttons.add(button);
        }

        // Add Cancel button if necessary
        if (cancelText != null) {
            JButton cancelButton = new JButton(cancelText);
            cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    // No object is selected
                    result = null;
                    // Closing the dialog from its window border also leaves result null, since
                    // only a button ever sets it.
                    setVisible(false);
                }
            });
            buttons.add(cancelButton);
        }

        // Add EXIT button
        JButton exitButton = new JButton("Exit");
        exitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                result = null;
                setVisible(false);
                // Exit ends the whole program, not just this dialog.
                System.exit(0);
            }
        });
        buttons.add(exitButton);

        mainPanel.add(buttons);
        getContentPane().add(mainPanel);

        Dimension s = getToolkit().getScreenSize();
        setSize(width, height);
        setLocation((int) (s.getWidth() - getWidth()) / 2, (int) (s.getHeight() - getHeight()) / 2);
        setVisible(true);
        // The choice is made: release the owner frame, which releases this dialog too
        getOwner().dispose();
    }

    /**
     * Gets the current selected object.
     * @return Object selected on the button
     */
    private Object getResult() {
        return result;
    }
}

package game.libraries.gui;

import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Read-only text that scrolls to the last line as text is appended. Text may be appended from
 * any thread; it is shown on the event thread.
 */
public class ScrollingTextPane extends JScrollPane {
    private JTextArea textArea = new JTextArea();

    public ScrollingTextPane(Component parent) {
        textArea.setEditable(false);
        setViewportView(textArea);
    }

    public void append(String text) {
        final String lines = text.replace("\r\n", "\n");
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                textArea.append(lines);
                textArea.setCaretPosition(textArea.getDocument().getLength());
            }
        });
    }
}

package game.view.output;

import javax.swing.JOptionPane;

/**
 * This is a class that deals with errors / exceptions.
 */
public class ErrorDisplay 
{
	/**
	 * fatal error in the game.  the program must exit
	 */
	public static void exit(Object s)
	{
		//error!
		JOptionPane pane = new JOptionPane();
		// The dialog is modal, so the process exits with status -1 only after the message is
		// dismissed.
		pane.showMessageDialog(null, s.toString(), "Fatal error", JOptionPane.ERROR_MESSAGE);
		System.exit(-1);
	}
	
	/**
	 * less fatal error in the game.
	 */
	public static void warn(Object s)
	{
		//error!
		JOptionPane pane = new JOptionPane();
		// Returns once the dialog is dismissed and the game keeps running.
		pane.showMessageDialog(null, s.toString(), "Error warning", JOptionPane.ERROR_MESSAGE);

	}
}

/*
 * Builds and shows the main game window, so creating a Start is the launch step. The constructor
 * binds movement and exit keys on the window's desktop, places the map, unit, detail and
 * information frames on it, puts the toolbar along the top and applies options. Only then does it
 * make the window visible and give the map frame focus. Every frame and the toolbar come from
 * Coordinator, so this class only arranges them.
 */
package game.view;

import game.controller.Coordinator;
import game.controller.inputmodes.MapInputMode;
import game.model.physical.Direction;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.KeyStroke;

public class Start {
	public static JInternalFrame testFrame;

	public Start() {
		ClashWindow clashWindow = Coordinator.getClashWindow();
		// The bindings go on the desktop with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so they fire
		// whichever internal frame inside it holds focus.
		setKeyMoves(clashWindow.getDesktop());

		clashWindow.addToDesktop(Coordinator.getMapFrame());
		clashWindow.addToDesktop(Coordinator.getTaskForceFrame());
		clashWindow.addToDesktop(Coordinator.getDetailFrame());
		clashWindow.addToDesktop(Coordinator.getInformationFrame());

		clashWindow.getContentPane().add(Coordinator.getClashToolbar(),
				BorderLayout.NORTH);
		
		Coordinator.setOptions();
		clashWindow.setVisible(true);
		// Focus is requested after setVisible because Swing only grants focus to a component that
		// is showing.
		Coordinator.getMapFrame().requestFocus();
	}

	private void setKeyMoves(JComponent component) {
		setKeyMove(component, KeyEvent.VK_UP, "north", Direction.NORTH);
		setKeyMove(component, KeyEvent.VK_PAGE_UP, "northeast", Direction.NORTHEAST);
		setKeyMove(component, KeyEvent.VK_RIGHT, "east", Direction.EAST);
		setKeyMove(component, KeyEvent.VK_PAGE_DOWN, "southeast", 
				Direction.SOUTHEAST);
		setKeyMove(component, KeyEvent.VK_DOWN, "south", Direction.SOUTH);
		setKeyMove(component, KeyEvent.VK_END, "southwest", Direction.SOUTHWEST);
		setKeyMove(component, KeyEvent.VK_LEFT, "west", Direction.WEST);
		setKeyMove(component, KeyEvent.VK_HOME, "northwest", Direction.NORTHWEST);
		// Like the moves, Ctrl+X and Alt+X exit while any frame inside the desktop has focus.
		component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.CTRL_MASK), "exitkey");
		component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.ALT_MASK), "exitkey");
		component.getActionMap().put("exitkey", 
				Coordinator.getExitListener());
	}

	/**
	 * Binds a plain key with no modifiers to an action name in the input map, and an action to
	 * that same name in the action map; the shared name links the two. For example, Page Up
	 * becomes "northeast", which calls MapInputMode.arrowKey(Direction.NORTHEAST).
	 */
	private void setKeyMove(JComponent component, int key,
			final String keyString, final Direction direction) {
		component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
				(KeyStroke.getKeyStroke(key, 0)), keyString);
		component.getActionMap().put(keyString, new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				MapInputMode.arrowKey(direction);
			}
		});
	}
}

/*
 * Static hub through which the controller, model and view reach each other: its getters forward to
 * the singleton windows and the current MainMap, and its show methods bring a frame to the front.
 * setOptions builds the toolbar buttons and menu items, each wired to a listener that calls back
 * into this class to open economy frames for the selected square, step to the next army, start a
 * turn or enter move mode. Selection state is kept in MapInputMode and Selection, not here.
 * setOptions must run before setMoveCursor or setNormalCursor, because only it assigns moveButton.
 */
package game.controller;

import game.controller.inputmodes.MapInputMode;
import game.model.MainMap;
import game.model.ai.UnitOrders;
import game.model.econ.Economy;
import game.model.mapsquares.MapSquare;
import game.model.mapsquares.Selection;
import game.model.military.Army;
import game.model.orders.Order;
import game.view.ClashToolbar;
import game.view.ClashWindow;
import game.view.DetailFrame;
import game.view.FrameDimensions;
import game.view.InformationFrame;
import game.view.MapFrame;
import game.view.TaskForceFrame;
import game.view.econ.EconInfoFrame;
import game.view.econ.EconOrdersFrame;

import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/** Handles signals between different parts of the program
 */
public class Coordinator {

    /**
     * Toolbar button created for the Move action in setOptions; the cursor methods switch its
     * label between "Move" and "End move" to show whether move mode is on.
     */
    private static JButton moveButton;

    /**
     * Shared action that ends the JVM at once with status 0 and takes no other step; handed out by
     * getExitListener.
     */
    private static AbstractAction exitListener = new AbstractAction() {
		public void actionPerformed (ActionEvent evt) {
			System.exit(0);
		}
	};
    
    public static AbstractAction getExitListener () {
    	return exitListener;
    }
    
public static ClashWindow getClashWindow () {
	return ClashWindow.getInstance();
}

public static ClashToolbar getClashToolbar () {
    return ClashToolbar.getInstance();
}

public static TaskForceFrame getTaskForceFrame () {
	return TaskForceFrame.getInstance();
}

public static DetailFrame getDetailFrame () {
	return DetailFrame.getInstance();
}

public static MapFrame getMapFrame () {
	return MapFrame.getInstance();
}

public static void setMainMap (MainMap value) {
	MainMap.setInstance(value);
}

public static MainMap getMainMap () {
	return MainMap.getInstance();
}

/**
 * Looks the square up in whichever map MainMap.getInstance returns; i and j are passed through
 * unchanged.
 */
public static MapSquare getMapSquare (int i, int j) {
	return getMainMap().getMapSquare(i, j);
}

public static Iterator mapIterator () {
	return getMainMap().iterator();
}

public static InformationFrame getInformationFrame () {
	return InformationFrame.getInstance();
}

public static void showMapFrame () {
	getMapFrame().toFront();
}

public static void showTaskForceFrame () {
	getTaskForceFrame().toFront();
}

public static void showDetailFrame () {
	getDetailFrame().toFront();
}

public static void showInformationFrame () {
	getInformationFrame().toFront();
}

public static void setSelectedSquare (MapSquare value) {
	MapInputMode.setSelectedSquare(value);
}

public static MapSquare getSelectedSquare () {
	return MapInputMode.getSelectedSquare();
}

/**
 * Move mode starts only when a task force is selected; with none selected the Move button does
 * nothing.
 */
private static void move () {
	if (Selection.getTaskForce() != null)
		MapInputMode.move();
}

public static MapSquare getSquareAt(MouseEvent event) {
	return getMapFrame().getSquareAt(event);
}

/**
 * Full refresh: the detail frame is updated for the selected square and the task force frame is
 * updated before the map is repainted, so the side panels match the map after a selection change.
 */
public static void refreshMap () {
	MapInputMode.getSelectedSquare();
	getDetailFrame().setSquare();
	getTaskForceFrame().update();
	getMapFrame().refreshMap();
}

/**
 * Repaints only the map and leaves the detail and task force frames as they are.
 */
public static void refreshMapOnly () {
	getMapFrame().refreshMap();
}

/**
 * Passes one order to the map frame's refresh; unlike the no-argument version, it does not update
 * the side frames.
 */
public static void refreshMap (Order moves) {
	getMapFrame().refreshMap(moves);
}

public static void drawLine (Graphics2D g2,
	MapSquare source, MapSquare destination) {
	getMapFrame().drawLine(g2, source, destination);
}

/**
 * Switches the map cursor and relabels the Move button; this throws NullPointerException if
 * setOptions has not yet created moveButton.
 */
public static void setMoveCursor () {
	getMapFrame().setMoveCursor();
	moveButton.setText("End move");
}

public static void setNormalCursor () {
	getMapFrame().setNormalCursor();
	moveButton.setText("Move");
}

public static void refreshTaskForceFrame () {
	getTaskForceFrame().update();
}

/**
 * Opens economy frames for the selected square's own economy; with no square selected it does
 * nothing.
 */
public static void showEconSquareFrame () {
	MapSquare square = getSelectedSquare();
	if (square != null) {
		Economy econ = square.getMapSquareEconomy();
		startUpEconFrames(econ);
	}
}

/**
 * Works like the square version but climbs to the province economy of the selected square; it
 * returns early when nothing is selected.
 */
public static void showEconProvinceFrame () {
	MapSquare square = MapInputMode.getSelectedSquare();
	if (square == null)
		return;
	Economy econ = square.getMapSquareEconomy()
		.getProvEconomy();
	startUpEconFrames(econ);
}

/**
 * Climbs one level further, to the civilization economy of the selected square.
 */
public static void showEconCivilizationFrame () {
	MapSquare square = MapInputMode.getSelectedSquare();
	if (square == null)
		return;
	Economy econ = square.getMapSquareEconomy()
		.getCivEconomy();
	startUpEconFrames(econ);
}

/**
 * Each call opens a new orders frame and a new info frame for econ. Each frame is added to the
 * desktop, sized by FrameDimensions, raised, shown and then registered with econ. Calling this
 * twice for one economy creates new frames and registers the newer ones with econ.
 */
public static void startUpEconFrames (Economy econ) {
	EconOrdersFrame econOrdersFrame =
		new EconOrdersFrame(econ);
	getClashWindow()
		.addToDesktop(econOrdersFrame);
	FrameDimensions
		.setEconOrdersFrame(econOrdersFrame);
	econOrdersFrame
		.toFront();
	econOrdersFrame.setVisible(true);
	econ.setEconomyOrdersFrame(econOrdersFrame);
	EconInfoFrame econInfoFrame =
		new EconInfoFrame(econ);
	getClashWindow()
		.addToDesktop(econInfoFrame);
	FrameDimensions
		.setEconInfoFrame(econInfoFrame);
	econInfoFrame
		.toFront();
	econInfoFrame.setVisible(true);
	econ.setEconomyInfoFrame(econInfoFrame);
}

public static void oneTurn () {
	TurnManager.startTurnManager();
}

/**
 * Moves the selection to the next army from UnitOrders. The map selection jumps to that army's
 * square, the task force cell is cleared, and a full refresh redraws the frames. A null army
 * leaves everything unchanged.
 */
private static void nextTF () {
	Army army = UnitOrders.nextArmy();
	if (army != null) {
		setSelectedSquare(army.getLocation());
		Selection.setTaskForceCell(null);
		Selection.setTaskForce(army);
		refreshMap();
	}
}

public static void listFrames () {
	getClashWindow().listFrames();
}

//===========================================================================
// Methods to set up options
//===========================================================================

public static JButton addActionListener (JMenu menu, String label,
	int mnemonic, ActionListener listener)
	{
    	// One listener backs both a toolbar button and a menu item with the same label, so either
    	// one fires the same action. The mnemonic applies only to the menu item. The button is
    	// returned so callers can change it later.
    	JButton button = new JButton(label);
		button.addActionListener(listener);
    	getClashToolbar().add(button);
		JMenuItem menuItem = new JMenuItem(label);
		menuItem.addActionListener(listener);
		menuItem.setMnemonic(mnemonic);
		menu.add(menuItem);
	    return button;
	}

private static JMenu fileMenu () {
	return getClashWindow().getFileMenu();
}

private static JMenu viewMenu () {
	return getClashWindow().getViewMenu();
}

private static JMenu actionMenu () {
	return getClashWindow().getActionMenu();
}

private static JMenu optionMenu () {
	return getClashWindow().getOptionMenu();
}

private static JMenu econOptionMenu () {
	return getClashWindow().getEconOptionMenu();
}

/**
 * Builds every toolbar button and File, View and Action menu item in order. Toolbar separators
 * split them into exit, economy views, frame list and actions.
 */
public static void setOptions () {
	
	// File menu
	addActionListener(fileMenu(), "Exit", KeyEvent.VK_X,
		new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			System.exit(0);
        }
    }
	);

    getClashToolbar().addSeparator();

	// View menu
	addActionListener(viewMenu(), "Square Econ Orders", KeyEvent.VK_S,
		new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			Coordinator.showEconSquareFrame();
        }
    }
	);

	addActionListener(viewMenu(), "Province Econ Orders", KeyEvent.VK_P,
		new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			Coordinator.showEconProvinceFrame();
        }
    }
	);

	addActionListener(viewMenu(), "Civ Econ Orders", KeyEvent.VK_C,
		new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			Coordinator.showEconCivilizationFrame();
        }
    }
	);

    getClashToolbar().addSeparator();

	addActionListener(viewMenu(), "All views", KeyEvent.VK_V,
		new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			Coordinator.listFrames();
        }
    }
	);

    getClashToolbar().addSeparator();

	// Action menu
	moveButton = addActionListener(actionMenu(), "Move", KeyEvent.VK_G,
		new ActionListener() {
		// The button for this Move entry is stored in moveButton, which setMoveCursor and
		// setNormalCursor relabel.
		public void actionPerformed(ActionEvent evt) {
			Coordinator.move();
        }
    }
	);

	addActionListener(actionMenu(), "Next TF", KeyEvent.VK_I,
		new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			Coordinator.nextTF();
        }
    }
	);

	addActionListener(actionMenu(), "End Turn", KeyEvent.VK_E,
		new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			Coordinator.oneTurn();
        }
    }
	);
    
	}

public static void addOptionListener (String label, int mnemonic,
	boolean status, ButtonGroup group, OptionListener listener) {
	// Adds a radio item to the option menu, preselected when status is true; the ButtonGroup lets
	// only one item of the group stay selected.
	JRadioButtonMenuItem menuItem = new JRadioButtonMenuItem(label, status);
	menuItem.addActionListener(listener);
	menuItem.setMnemonic(mnemonic);
	group.add(menuItem);
	optionMenu().add(menuItem);
}

public static void addEconOptionListener (String label, int mnemonic,
	boolean status, ButtonGroup group, OptionListener listener) {
	// Same as addOptionListener, but the item goes into the economy option menu.
	JRadioButtonMenuItem menuItem = new JRadioButtonMenuItem(label, status);
	menuItem.addActionListener(listener);
	menuItem.setMnemonic(mnemonic);
	group.add(menuItem);
	econOptionMenu().add(menuItem);
}

/**
 * Base for radio option listeners: subclasses put their effect in setOption, which runs only when
 * the clicked item ends up selected.
 */
private static abstract class OptionListener implements ActionListener {
	public OptionListener () {}
	public void actionPerformed (ActionEvent event) {
		AbstractButton abstractButton = (AbstractButton) event.getSource();
		if (abstractButton.getModel().isSelected())
			setOption();
    }
	public abstract void setOption ();
}


}

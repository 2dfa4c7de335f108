/*
 * Holds the scrollable "Units" panel and rebuilds it on demand. getInstance lazily creates one
 * shared frame, and update swaps in a freshly built panel.
 */
package game.view;

import game.model.mapsquares.MapSquareCell;
import game.model.mapsquares.Selection;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TaskForceFrame extends JInternalFrame {
	private static TaskForceFrame instance = null;
	
	public static TaskForceFrame getInstance() {
		if (instance == null) {
			instance = new TaskForceFrame();
		}
		return instance;
	}

	JPanel mainPanel;
	JScrollPane scroller;
	TaskForcePanel innerPanel;

	public TaskForceFrame() {
		// The frame is resizable and iconifiable, but neither closable nor maximizable.
		super("Units", true, false, false, true);
		FrameDimensions.setTaskForceFrame(this);
		scroller = new JScrollPane();
		scroller.setAlignmentX(Component.LEFT_ALIGNMENT);

		getContentPane().add(scroller, BorderLayout.NORTH);

		update();
		pack();
		setVisible(true);
	}
	
	/**
	 * Clears the cell selection and creates a new MapSquareCell before building the panel, because
	 * the panel captures MapSquareCell.getInstance() in its constructor. The scroller is then
	 * sized to match the new panel.
	 */
	public void update() {
		Selection.setTaskForceCell(null);
		MapSquareCell.newInstance();
		innerPanel = new TaskForcePanel();
		scroller.setPreferredSize(innerPanel.getCellSize());

		scroller.setViewportView(innerPanel);
		repaint();
	}
	
	public void handleTFAssign() {
		innerPanel.handleTFAssign();
	}
}

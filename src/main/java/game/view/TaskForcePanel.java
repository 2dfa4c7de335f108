/*
 * Draws the task forces on the selected map square through the shared MapSquareCell and turns
 * clicks into selections and orders. A left click selects a task force and refreshes the map. A
 * right click selects a unit, then either opens an order menu when the selected task force belongs
 * to the player's civilization or shows its details. Menu actions read the static Selection when
 * chosen, so they act on whatever it holds at that moment. Reorganising actions finish by calling
 * TaskForceFrame.getInstance().update(), which replaces this panel with a new one.
 */
package game.view;

import game.controller.Coordinator;
import game.controller.Player;
import game.controller.inputmodes.MapInputMode;
import game.model.Civilization;
import game.model.mapsquares.ArmyData;
import game.model.mapsquares.MapSquare;
import game.model.mapsquares.MapSquareCell;
import game.model.mapsquares.Selection;
import game.model.military.Army;
import game.model.military.BattleTaskForce;
import game.model.military.MilitaryException;
import game.model.military.TaskForce;
import game.model.military.Unit;
import game.model.orders.MoveToNearestArmy;
import game.model.orders.MoveToNearestCity;
import game.model.orders.MoveToTaskForce;
import game.model.orders.Order;
import game.view.output.Output;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class TaskForcePanel extends JPanel {
	MapSquareCell cell;

	public TaskForcePanel() {
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				handleMousePressed(e);
			}
		});
		cell = MapSquareCell.getInstance();
		setPreferredSize(getCellSize());
		setBackground(Color.lightGray);
		setVisible(true);
	}

	/**
	 * Takes the larger width and the larger height separately; for example, 200x100 and 150x300
	 * give 200x300.
	 */
	private Dimension maxDimension(Dimension d1, Dimension d2) {
		return new Dimension(d1.width > d2.width ? d1.width : d2.width,
				d1.height > d2.height ? d1.height : d2.height);

	}

	/**
	 * Two cases show only a message: no square is selected, or the selected square has no task
	 * forces.
	 */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2d = (Graphics2D) g;
		MapSquare square = Coordinator.getSelectedSquare();
		if (square == null) {
			g2d.drawString("No square selected", 20, 20);
			return;
		}
		if (square.hasTaskForces()) {
			cell.draw(g2d);
		} else {
			g2d.drawString("No units present", 20, 20);
		}
	}

	/**
	 * Makes the panel at least the frame's configured size, and larger when the cell's drawing
	 * needs more room.
	 */
	public Dimension getCellSize() {
		return maxDimension(FrameDimensions
				.getTaskForcePanelDimension(), cell.getSize());
	}
	
	public void handleTFAssign() {
	}

	/**
	 * A right click first lets the cell select a unit at the point, then reads the selected task
	 * force. A foreign task force opens a details dialog instead of the menu. With no task force
	 * selected, the selected unit's details are shown.
	 */
	public void handleMousePressed(MouseEvent e) {
		boolean rightClick = SwingUtilities.isRightMouseButton(e);
		int x = e.getX();
		int y = e.getY();
		if (rightClick) {
			cell.selectUnit(x, y);
			Army army = Selection.getTaskForce();
			if (army != null) {
				if (army.getCiv() == Player.getCiv()) {
					this.repaint();
					popup(x, y);
				} else {
					displayData(army);
				}
			} else {
				displayData(Selection.getUnit());
			}
		} else {
			// The panel and map are redrawn only when selectTaskForce reports a hit.
			if (cell.selectTaskForce(x, y)) {
				repaint();
				Coordinator.refreshMapOnly();
			}
		}
	}

	/**
	 * Builds a new menu on every right click and shows it at the click point inside this panel.
	 */
	private void popup(int x, int y) {
		JPopupMenu pop = new JPopupMenu("Organize units");
		JMenuItem item;

		item = new JMenuItem("Move TF");
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				startMoveTF();
			}
		});
		pop.add(item);
		item = new JMenuItem("Move TF to selected unit");
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				moveToSelectedArmy();
			}
		});
		pop.add(item);
		item = new JMenuItem("Move TF to nearest friend");
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				moveToArmy();
			}
		});
		pop.add(item);
		item = new JMenuItem("Move TF to nearest enemy");
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				moveToEnemyArmy();
			}
		});
		pop.add(item);
		item = new JMenuItem("Move TF to city");
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				moveToCity();
			}
		});
		pop.add(item);
		item = new JMenuItem("Move TF to enemy city");
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				moveToEnemyCity();
			}
		});
		pop.add(item);
		pop.addSeparator();
		item = new JMenuItem("Assign to new TF");
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				assignToNewTF();
			}
		});
		pop.add(item);
		item = new JMenuItem("Assign to selected TF");
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				assignToSelectedTF();
			}
		});
		pop.add(item);
		item = new JMenuItem("Merge all units to selected TF");
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mergeToSelectedTF();
			}
		});
		pop.add(item);
		item = new JMenuItem("Disband TF into armies");
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				disbandTF();
			}
		});
		pop.add(item);
		pop.addSeparator();
		item = new JMenuItem("Disband TF completely");
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteTF();
			}
		});
		item.setEnabled(false);
		pop.add(item);
		item = new JMenuItem("Disband unit completely");
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteUnit();
			}
		});
		item.setEnabled(false);
		pop.add(item);
		pop.addSeparator();
		item = new JMenuItem("Cancel orders");
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelOrders();
			}
		});
		pop.add(item);
		item = new JMenuItem("Details");
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				displayData();
			}
		});
		pop.add(item);
		pop.show(this, x, y);
	}

	final void startMoveTF() {
		MapInputMode.move();
	}

	/**
	 * Does nothing when no unit is selected; otherwise the selected task force gets a strategic
	 * order to move to that unit.
	 */
	final void moveToSelectedArmy() {
		Army unit = Selection.getUnit();
		if (unit != null) {
			Army army = Selection.getTaskForce();
			Order order = new MoveToTaskForce(army, unit);
			army.addStrategicOrder(order);
		}
	}

	final void moveToArmy() {
		Army army = Selection.getTaskForce();
		army.getCiv();
		Order order = new MoveToNearestArmy(army);
		army.addStrategicOrder(order);
	}

	/**
	 * No order is issued when findEnemy returns null.
	 */
	final void moveToEnemyArmy() {
		Army army = Selection.getTaskForce();
		Civilization enemy = army.findEnemy();
		if (enemy != null) {
			Order order = new MoveToNearestArmy(army, enemy);
			army.addStrategicOrder(order);
		}
	}

	final void moveToCity() {
		Army army = Selection.getTaskForce();
		Order order = new MoveToNearestCity(army);
		army.addStrategicOrder(order);
	}

	final void moveToEnemyCity() {
		Army army = Selection.getTaskForce();
		Civilization enemy = army.findEnemy();
		if (enemy != null) {
			Order order = new MoveToNearestCity(army, enemy);
			army.addStrategicOrder(order);
		}
	}

	/**
	 * Names the new task force through the owning civilization's getTFName, builds it from the
	 * selected unit and makes it the selection before the panel is rebuilt.
	 */
	final void assignToNewTF() {
		Army army = Selection.getTaskForce();
		Coordinator.getSelectedSquare();
		String tfname = army.getCiv().getTFName();
		Army squadee = Selection.getUnit();
		TaskForce newTF = new TaskForce(tfname, squadee);
		Selection.setTaskForce(newTF);
		TaskForceFrame.getInstance().update();
	}

	final void assignToSelectedTF() {
		TaskForce selectedTF = (TaskForce) Selection.getTaskForce();
		TaskForce squadiator = (TaskForce) Selection.getUnit();
		TaskForce combined = combine(selectedTF, squadiator);
		// combine gives null when a unit cannot join; the selection then stays as it was.
		if (combined != null)
			selectedTF = combined;
		Selection.setTaskForce(selectedTF);
		TaskForceFrame.getInstance().update();
	}

	/**
	 * Looks up the civilization's BattleTaskForce on the selected square and moves its units into
	 * the selected task force. The task force that moveUnitsTo returns becomes the new selection.
	 */
	final void mergeToSelectedTF() {
		TaskForce selectedTF = (TaskForce) Selection.getTaskForce();
		MapSquare mapSquare = Coordinator.getSelectedSquare();
		ArmyData armyData = mapSquare
				.getArmyData();
		BattleTaskForce selectedBTF = armyData.getTaskForce(selectedTF.getCiv());
		selectedTF = selectedBTF.moveUnitsTo(selectedTF);
		Selection.setTaskForce(selectedTF);
		TaskForceFrame.getInstance().update();
	}

	/**
	 * When the first argument is a Unit, a new TaskForce is built from it and the second
	 * argument's armies are added to that; otherwise a TaskForce first argument is extended in
	 * place. A Unit second argument is added alone, while a TaskForce contributes each entry of
	 * listUnits. The result is null when the first argument is null or when any addition throws.
	 */
	public TaskForce combine(TaskForce selectedArmy, TaskForce squadiator) {
		try {
			if (selectedArmy instanceof Unit) {
				TaskForce taskForce = new TaskForce(selectedArmy);
				if (squadiator instanceof Unit) {
					taskForce.addArmy(squadiator);
				} else if (squadiator instanceof TaskForce) {
					Collection<Army> units = squadiator.listUnits();
					for (Iterator<Army> iter = units.iterator(); iter
							.hasNext();) {
						Army unit = iter.next();
						taskForce.addArmy(unit);
					}
				}
				return taskForce;
			}
			if (selectedArmy instanceof TaskForce) {
				if (squadiator instanceof Unit) {
					selectedArmy.addArmy(squadiator);
				} else if (squadiator instanceof TaskForce) {
					Collection<Army>units = squadiator.listUnits();
					for (Iterator<Army> iter = units.iterator(); iter
							.hasNext();) {
						Army unit = iter.next();
						selectedArmy.addArmy(unit);
					}
				}
				return selectedArmy;
			}
		} catch (MilitaryException e) {
			// Additions made before the exception are not undone here; the exception is only
			// logged.
			Output.log.println(e);
		}
		return null;
	}

	final void disbandTF() {
		TaskForce selectedTF = (TaskForce) Selection.getTaskForce();
		// A lone unit is not split into its elements.
		if (!(selectedTF instanceof Unit)) {
			selectedTF.disbandIntoArmies();
		}
		// The panel is rebuilt in both cases.
		TaskForceFrame.getInstance().update();
	}

	final void deleteTF() {
	}

	final void deleteUnit() {
	}

	/**
	 * Only the map is refreshed, because cancelling orders does not change how units are grouped
	 * in this panel.
	 */
	final void cancelOrders() {
		Army army = Selection.getTaskForce();
		army.cancelStrategicOrders();
		Coordinator.refreshMapOnly();
	}

	final void displayData() {
		Army army = Selection.getTaskForce();
		displayData(army);
	}

	/**
	 * Constructing the DataDialog is the only step taken here.
	 */
	private void displayData(Army army) {
		new DataDialog(army);
	}
}

/*
 * Drives the units frame and its right-click menu, the detail frame and the map panel on a seed 42
 * Delenda world played as Rome. Before each test, two extra Roman phalanxes are added to Rome's
 * square and that square is selected. The first phalanx becomes the selected task force with no
 * unit cell, and the frame is updated. Most tests set the task force and unit cells through
 * select, call one panel action, and then read the resulting owner, location, task force count or
 * orders.
 */
package game.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.controller.Coordinator;
import game.controller.Player;
import game.controller.inputmodes.MapInputMode;
import game.controller.scenarios.Delenda;
import game.libraries.general.Rand;
import game.model.Civilization;
import game.model.MainMap;
import game.model.images.Images;
import game.model.mapsquares.MapSquare;
import game.model.mapsquares.RandomSquares;
import game.model.mapsquares.Selection;
import game.model.mapsquares.TaskForceCell;
import game.model.mapsquares.UnitCell;
import game.model.military.Army;
import game.model.military.TaskForce;
import game.model.physical.SetTerrainEffects;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The units frame and its right-click menu, the detail frame and the map, on the Delenda world
 * played as Rome (needs a display).
 */
public class TaskForcePanelTest {
    /**
     * This counter only grows, so units made in different tests never share a number.
     */
    private static int number = 100;
    private Civilization rome;
    private Civilization carthage;
    private MapSquare romeSquare;
    private Army first;
    private Army second;

    @BeforeClass
    public static void setUp() {
        // Images and terrain effects are loaded once; the world itself is rebuilt before each
        // test.
        Images.read();
        SetTerrainEffects.set();
    }

    /** a new Delenda world; two more Roman phalanxes in Rome; the first army there selected */
    @Before
    public void world() {
        // Seeding before newGame and create gives every test the same world.
        Rand.setSeed(42);
        Civilization.newGame();
        new Delenda().create();
        rome = Civilization.get("Roman");
        carthage = Civilization.get("Carthaginian");
        Player.setCivilization(rome);
        romeSquare = city("Rome");
        first = RandomSquares.getUnit(rome, "Phalanx", ++number, romeSquare);
        second = RandomSquares.getUnit(rome, "Phalanx", ++number, romeSquare);
        Coordinator.setSelectedSquare(romeSquare);
        Selection.setUnitCell(null);
        Selection.setTaskForce(first);
        // Updating after the selection is set lays the panel out for Rome's square with first
        // selected.
        TaskForceFrame.getInstance().update();
    }

    private static MapSquare city(String name) {
        for (Iterator i = Coordinator.mapIterator(); i.hasNext(); ) {
            MapSquare square = (MapSquare) i.next();
            if (square.hasCity() && square.getCityName().equals(name))
                return square;
        }
        // Returns null when no city has that name.
        return null;
    }

    private TaskForcePanel panel() {
        return TaskForceFrame.getInstance().innerPanel;
    }

    private void select(Army taskForce, Army unit) {
        // Sets the selection directly rather than through clicks.
        Selection.setTaskForceCell(new TaskForceCell(taskForce, 0, 0));
        Selection.setUnitCell(new UnitCell(unit, 0, 0));
    }

    private static MouseEvent press(JPanel panel, int x, int y, boolean right) {
        // A single press; the right flag marks it as a popup trigger, and the button mask and
        // button number follow it.
        return new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0,
                right ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK, x, y, 1, right,
                right ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1);
    }

    @Test
    public void clicksSelectATaskForceAndAUnitAndTheMenuActsOnThem() {
        // A Carthaginian phalanx on Rome's square adds a second civilization block to the panel,
        // so first is selected again and the frame is updated to lay it out anew.
        RandomSquares.getUnit(carthage, "Phalanx", ++number, romeSquare);
        Selection.setTaskForce(first);
        TaskForceFrame.getInstance().update();
        TaskForcePanel panel = panel();
        JFrame frame = new JFrame();
        frame.getContentPane().add(panel);
        frame.pack();
        // The panel is shown in a real frame so that its popup menu can open.
        frame.setVisible(true);
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        panel.paint(image.createGraphics());
        // Rome's boxes, 34 wide, start at x 5, 44 and 83; the selected one is outlined in white.
        // Carthage's box is drawn below Rome's row.
        assertEquals(0xFFFFFF, image.getRGB(44 + 2, 50) & 0xFFFFFF);
        // A point in Carthage's box, 102 + 5 below Rome's row, which starts at 10, must read
        // 0x808080.
        assertEquals(0x808080, image.getRGB(20, 10 + 102 + 5 + 30) & 0xFFFFFF);
        // A left press at x 100 lands in the box starting at 83, which holds the second phalanx.
        panel.handleMousePressed(press(panel, 100, 60, false));
        assertSame(second, Selection.getTaskForce());
        // A right press at x 60 lands in the box starting at 44; it selects first as the unit and
        // opens the menu.
        panel.handleMousePressed(press(panel, 60, 60, true));
        assertSame(first, Selection.getUnit());
        // The open popup is the first entry of the menu selection path, and its eighth component
        // must be Assign to new TF.
        JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
        JMenuItem item = (JMenuItem) menu.getComponent(7);
        assertEquals("Assign to new TF", item.getText());
        // The click puts first into a new task force on Rome's square, and that task force becomes
        // the selected one.
        item.doClick();
        frame.dispose();
        assertTrue(first.getOwner() instanceof TaskForce);
        assertSame(romeSquare, first.getLocation());
        assertSame(first.getOwner(), Selection.getTaskForce());
    }

    @Test
    public void detailFrameRepaintsItsWholeAreaForANewSquare() {
        JPanel detail = (JPanel) DetailFrame.getInstance().getContentPane().getComponent(0);
        BufferedImage image = new BufferedImage(150, 150, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.black);
        // The frame is painted once with no square selected and again, on fresh graphics, with
        // Rome selected; the pixel at (5,5) must show the panel's background.
        Coordinator.setSelectedSquare(null);
        detail.paint(g);
        Coordinator.setSelectedSquare(romeSquare);
        detail.paint(image.createGraphics());
        // (5, 5) lies in the fill of the empty view and outside the square's picture
        assertEquals(detail.getBackground().getRGB() & 0xFFFFFF, image.getRGB(5, 5) & 0xFFFFFF);
    }

    @Test
    public void mapPaintsAMapWithAMissingSquare() {
        // A 2 by 2 main map with only (0,0) set; painting must not throw on the missing squares.
        MainMap map = new MainMap(2, 2);
        map.setMapSquare(Coordinator.getMapSquare(0, 0));
        Coordinator.setMainMap(map);
        new MapPanel().paintComponent(new BufferedImage(200, 60, BufferedImage.TYPE_INT_RGB).createGraphics());
    }

    @Test
    public void moveToSelectedUnitHeadsForItsSquareAndCanBeDrawnAndShown() {
        // A Roman target in Ravenna is made the selected unit, so first heads for its square.
        Army target = RandomSquares.getUnit(rome, "Phalanx", ++number, city("Ravenna"));
        select(first, target);
        panel().moveToSelectedArmy();
        assertSame(target.getLocation(), first.finalSquare());
        // Drawing the orders on a large image must not throw, and their text must begin with
        // Orders:.
        first.drawStrategicOrders(new BufferedImage(900, 900, BufferedImage.TYPE_INT_RGB).createGraphics());
        assertTrue(first.ordersToString().startsWith("Orders:"));
    }

    @Test
    public void moveToCityFromACityGivesNoOrder() {
        // first already stands in Rome, a city, so moving to a city gives it no order.
        select(first, first);
        panel().moveToCity();
        assertEquals("No orders", first.ordersToString());
        assertFalse(first.hasStrategicOrders());
    }

    @Test
    public void moveToEnemyCityHeadsForACarthaginianCity() {
        select(first, first);
        panel().moveToEnemyCity();
        assertTrue(first.finalSquare().hasCity());
        assertSame(carthage, first.finalSquare().getControllingCiv());
    }

    @Test
    public void moveToNearestFriendOrEnemyHeadsForTheirArmies() {
        select(first, first);
        // The nearest friendly army is on another square; after the orders are cancelled, the
        // nearest enemy army is a Carthaginian one.
        panel().moveToArmy();
        assertNotSame(romeSquare, first.finalSquare());
        assertTrue(first.finalSquare().hasTaskForces(rome));
        panel().cancelOrders();
        assertFalse(first.hasStrategicOrders());
        panel().moveToEnemyArmy();
        assertTrue(first.finalSquare().hasTaskForces(carthage));
    }

    @Test
    public void moveTFThenAClickOnTheMapGivesAPath() {
        Coordinator.setOptions();
        MapSquare target = city("Ravenna");
        select(first, first);
        panel().startMoveTF();
        // The click point on screen: columns 80 wide, odd rows shifted by 40, rows 20 apart, plus
        // offsets of 40 and 20. For example, square (2,3) gives x = 160 + 40 + 40 = 240 and y = 60
        // + 20 = 80.
        int x = target.getXLoc() * 80 + (target.getYLoc() % 2) * 40 + 40;
        int y = target.getYLoc() * 20 + 20;
        MapInputMode.leftButton(new MouseEvent(new JPanel(), MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false));
        assertSame(target, first.finalSquare());
    }

    @Test
    public void assignToSelectedTFPutsBothUnitsInOneTaskForceOnTheSquare() {
        // first and second start as separate task forces, so assigning second to first's group
        // leaves one fewer on the square.
        int before = romeSquare.getNumberOfTaskForces(rome);
        select(first, second);
        panel().assignToSelectedTF();
        TaskForce taskForce = first.getOwner();
        assertSame(taskForce, second.getOwner());
        assertSame(romeSquare, taskForce.getLocation());
        assertEquals(before - 1, romeSquare.getNumberOfTaskForces(rome));
    }

    @Test
    public void assigningATaskForcesOwnUnitToItKeepsItsSquare() {
        // Assigning a unit to its own selection must still give it an owner and keep it on Rome's
        // square.
        select(first, first);
        panel().assignToSelectedTF();
        assertNotNull(first.getOwner());
        assertSame(romeSquare, first.getLocation());
    }

    @Test
    public void mergeThenDisbandGathersAndReleasesTheUnitsOfTheSquare() {
        select(second, second);
        // Merging gathers every Roman task force of the square into a single one that owns both
        // phalanxes.
        panel().mergeToSelectedTF();
        assertEquals(1, romeSquare.getNumberOfTaskForces(rome));
        TaskForce taskForce = first.getOwner();
        assertSame(taskForce, second.getOwner());
        // The unit count is kept to check that disbanding releases each unit as its own task
        // force.
        int units = taskForce.listUnits().size();
        // the land square below Rome
        MapSquare next = Coordinator.getMapSquare(romeSquare.getXLoc(), romeSquare.getYLoc() + 1);
        // The task force moves before disbanding, so the released units must stand on its new
        // square rather than in Rome.
        taskForce.move(next);
        select(taskForce, first);
        panel().disbandTF();
        assertEquals(units, next.getNumberOfTaskForces(rome));
        assertSame(next, first.getLocation());
    }

    @Test
    public void disbandingALoneUnitLeavesItWhole() {
        int before = romeSquare.getNumberOfTaskForces(rome);
        select(first, first);
        // Disbanding a phalanx that belongs to no task force leaves the count and its location
        // unchanged.
        panel().disbandTF();
        assertEquals(before, romeSquare.getNumberOfTaskForces(rome));
        assertSame(romeSquare, first.getLocation());
    }
}

/*
 * Checks that the units frame lays out each civilization's task forces on the selected square in
 * rows of fixed-size boxes, and that a pointer position selects the right task force or unit. Each
 * test builds a fresh 2 by 2 flat world played as Rome and places its armies. It then calls
 * MapSquareCell.newInstance, and the cell is laid out from the armies already on the square.
 * Results are read from the static Selection, which setup clears so that an earlier test's
 * selection cannot carry over.
 */
package game.model.mapsquares;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.controller.Coordinator;
import game.controller.MapFactory;
import game.controller.Player;
import game.model.Civilization;
import game.model.images.Images;
import game.model.military.Army;
import game.model.military.TaskForce;
import game.model.physical.SetTerrainEffects;
import game.view.FrameDimensions;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** The layout of the units frame and selection in it (needs a display). */
public class MapSquareCellTest {
    private Civilization rome;
    private Civilization carthage;
    private MapSquare square;

    @Before
    public void world() {
        Images.read();
        SetTerrainEffects.set();
        MapFactory.generateFlatMap(2, 2);
        Civilization.newGame();
        rome = new Civilization("Roman");
        carthage = new Civilization("Carthaginian");
        Player.setCivilization(rome);
        square = Coordinator.getMapSquare(1, 1);
        Coordinator.setSelectedSquare(square);
        // Both cells are cleared, so no selection from a previous test survives into this one.
        Selection.setTaskForceCell(null);
        Selection.setUnitCell(null);
    }

    /** A phalanx box is 34 wide (5 + a 24 wide unit + 5), and 5 apart from the next. */
    @Test
    public void eachCivilizationGetsItsBlockAndRowsWrapAtThePanelWidth() {
        // Boxes per row, using a stride of 39 (a 34 wide box plus a 5 gap). Rome gets perRow + 1
        // phalanxes, so exactly one of them wraps to a second row.
        int perRow = (FrameDimensions.getTaskForcePanelWidth() - 6) / 39;
        List romans = new ArrayList();
        for (int n = 0; n <= perRow; n++)
            romans.add(RandomSquares.getUnit(rome, "Phalanx", n, square));
        Army punic = RandomSquares.getUnit(carthage, "Phalanx", 1, square);
        // The cell is built only after every army is placed, so the layout counts all of them.
        MapSquareCell.newInstance();
        MapSquareCell cell = MapSquareCell.getInstance();
        // The width is a 5 margin plus perRow strides; with perRow 3 this is 5 + 117 = 122.
        assertEquals(5 + perRow * 39, cell.getWidth());
        // The height is a 10 top offset, then Rome's two rows of 102 plus a 5 gap, then Carthage's
        // one row plus 5: 10 + 209 + 107 = 326.
        assertEquals(10 + (2 * 102 + 5) + (102 + 5), cell.getHeight());
        // The last box of Rome's first row starts at 5 + (perRow - 1) * 39, so its corner selects
        // the phalanx at index perRow - 1.
        assertTrue(cell.selectTaskForce(5 + (perRow - 1) * 39, 10));
        assertSame(romans.get(perRow - 1), Selection.getTaskForce());
        assertTrue(cell.selectTaskForce(5, 10 + 102));
        assertSame(romans.get(perRow), Selection.getTaskForce());
        // Below Rome's whole block (two rows and its 5 gap) Carthage's block begins, so this point
        // selects its phalanx.
        assertTrue(cell.selectTaskForce(5, 10 + 2 * 102 + 5));
        assertSame(punic, Selection.getTaskForce());
    }

    @Test
    public void aUnitIsSelectedUnderThePointerAndTheTaskForceStays() throws Exception {
        Army lone = RandomSquares.getUnit(rome, "Phalanx", 1, square);
        TaskForce legion = new TaskForce("Legion", RandomSquares.getUnit(rome, "Phalanx", 2, square));
        Army light = RandomSquares.getUnit(rome, "Light Cavalry", 1, square);
        legion.addArmy(light);
        MapSquareCell.newInstance();
        MapSquareCell cell = MapSquareCell.getInstance();
        // Building the cell selects the first Roman box, the lone phalanx at x 5; the legion's box
        // follows at x 44.
        assertSame(lone, Selection.getTaskForce());
        // The legion's box starts at x 44; its units start 5 in and 18 down, each 24 wide.
        assertTrue(cell.selectUnit(44 + 5 + 24 + 1, 10 + 18 + 40));
        // The point x 74 falls in the legion's second unit slot, so the light cavalry becomes the
        // unit, while the selected task force stays the lone phalanx.
        assertSame(light, Selection.getUnit());
        assertSame(lone, Selection.getTaskForce());
        // A point 5 down in the legion's box lies above where units start (18 down), so no unit is
        // hit.
        assertFalse(cell.selectUnit(44 + 5 + 1, 10 + 5));
        // x 39 lies in the gap between the first box (5 up to 39) and the legion's box (from 44),
        // so no task force is hit, and neither selection changes.
        assertFalse(cell.selectTaskForce(39, 50));
        assertSame(light, Selection.getUnit());
        assertSame(lone, Selection.getTaskForce());
    }
}

/*
 * Drives MapInputMode with synthetic mouse clicks and arrow keys on a shared 8 by 12 flat map,
 * then checks the order the selected army ends with. It also checks that TickManager ticks carry
 * the army to that square. The map, civilization and options are built once for the class. Before
 * each test a fresh, newly numbered Phalanx is placed at (3, 6) and selected, so no test inherits
 * another's orders. Click pixels come from the tile geometry in click(MapSquare).
 */
package game.controller.inputmodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import game.controller.Coordinator;
import game.controller.MapFactory;
import game.controller.Player;
import game.controller.TickManager;
import game.model.Civilization;
import game.model.images.Images;
import game.model.mapsquares.MapSquare;
import game.model.mapsquares.RandomSquares;
import game.model.mapsquares.Selection;
import game.model.mapsquares.TaskForceCell;
import game.model.military.Army;
import game.model.physical.Direction;
import game.model.physical.LandCover;
import game.model.physical.LandForm;
import game.model.physical.SetTerrainEffects;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Move orders from the map: Move and a click, the arrow keys and a click (needs a display). */
public class MapInputModeTest
{
  private static Civilization civ;
  /**
   * Incremented before each test, so every army gets its own number.
   */
  private static int number = 0;
  private Army army;

  @BeforeClass
  public static void world()
  {
    Images.read();
    SetTerrainEffects.set();
    MapFactory.generateFlatMap(8, 12);
    civ = new Civilization("Roman");
    Player.setCivilization(civ);
    Coordinator.setOptions();
  }

  @Before
  public void selectNewArmy()
  {
    army = RandomSquares.getUnit(civ, "Phalanx", ++number, Coordinator.getMapSquare(3, 6));
    Selection.setTaskForceCell(new TaskForceCell(army, 0, 0));
  }

  /** a click on the centre of the square's tile */
  private static MouseEvent click(MapSquare square)
  {
    // Tiles are 80 px wide and rows 20 px apart, with odd rows shifted 40 px right; the extra 40
    // and 20 reach the tile centre. For example, square (4, 2) gives x = 320 + 0 + 40 = 360 and y
    // = 40 + 20 = 60.
    int x = square.getXLoc() * 80 + (square.getYLoc() % 2) * 40 + 40;
    int y = square.getYLoc() * 20 + 20;
    return click(x, y);
  }

  private static MouseEvent click(int x, int y)
  {
    // The event is a single click (count 1) with no modifiers and no popup trigger, sourced from a
    // throwaway panel.
    return new MouseEvent(new JPanel(), MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1, false);
  }

  private void followOrders(MapSquare target)
  {
    // The orders are drawn before they are followed, so drawing the planned path is exercised in
    // every move test.
    BufferedImage image = new BufferedImage(700, 300, BufferedImage.TYPE_INT_RGB);
    army.drawStrategicOrders(image.createGraphics());
    // At most 200 ticks, stopping as soon as the army reaches the target; the assert then fails if
    // it never got there.
    for (int tick = 0; tick < 200 && army.getLocation() != target; tick++)
      new TickManager().run();
    assertEquals(target, army.getLocation());
  }

  @Test
  public void moveThenClickGivesAPathTheArmyFollows()
  {
    MapSquare target = Coordinator.getMapSquare(4, 2);
    MapInputMode.move();
    MapInputMode.leftButton(click(target));
    assertEquals(target, army.finalSquare());
    followOrders(target);
  }

  @Test
  public void arrowKeysThenClickGiveAPathTheArmyFollows()
  {
    // The target is one step east and then one step north of the army's square, matching the two
    // arrow keys below.
    MapSquare target = Direction.NORTH.nextSquare(Direction.EAST.nextSquare(army.getLocation()));
    MapInputMode.arrowKey(Direction.EAST);
    MapInputMode.arrowKey(Direction.NORTH);
    // Arrows commits on any left click, wherever it lands.
    MapInputMode.leftButton(click(Coordinator.getMapSquare(0, 0)));
    assertEquals(target, army.finalSquare());
    followOrders(target);
  }

  @Test
  public void anOceanTargetGivesNoOrder()
  {
    MapSquare ocean = Coordinator.getMapSquare(5, 9);
    ocean.setTerrain(LandForm.OCEAN, LandCover.NONE, LandCover.NONE);
    MapInputMode.move();
    MapInputMode.leftButton(click(ocean));
    MapInputMode.move();
    assertFalse(army.hasStrategicOrders());
  }

  /**
   * near the upper-left and upper-right sides of a tile; the lower half of a bottom-row tile and
   * the right half of a last-column tile
   */
  @Test
  public void clicksNearTileSidesFindTheTileUnderThem()
  {
    // Square (3, 6) has its centre at (280, 140). The first two clicks are 12 px above it and 10
    // px to either side. Square (3, 11), on an odd row, centres at (320, 240), and (310, 245) is
    // below and left of it. Square (7, 1) centres at (640, 40), and (650, 45) is right of and
    // below its centre.
    assertEquals(Coordinator.getMapSquare(3, 6), Coordinator.getSquareAt(click(270, 128)));
    assertEquals(Coordinator.getMapSquare(3, 6), Coordinator.getSquareAt(click(290, 128)));
    assertEquals(Coordinator.getMapSquare(3, 11), Coordinator.getSquareAt(click(310, 245)));
    assertEquals(Coordinator.getMapSquare(7, 1), Coordinator.getSquareAt(click(650, 45)));
  }

  @Test
  public void aClickOnTheArmysOwnSquareDrawsNoLeg()
  {
    MapInputMode.move();
    MapInputMode.leftButton(click(army.getLocation()));
    // The army already stands on the target, so followOrders runs no tick, but the order is still
    // drawn first.
    followOrders(army.getLocation());
  }
}

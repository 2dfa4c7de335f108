/*
 * Checks UnitOrders.nextArmy, which picks the army to select after the current task force, on a 4
 * by 4 map holding two Roman phalanxes and one Hun horde. The armies are built once for the class.
 * Before each test the player is set back to Rome, since one test switches to a new civilization.
 * nextAfter selects a given army through Selection and returns what nextArmy picks.
 */
package game.model.ai;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import game.controller.Coordinator;
import game.controller.MapFactory;
import game.controller.Player;
import game.model.Civilization;
import game.model.images.Images;
import game.model.mapsquares.RandomSquares;
import game.model.mapsquares.Selection;
import game.model.mapsquares.TaskForceCell;
import game.model.military.Army;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Next TF: UnitOrders.nextArmy from the selected task force (needs a display). */
public class UnitOrdersTest
{
  private static Civilization roman;
  private static Army first, second, foreign;

  @BeforeClass
  public static void world()
  {
    Images.read();
    MapFactory.generateFlatMap(4, 4);
    roman = new Civilization("Roman");
    Civilization hun = new Civilization("Hun");
    // The armies stand at (1, 1), (2, 3) and (3, 3). From the second Roman army or from the horde,
    // the expected next army is back at (1, 1).
    first = RandomSquares.getUnit(roman, "Phalanx", 1, Coordinator.getMapSquare(1, 1));
    second = RandomSquares.getUnit(roman, "Phalanx", 2, Coordinator.getMapSquare(2, 3));
    foreign = RandomSquares.getUnit(hun, "Horde", 1, Coordinator.getMapSquare(3, 3));
  }

  @Before
  public void romanPlayer()
  {
    Player.setCivilization(roman);
  }

  private static Army nextAfter(Army selected)
  {
    Selection.setTaskForceCell(new TaskForceCell(selected, 0, 0));
    return UnitOrders.nextArmy();
  }

  @Test
  public void nextTFStepsThroughThePlayersArmiesWrappingAroundTheMap()
  {
    assertSame(second, nextAfter(first));
    assertSame(first, nextAfter(second));
  }

  @Test
  public void nextTFFromAForeignTaskForceGoesToThePlayersNextArmy()
  {
    assertSame(first, nextAfter(foreign));
  }

  /**
   * The timeout makes a search that finds none of the player's armies fail if it never ends.
   */
  @Test(timeout = 10000)
  public void nextTFWithNoArmyOfThePlayersGivesNone()
  {
    // The new Gaul civilization owns no army on the map, so nothing can be picked.
    Player.setCivilization(new Civilization("Gaul"));
    assertNull(nextAfter(foreign));
  }
}

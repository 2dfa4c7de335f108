/*
 * Checks that the move to the nearest friendly force picks a square holding more than one army
 * over a nearer square with just one. On a 4 by 10 flat map, one province holds (1,2), with one
 * phalanx, and (1,8), with two. The moving phalanx stands at (1,4), nearer the lone one, yet its
 * final square must be (1,8).
 */
package game.model.orders;

import static org.junit.Assert.assertEquals;

import game.controller.Coordinator;
import game.controller.MapFactory;
import game.model.Civilization;
import game.model.Province;
import game.model.mapsquares.MapSquare;
import game.model.mapsquares.RandomSquares;
import game.model.military.Army;
import game.model.physical.SetTerrainEffects;

import org.junit.Test;

/** "Move to the nearest friendly military force". */
public class MoveToNearestForceTest
{
  static {
    // ErrorDisplay.exit shows a dialog before System.exit; headless, the dialog throws
    // HeadlessException first, so a test never hangs on it.
    System.setProperty("java.awt.headless", "true");
  }

  @Test
  public void theNearestForceIsASquareWithMoreThanOneArmy()
  {
    SetTerrainEffects.set();
    MapFactory.generateFlatMap(4, 10);
    Civilization civ = new Civilization("Roman");
    MapSquare lone = Coordinator.getMapSquare(1, 2);
    MapSquare force = Coordinator.getMapSquare(1, 8);
    Province province = new Province("Latium", civ);
    civ.addProvince(province);
    province.addMapSquare(lone);
    province.addMapSquare(force);
    RandomSquares.getUnit(civ, "Phalanx", 1, lone);
    RandomSquares.getUnit(civ, "Phalanx", 2, force);
    RandomSquares.getUnit(civ, "Phalanx", 3, force);
    Army army = RandomSquares.getUnit(civ, "Phalanx", 4, Coordinator.getMapSquare(1, 4));
    assertEquals(force, new MoveToNearestForce(army).finalSquare());
  }
}

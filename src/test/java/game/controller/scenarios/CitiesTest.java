/*
 * Builds the Attila and Dawn scenarios from a fixed seed and checks the cities they create.
 * MoveToCapital leads both a Hun horde and a Roman phalanx to Rome. Dawn gives six civilizations,
 * each holding exactly one city that bears its name, stands on its capital square, and is an enemy
 * of every other civilization but not of itself.
 */
package game.controller.scenarios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.controller.Coordinator;
import game.libraries.general.Rand;
import game.model.Civilization;
import game.model.mapsquares.MapSquare;
import game.model.mapsquares.RandomSquares;
import game.model.military.Army;
import game.model.orders.MoveToCapital;
import game.model.physical.SetTerrainEffects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/** Scenario cities: a civilization's first city is its capital. */
public class CitiesTest
{
  static {
    // ErrorDisplay.exit shows a dialog before System.exit; headless, the dialog throws
    // HeadlessException first, so a test never hangs on it.
    System.setProperty("java.awt.headless", "true");
  }

  @Test
  public void theHunsMarchOnRomeAndTheRomansHoldIt()
  {
    SetTerrainEffects.set();
    // The fixed seed keeps the generated scenario the same between runs.
    Rand.setSeed(42);
    new Attila().create();
    Civilization roman = Civilization.get("Roman");
    Army hun = RandomSquares.getUnit(Civilization.get("Hun"), "Horde", 9,
        Coordinator.getMapSquare(7, 0));
    Army legion = RandomSquares.getUnit(roman, "Phalanx", 9, Coordinator.getMapSquare(0, 0));
    // The Hun order names Rome's civilization as its target; the Roman army's one-argument order
    // is expected to end at Rome as well.
    assertEquals("Rome", new MoveToCapital(hun, roman).finalSquare().getCityName());
    assertEquals("Rome", new MoveToCapital(legion).finalSquare().getCityName());
  }

  @Test
  public void dawnMakesSixSingleCityCivilizationsAllEnemies()
  {
    SetTerrainEffects.set();
    Rand.setSeed(42);
    Scenario dawn = new Dawn();
    Civilization.newGame();
    dawn.create();
    List cityCivs = new ArrayList();
    // Every city square adds its controlling civilization to the list, once per city.
    for (Iterator i = Coordinator.mapIterator(); i.hasNext(); ) {
      MapSquare square = (MapSquare) i.next();
      if (square.hasCity()) {
        Civilization civ = square.getControllingCiv();
        assertEquals(square.getCityName(), civ.getName());
        assertSame(square, civ.getCapital());
        cityCivs.add(civ);
      }
    }
    int civs = 0;
    for (Iterator i = Civilization.iterator(); i.hasNext(); civs++) {
      Civilization civ = (Civilization) i.next();
      // Each civilization must be removed from the city list. Because every city added one entry,
      // an empty list at the end means one city per civilization and no city outside the iterated
      // ones.
      assertTrue(cityCivs.remove(civ));
      for (Iterator j = Civilization.iterator(); j.hasNext(); ) {
        Civilization other = (Civilization) j.next();
        // Enemy status must be true for every pair of different civilizations and false for a
        // civilization against itself.
        assertEquals(civ != other, civ.isEnemy(other));
      }
    }
    assertEquals(6, civs);
    assertTrue(cityCivs.isEmpty());
  }
}

package game.controller.scenarios;

import static org.junit.Assert.assertEquals;

import game.controller.Coordinator;
import game.libraries.general.Rand;
import game.model.Civilization;
import game.model.mapsquares.RandomSquares;
import game.model.military.Army;
import game.model.orders.MoveToCapital;
import game.model.physical.SetTerrainEffects;

import org.junit.Test;

/** A civilization's first city is its capital. */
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
    Rand.setSeed(42);
    new Attila().create();
    Civilization roman = Civilization.get("Roman");
    Army hun = RandomSquares.getUnit(Civilization.get("Hun"), "Horde", 9,
        Coordinator.getMapSquare(7, 0));
    Army legion = RandomSquares.getUnit(roman, "Phalanx", 9, Coordinator.getMapSquare(0, 0));
    assertEquals("Rome", new MoveToCapital(hun, roman).finalSquare().getCityName());
    assertEquals("Rome", new MoveToCapital(legion).finalSquare().getCityName());
  }
}

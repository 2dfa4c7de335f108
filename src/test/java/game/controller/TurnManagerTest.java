/*
 * Runs whole turns through Coordinator.oneTurn and checks what a turn changes: the turn number and
 * year, the economy's last-turn tax base, and the healing of a damaged element. endTurn polls
 * until TurnId.getCurrent() returns a different object, so a test continues only once the turn has
 * finished, or fails after about a minute.
 */
package game.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import game.controller.scenarios.Delenda;
import game.libraries.general.Rand;
import game.model.Civilization;
import game.model.econ.Economy;
import game.model.images.Images;
import game.model.mapsquares.RandomSquares;
import game.model.military.Army;
import game.model.military.Element;
import game.model.physical.SetTerrainEffects;

import org.junit.Test;

/** Runs whole turns as the End Turn button does; needs a display (CI runs under xvfb-run). */
public class TurnManagerTest
{
   /**
    * Images and terrain effects are loaded once for the class, before either test runs.
    */
   static
   {
      Images.read();
      SetTerrainEffects.set();
   }

   private static void endTurn() throws InterruptedException
   {
      TurnId before = TurnId.getCurrent();
      Coordinator.oneTurn();
      // The loop polls every 100 ms, up to 600 times (about 60 seconds). It compares TurnId
      // objects by identity, so a new current TurnId marks the end of the turn.
      for (int wait = 0; wait < 600 && TurnId.getCurrent() == before; wait++)
         Thread.sleep(100);
      assertNotSame("the turn did not finish", before, TurnId.getCurrent());
   }

   @Test
   public void turnAdvancesTheYearAndRunsTheEconomy() throws InterruptedException
   {
      // A fixed seed makes the Delenda scenario and its economy the same on every run.
      Rand.setSeed(42);
      Civilization.newGame();
      new Delenda().create();
      Player.setCivilization(Civilization.get("Roman"));
      Civilization.allEconomicsTurns();
      Economy economy = Civilization.get("Roman").getCivEconomy();
      // The tax base is read after the start-up economic turns; after one turn it must reappear
      // unchanged as the last-turn value.
      float taxBase = economy.getEconomicInfo(Economy.PRODUCTION_TAX_BASE);

      endTurn();

      assertEquals(2, TurnId.getCurrent().getTurnNumber());
      assertEquals("259BC", TurnId.getCurrent().yearString());
      assertEquals(taxBase, economy.getEconomicInfo(Economy.PRODUCTION_TAX_BASE_LAST_TURN), 0);
   }

   @Test
   public void turnHealsWoundedArmies() throws InterruptedException
   {
      Civilization.newGame();
      TurnId.setTurn(-264);
      MapFactory.generateFlatMap(1, 1);
      Army unit = RandomSquares.getUnit(new Civilization("Roman"), "Phalanx", 1, Coordinator.getMapSquare(0, 0));
      Element hoplite = (Element) unit.listElements().iterator().next();
      // One point of damage; the assert after the turn expects the element back at its maximum
      // health.
      hoplite.takeDamage(1);

      endTurn();

      assertEquals(hoplite.maxHealth(), hoplite.getHealth(), 0);
   }
}

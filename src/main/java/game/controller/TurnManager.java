/*
 * Runs one game turn on a background thread and refuses to start while the previous turn is still
 * running. A turn runs in this order: armies start their turn, ten movement ticks each followed by
 * encounters, a combat report, armies end their turn, economics and population for all
 * civilizations, a map refresh, and a five-year turn advance. The static instance is set in the
 * constructor and cleared as the last step of run. Clearing it lets the next turn start.
 */
package game.controller;

import game.model.Civilization;
import game.model.mapsquares.MapSquare;
import game.model.military.Army;
import game.model.military.BattleTaskForce;
import game.model.military.CombatReports;
import game.view.output.Output;

import java.util.Iterator;

public class TurnManager implements Runnable
{
   private static volatile TurnManager instance = null;

   public static void startTurnManager()
   {
      if (instance != null)
      {
         Output.out.println("Still running last turn, cannot start a new one");
         return;
      }
      new TurnManager();
   }

   private static int TICKS_PER_TURN = 10;

   private Thread thread = new Thread(this);

   private TurnManager()
   {
      // The thread holds this instance, so run starts as soon as startTurnManager creates it;
      // instance is set first, so a run that ends at once still clears it.
      instance = this;
      thread.start();
   }

   public void run()
   {
      Output.out.println("Starting " + TurnId.getCurrent());
      armies(true);
      movement();
      Output.out.println(CombatReports.getReport());
      armies(false);
      economics();
      population();
      Coordinator.refreshMap();
      Output.out.println(TurnId.getCurrent() + " complete");
      Coordinator.getMainMap().logUnits();
      Output.out.printline();
      // Adds five years, and the turn number rises by one.
      TurnId.increment(5);
      instance = null;
   }

   private void movement()
   {
      EncounterManager encounterManager = new EncounterManager();
      for (int ind = 0; ind < TICKS_PER_TURN; ind++)
      {
         (new TickManager()).run();
         Coordinator.refreshMap();
         // Encounters are checked after each tick's movement, with a map refresh before and after.
         encounterManager.newTick();
         Coordinator.refreshMap();
      }
   }

   /** newTurn (start) or endTurn (healing) for every top-level army on the map */
   private void armies(boolean start)
   {
      for (Iterator squares = Coordinator.mapIterator(); squares.hasNext();)
      {
         Iterator civs = ((MapSquare) squares.next()).getArmyData().civilizationIterator();
         while (civs.hasNext())
         {
            Iterator units = ((BattleTaskForce) civs.next()).listUnits().iterator();
            // Visits every army listed by each civilization's task force on every map square.
            while (units.hasNext())
               if (start)
                  ((Army) units.next()).newTurn();
               else
                  ((Army) units.next()).endTurn();
         }
      }
   }

   private void economics()
   {
      Civilization.allEconomicsTurns();
   }

   private void population()
   {
      Civilization.allPopulationTurns();
   }
}

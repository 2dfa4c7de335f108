package game.controller;

import game.model.Civilization;
import game.model.military.CombatReports;
import game.view.output.Output;

public class TurnManager implements Runnable
{
   private static TurnManager instance = null;

   public static void startTurnManager()
   {
      // Only one turn runs at a time; instance is cleared at the end of run.
      if (instance != null)
      {
         Output.out.println("Still running last turn, cannot start a new one");
         return;
      }
      instance = new TurnManager();
   }

   private static int TICKS_PER_TURN = 10;

   private Thread thread = new Thread(this);

   private TurnManager()
   {
      // The thread holds this instance, so run starts as soon as startTurnManager creates it.
      thread.start();
   }

   public void run()
   {
      Output.out.println("Starting " + TurnId.getCurrent());
      movement();
      Output.out.println(CombatReports.getReport());
      economics();
      population();
      Coordinator.refreshMap();
      Output.out.println(TurnId.getCurrent() + " complete");
      Coordinator.getMainMap().logUnits();
      Output.out.printline();
      // Advanced before instance is cleared, so the next started turn sees the new TurnId.
      TurnId.increment(5);
      instance = null;
   }

   private void movement()
   {
      EncounterManager encounterManager = new EncounterManager();
      // Ten ticks per turn; the map is refreshed after moves and again after encounters.
      for (int ind = 0; ind < TICKS_PER_TURN; ind++)
      {
         (new TickManager()).run();
         Coordinator.refreshMap();
         encounterManager.newTick();
         Coordinator.refreshMap();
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

/*
 * Walks the main map row by row, with the row index in the outer loop and the column index in the
 * inner loop, to find armies. issue has each army of a computer-directed civilization that lacks
 * strategic orders get a new one through its civilization. withOrders collects every army that
 * already has strategic orders. nextArmy finds the army after the current selection among the
 * player's armies: first in the same group, then square by square with wrap-around. All three read
 * map state through Coordinator and Selection.
 */
package game.model.ai;

import game.controller.Coordinator;
import game.controller.Player;
import game.model.Civilization;
import game.model.MainMap;
import game.model.mapsquares.ArmyData;
import game.model.mapsquares.MapSquare;
import game.model.mapsquares.Selection;
import game.model.military.Army;
import game.model.military.BattleTaskForce;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class UnitOrders
{

//----------------------------------------------------------------------
//  static data member functions
//----------------------------------------------------------------------

    public static void issue()
    {
        MainMap map = Coordinator.getMainMap();
        int mapWidth  = map.getWidth();
        int mapHeight = map.getHeight();
        int i, j;

        for(j=0; j<mapHeight; j++)
        {
            for(i=0; i<mapWidth; i++)
            {
                MapSquare square = Coordinator.getMapSquare(i, j);
                ArmyData armyData = square.getArmyData();
                // Yields the BattleTaskForce entries on this square; each is tied to its
                // civilization through getCiv.
                Iterator iterator = armyData.civilizationIterator();
                while(iterator.hasNext())
                {
                    BattleTaskForce battleTaskForce = (BattleTaskForce) iterator.next();
                    Civilization civ = battleTaskForce.getCiv();
                    if (civ.isComputerDirected())
                    {
                        Collection listUnits = battleTaskForce.listUnits();
                        Iterator unitIterator = listUnits.iterator();
                        while (unitIterator.hasNext())
                        {
                            Army army = (Army) unitIterator.next();

                            // Armies that already hold strategic orders are skipped, so issue only
                            // fills gaps and does not override orders already given.
                            if (!army.hasStrategicOrders())
                            {
                                civ.unitOrders(army);
                            }
                        }
                    }
                }
            }
        }
    }

    public static Collection withOrders()
    {
        // A new list on each call, filled in map-scan order.
        Collection units = new ArrayList();
        MainMap map = Coordinator.getMainMap();
        int mapWidth  = map.getWidth();
        int mapHeight = map.getHeight();
        int i, j;

        for(j=0; j<mapHeight; j++)
        {
            for(i=0; i<mapWidth; i++)
            {
                MapSquare square = Coordinator.getMapSquare(i, j);

                // Squares without task forces are skipped before their army data is read.
                if (square.hasTaskForces())
                {
                    ArmyData armyData = square.getArmyData();
                    Iterator iterator = armyData.civilizationIterator();
                    while(iterator.hasNext())
                    {
                        BattleTaskForce battleTaskForce = (BattleTaskForce) iterator.next();
                        battleTaskForce.getCiv();
                        Collection listUnits = battleTaskForce.listUnits();
                        Iterator unitIterator = listUnits.iterator();
                        while (unitIterator.hasNext())
                        {
                            Army army = (Army) unitIterator.next();

                            // Armies of every civilization are collected, whether human or
                            // computer directed.
                            if (army.hasStrategicOrders())
                            {
                                units.add(army);
                            }
                        }
                    }
                }
            }
        }

        return units;
    }

    public static Army nextArmy()
    {
        Army selectedArmy = Selection.getTaskForce();
        // With nothing selected there is no starting point, so null is returned at once.
        if (selectedArmy == null) return null;

        MapSquare square = selectedArmy.getLocation(); 
        ArmyData      armyData      = square.getArmyData(); 
        // A selected army of another civilization leaves no group of the player's here, so the
        // scan goes on from the next square.
        BattleTaskForce battleTaskForce = armyData.getTaskForce(Player.getCiv());
        // An empty list is the fallback, so the loop below runs zero times when the player has no
        // group here.
        Collection    listUnits     = new ArrayList();
        if (battleTaskForce != null) listUnits = battleTaskForce.listUnits();
        boolean gotSelected = false;

        Iterator iterator;

        iterator = listUnits.iterator();
        // Returns the army right after the selected one in the group's list. For example, with
        // [A,B,C] and B selected, it returns C. If C is selected, the loop ends and the map scan
        // below takes over.
        while (iterator.hasNext())
        {
            Army army  = (Army) iterator.next();
            if (gotSelected) return army;
            if (army == selectedArmy) gotSelected = true;
        }

        // A null from nextSquare marks the end of the map; the scan then wraps to square (0,0).
        square = square.nextSquare();
        if (square == null)
        {
            MainMap map = Coordinator.getMainMap();
            square = map.getMapSquare(0, 0);
        }

        // Scan the map square by square, wrapping around at the end.
        while(true)
        {
            // The loop stops at the latest back on the selected army's square. That square can
            // yield its first army, possibly the selected one again, else there is none: null.
            if (square.hasTaskForces())
            {
                armyData      = square.getArmyData(); 
                battleTaskForce = armyData.getTaskForce(Player.getCiv());
                if (battleTaskForce != null)
                {
                    listUnits     = battleTaskForce.listUnits();
                    Iterator unitIterator = listUnits.iterator();
                    if (unitIterator.hasNext())
                    {
                        // The first army of the first square, in scan order, that holds a player
                        // group is returned.
                        return (Army) unitIterator.next();
                    }
                }
            }
            if (square == selectedArmy.getLocation()) return null;

            square = square.nextSquare();
            if (square == null)
            {
                MainMap map = Coordinator.getMainMap();
                square = map.getMapSquare(0, 0);
            }
        }
    }

}

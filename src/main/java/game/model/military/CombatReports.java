/*
 * Records before-and-after snapshots of armies in combat, grouped by map square, and formats them
 * into a text report for the turn. A static current instance is created lazily by addEvent and
 * collects events until getReport returns its text and clears it, so each report covers only the
 * events since the previous call. Each army is meant to be added twice per square, once before
 * fighting and once after; the first snapshot goes to start, later ones to finish.
 */
package game.model.military;

import game.controller.TurnId;
import game.model.mapsquares.MapSquare;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CombatReports {

    /**
     * Shared accumulator; null means no event has been recorded since the last report.
     */
    public static CombatReports current = null;

    public static void addEvent(MapSquare square, Army army) {
        if (current == null) current = new CombatReports();
        current.add(square, army);
    }
    
    public static void addEvent(MapSquare square, BattleTaskForce battleTF) {
        // Snapshots each army listed in the task force at the time of the call.
        for (Iterator i = battleTF.listUnits().iterator(); i.hasNext();) {
            Army army = (Army) i.next();
            addEvent(square, army);
        }
    }
    
    public static String getReport() {
        if (current == null) {
            return "No combat has occurred";
        } else {
            // Clearing before formatting starts a fresh report for the next events.
            CombatReports reports = current;
            current = null;
            return reports.toString();
        }
    }
    
    private Map locations;
    private TurnId turnId;
    
    private CombatReports() { 
        locations = new HashMap();
        // The turn is captured when the first event of a report arrives.
        turnId = TurnId.getCurrent();
    }

    public void add(MapSquare mapSquare, Army army) {
        // We search the square
        Square square = (Square) locations.get(mapSquare);
        if (square == null) {
            // If none is found, we create one and record it
            square = new Square(mapSquare);
            locations.put(mapSquare, square);
        }
        // We add the army to the square
        square.add(army);
    }

    public String toString() {
        String result = "COMBAT " + turnId;
        // Squares appear in HashMap iteration order, not in the order they were added.
        for (Iterator i = locations.values().iterator(); i.hasNext(); ) {
            Square square = (Square) i.next();
            result += "\r\n" + square;
        }
        return result;
    }

    
    private class Square {
        
        MapSquare square;
        Map start;
        Map finish;

        public Square(MapSquare _square) {
            square = _square;
            start = new HashMap();
            finish = new HashMap();
        }
        
        public void add(Army army) {
            // We create a snapshot
            InnerUnit unit = new InnerUnit(army);
            // Depending on whether we've already seen the unit
            // we store the snapshot in different maps
            if (start.get(army) != null) {
                // A repeat sighting overwrites finish, so only the latest snapshot counts as the
                // outcome.
                finish.put(army, unit);
            } else {
                start.put(army, unit);
            }
        }
        
        public String toString() {
            // We print the squares name
            String result = "In " + square.getName();
            // For each unit in the square
            for (Iterator l = start.values().iterator(); l.hasNext(); ) {
                // We retrieve the first snapshot
                InnerUnit startUnit = (InnerUnit) l.next();
                // And recreate the unit identifier
                Army army = startUnit.getUnit();
                // The label is built from the live army, so it shows its current civilization and
                // name.
                String armyId = army.getCiv() + " " + army.getName();
                float startHealth = startUnit.getHealth();
                float startAttack = startUnit.getAttack();
                result += "\r\n" + "    " + armyId;
                // We retrieve the second snapshot
                InnerUnit finishUnit = (InnerUnit) finish.get(army);
                // If we haven't found it,
                if (finishUnit == null) {
                    // The unit was destroyed
                    result += ("\r\n      attack " + startAttack +
                               "\r\n      health " + startHealth +
                               "\r\n      destroyed");
                } else {
                    float finishHealth = finishUnit.getHealth();
                    float finishAttack = finishUnit.getAttack();
                    // Otherwise we print state changes (or the lack thereof)
                    if (finishHealth != startHealth || finishAttack != startAttack) {
                        // We compute the states
                        result += "\r\n      attack " + startAttack;
                        // Only drops are shown: start attack 10 and finish 7 prints "attack 10.0
                        // down to 7.0", while a rise prints just the start value.
                        if (finishAttack < startAttack) {
                            result += " down to " + finishAttack;
                        }
                        result += "\r\n      health " + startHealth;
                        if (finishHealth < startHealth) {
                            result += " down to " + finishHealth;
                        }
                    } else {
                        // Nothing occurred
                        result += ("\r\n      attack " + startAttack +
                                   "\r\n      health " + startHealth +
                                   "\r\n      unharmed");
                    }
                    // Finally we check if the unit retreated
                    MapSquare finishSquare = army.getLocation();
                    // Retreat uses the army's location at report time, not at its second snapshot;
                    // a null location prints nothing.
                    if (finishSquare != null && finishSquare != square) {
                        result += "\r\n      retreated to " +
                                finishSquare.getName();
                    }
                }
            }
            return result;
        }
    }
    
    
    private class InnerUnit {
        
        Army unit;
        float health;
        float attack;
        
        public InnerUnit(Army _unit) {
            // Values are copied at construction, so later damage to the army does not change the
            // snapshot.
            unit = _unit;
            health = unit.getHealth();
            attack = unit.getAttackStrength();
        }
        
        public Army getUnit() { return unit; }
        
        public float getHealth() { return health; }
        
        public float getAttack() { return attack; }
    }
}

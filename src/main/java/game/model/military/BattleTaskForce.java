/*
 * Holds a list of armies, kept free of duplicates by addArmy, and reports their combined figures
 * through Aggregate and the small Value adapters, summing some figures and averaging others.
 * Civilization and location come from the first army in the list. moveUnitsTo folds every listed
 * army into one TaskForce, which then becomes the only entry. getTempTaskForce builds a
 * TempTaskForce from the same armies.
 */
package game.model.military;

import game.libraries.general.Aggregate;
import game.model.Civilization;
import game.model.mapsquares.MapSquare;
import game.view.output.ErrorDisplay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class BattleTaskForce { 
    
    /**
     * Armies in insertion order; after moveUnitsTo it holds only the merged task force.
     */
    protected List unitsInTF;
    
    public BattleTaskForce() {
        unitsInTF = new ArrayList();
    }
    
    public BattleTaskForce(Army startUnit) {
        this();
        addArmy(startUnit);
    }

    public void addArmy (Army army) {
        // Adding the same army twice keeps a single entry.
        if (!unitsInTF.contains(army)) {
            unitsInTF.add(army);
        }
    }
    
    public TaskForce moveUnitsTo(TaskForce target) {
        TaskForce actualTaskForce;
        // A Unit target is not filled directly; a new TaskForce with its name, civilization and
        // location receives the armies instead.
        if (target instanceof Unit) {
            actualTaskForce = new TaskForce(target.getName(), target.getCiv(),
                                            target.getLocation());
        } else {
            actualTaskForce = target;
        }
        // All sub-units are gathered before any is added, and the receiving task force is skipped
        // so it is never added into itself.
        Collection units = new ArrayList();
        for (Iterator i = unitsInTF.iterator(); i.hasNext(); ) {
            Army army = (Army) i.next();
            if (army != actualTaskForce) {
                units.addAll(army.listUnits());
            }
        }
        for (Iterator i = units.iterator(); i.hasNext(); ) {
            Army army = (Army) i.next();
            try {
                actualTaskForce.addArmy(army);
            } catch (MilitaryException e) {
                // A refused addition is handed to ErrorDisplay.exit instead of being thrown to the
                // caller.
                ErrorDisplay.exit(e);
            }
        }
        // The list is reset to the merged task force alone, so getNumberOfTaskForces returns 1
        // afterwards.
        unitsInTF.clear();
        unitsInTF.add(actualTaskForce);
        return actualTaskForce;
    }

    public void removeArmy(Army army) {
        unitsInTF.remove(army);
    }
    
    public int getNumberOfTaskForces() {
        return unitsInTF.size();
    }
    
    /**
     * Returns the live list, so changes made by a caller alter this force.
     */
    public Collection listUnits() { return unitsInTF; }
    
    public TempTaskForce getTempTaskForce() {
        TempTaskForce result = null;
        // Iterates over a copy, so the loop is unaffected if unitsInTF changes while armies are
        // added; returns null when the list is empty, and the first army seeds the TempTaskForce.
        Collection collection = new LinkedList();
        for (Iterator i = unitsInTF.iterator(); i.hasNext(); ) {
            collection.add(i.next());
        }
        for (Iterator i = collection.iterator(); i.hasNext(); ) {
            try {
                Army army = (Army) i.next();
                if (result == null) {
                    result = new TempTaskForce(army);
                } else {
                    result.addArmy(army);
                }
            } catch (MilitaryException e) {
                ErrorDisplay.exit(e);
            }
        }
        return result;
    }

    public Civilization getCiv() {
        // Civilization of the first listed army, or null when the list is empty.
        Civilization civ = null;
        for (Iterator i = unitsInTF.iterator(); i.hasNext(); ) {
            Army army = (Army) i.next();
            civ = army.getCiv();
            break;
        }
        return civ;
    }

    public MapSquare getLocation() {
        // Location of the first listed army, or null when the list is empty.
        MapSquare square = null;
        for (Iterator i = unitsInTF.iterator(); i.hasNext(); ) {
            Army army = (Army) i.next();
            square = army.getLocation();
            break;
        }
        return square;
    }
    
    // HACKED and hard-coded: returns the sum over all units.
    public float getAttackStrength() {
        return Aggregate.sum(unitsInTF, new AttackStrengthValue());
    }
        
    // HACKED: returns the average over all units.
    public float getDefenseStrength() {
        return Aggregate.average(unitsInTF, new DefenseStrengthValue());
    }

    // HACKED: returns the sum over all units.
    public float getDistanceStrength() {
        return Aggregate.sum(unitsInTF, new DistanceStrengthValue());
    }
    
    // HACKED: returns the total health of all units.
    public float getHealth() {
        return Aggregate.sum(unitsInTF, new HealthValue());
    }
    
    public float getArmorPen() {
        return Aggregate.average(unitsInTF, new ArmorPenValue());
    }

    public float getMobility() {
        return Aggregate.average(unitsInTF, new MobilityValue());
    }

    public float getMorale() {
        return Aggregate.average(unitsInTF, new MoraleValue());
    }

    public Army getStrongest() {
        // Returns the army whose attack strength Aggregate finds largest.
        return (Army) Aggregate.maximumObject(unitsInTF, 
                                              new StrongestAttackValue());
    }

    public String status() {
        // The count is of listed entries, which is 1 after moveUnitsTo however many units were
        // merged.
        return getCiv() + " " + getNumberOfTaskForces() + " unit(s), " + 
        getHealth() + " health";
    }
    
    public String toString() {
        String result = "";
        for (Iterator i = unitsInTF.iterator(); i.hasNext(); ) {
            // Entries are joined with CRLF, with none before the first.
            if (result != "") result = result + "\r\n";
            result =  result + i.next();
        }
        return result;
    }
}

package game.model.mapsquares;

import game.model.Civilization;
import game.model.military.Army;
import game.model.military.BattleTaskForce;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The top-level armies on one square, in one BattleTaskForce per civilization, in the order the
 * civilizations arrived. A civilization with no army here has no group.
 */
public class ArmyData {
    private Map groups = new LinkedHashMap();

    /** Two groups of civilizations at war with each other on the same square. */
    public static class Encounter {
        public BattleTaskForce tf0;
        public BattleTaskForce tf1;

        public Encounter(BattleTaskForce tf0, BattleTaskForce tf1) {
            this.tf0 = tf0;
            this.tf1 = tf1;
        }
    }

    /**
     * Runs inside Army's constructor, so only the army's civ and identity are used.
     */
    public void addArmy(Army army) {
        BattleTaskForce group = getTaskForce(army.getCiv());
        if (group == null)
            groups.put(army.getCiv(), new BattleTaskForce(army));
        else
            group.addArmy(army);
    }

    public void removeArmy(Army army) {
        BattleTaskForce group = getTaskForce(army.getCiv());
        if (group == null)
            return;
        group.removeArmy(army);
        if (group.getNumberOfTaskForces() == 0)
            groups.remove(army.getCiv());
    }

    /** the live group of the civilization's armies, or null if it has none here */
    public BattleTaskForce getTaskForce(Civilization civ) {
        return (BattleTaskForce) groups.get(civ);
    }

    /** iterates the BattleTaskForces, one per civilization present */
    public Iterator civilizationIterator() {
        return groups.values().iterator();
    }

    public int getNumberOfCivilizations() {
        return groups.size();
    }

    public int getNumberOfTaskForces(Civilization civ) {
        BattleTaskForce group = getTaskForce(civ);
        return group == null ? 0 : group.getNumberOfTaskForces();
    }

    /** the first two civilizations here that are at war, or null */
    public Encounter getEncounter() {
        for (Iterator i = groups.keySet().iterator(); i.hasNext(); ) {
            Civilization civ = (Civilization) i.next();
            Civilization enemy = findEnemy(civ);
            if (enemy != null)
                return new Encounter(getTaskForce(civ), getTaskForce(enemy));
        }
        return null;
    }

    /** a civilization here at war with civ, or null */
    public Civilization findEnemy(Civilization civ) {
        for (Iterator i = groups.keySet().iterator(); i.hasNext(); ) {
            Civilization other = (Civilization) i.next();
            if (civ.isEnemy(other) || other.isEnemy(civ))
                return other;
        }
        return null;
    }
}

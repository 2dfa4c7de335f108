/*
 * Checks how BattleMatching pairs two sides' front lines and collects leftovers and supporting
 * elements into temporary task forces. The elements helper builds count elements of one Foot
 * archetype for a new civilization, and the first supporting of them carry the support order. The
 * members helper returns the first-level armies of the first front-line entry, which the tests
 * treat as a task force.
 */
package game.model.military;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.model.Civilization;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

public class BattleMatchingTest {
    static {
        // Set in a static block, so headless mode holds before any test in the class touches AWT.
        System.setProperty("java.awt.headless", "true");
    }

    private static List elements(String civName, int count, int supporting) {
        ElementArchetype type = new ElementArchetype("Foot");
        // The archetype must allow Support before any element is given that order.
        type.allowOrder("Support");
        Civilization civ = new Civilization(civName);
        List result = new ArrayList();
        for (int i = 0; i < count; i++) {
            Element element = new Element(type, civ);
            if (i < supporting)
                element.addOrder(SupportOrder.ORDER);
            result.add(element);
        }
        return result;
    }

    private static Collection members(List frontLine) {
        return ((TaskForce) frontLine.get(0)).listFirstLevelArmies();
    }

    /** Leftover front-line armies all join the one temporary task force built for them. */
    @Test
    public void leftoversJoinTheTemporaryTaskForce() {
        // One against three: one pair is matched and the rest are leftovers, so the second line is
        // one task force holding all three.
        BattleMatching match = new BattleMatching(elements("One", 1, 0), elements("Two", 3, 0));
        assertEquals(1, match.frontLine2.size());
        assertEquals(3, members(match.frontLine2).size());
    }

    /** An outnumbered army is joined by its support once, not twice. */
    @Test
    public void supportJoinsTheOutnumberedArmyOnce() {
        // Two against three with one supporter: the supporter joins its outnumbered partner once,
        // giving two members rather than three.
        BattleMatching match = new BattleMatching(elements("One", 2, 1), elements("Two", 3, 0));
        assertEquals(2, members(match.frontLine1).size());
    }

    /** Support keeps joining a pair that is still outnumbered while any is left. */
    @Test
    public void supportKeepsComingWhileThePairIsOutnumbered() throws MilitaryException {
        List host = elements("Two", 7, 0);
        // The seven elements are packed into one task force, so the other side fields a single
        // large group.
        TaskForce big = new TaskForce("Host", ((Army) host.get(0)).getCiv(), null);
        for (int i = 0; i < host.size(); i++)
            big.addArmy((Army) host.get(i));
        List other = new ArrayList();
        other.add(big);
        BattleMatching match = new BattleMatching(elements("One", 4, 2), other);
        // Against the group of seven, both supporters keep joining, so the first front-line entry
        // ends with four members.
        assertEquals(4, members(match.frontLine1).size());
    }

    /** Temporary task forces of an earlier deployment are disbanded with the later ones. */
    @Test
    public void aRedeploymentKeepsTheEarlierTemporaryTaskForces() {
        BattleMatching match = new BattleMatching(elements("One", 1, 0), elements("Two", 3, 0));
        final List heard = new ArrayList();
        ((TaskForce) match.frontLine2.get(0)).addObserver((observable, message) -> heard.add(message));
        // Copies of both front lines are deployed again; the first deployment's temporary task
        // force must still be disbanded by the tidy that follows.
        match.deploy(new ArrayList(match.frontLine1), new ArrayList(match.frontLine2));
        match.tidyTempTaskForces();
        assertTrue(heard.contains("Disband"));
    }
}

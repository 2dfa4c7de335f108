/*
 * Checks three things about task forces: where a member left behind by a wait order stands, how
 * damage passes from one member to the next, and how dispersion is averaged. The first test uses a
 * 2 by 1 flat map. The other two build task forces with no square.
 */
package game.model.military;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.controller.Coordinator;
import game.controller.MapFactory;
import game.model.Civilization;
import game.model.mapsquares.MapSquare;
import game.model.mapsquares.RandomSquares;
import game.model.orders.WaitOrder;

import org.junit.Test;

public class TaskForceTest {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    /** A unit left behind on garrison duty stands where the task force is, not where it was built. */
    @Test
    public void releasedUnitStandsOnTheTaskForcesSquare() throws MilitaryException {
        MapFactory.generateFlatMap(2, 1);
        MapSquare home = Coordinator.getMapSquare(0, 0);
        MapSquare front = Coordinator.getMapSquare(1, 0);
        Civilization rome = new Civilization("Roman");
        // The task force is created on home, so a release that used its starting square would put
        // the cavalry back there.
        TaskForce taskForce = new TaskForce("Scipio", rome, home);
        taskForce.addArmy(RandomSquares.getUnit(rome, "Phalanx", 1, home));
        Army cavalry = RandomSquares.getUnit(rome, "Light Cavalry", 1, home);
        taskForce.addArmy(cavalry);
        taskForce.move(front);

        // The result checked below is the cavalry standing on front, with front holding two Roman
        // task forces.
        new WaitOrder(taskForce).carryOut();

        assertEquals(front, cavalry.getLocation());
        assertEquals(2, front.getNumberOfTaskForces(rome));
    }

    /** Blows fall on one member at a time; the group is beaten only when every member is dead. */
    @Test
    public void damageFallsOnOneMemberAfterAnother() throws MilitaryException {
        ElementArchetype type = new ElementArchetype("Hoplite");
        type.setHealth(3);
        Civilization civ = new Civilization("Greek");
        TaskForce taskForce = new TaskForce("Leonidas", civ, null);
        taskForce.addArmy(new Element(type, civ));
        taskForce.addArmy(new Element(type, civ));
        // Each member has 3 health, 6 in total. A blow of 2 is absorbed by one member, returns no
        // excess and leaves 4.
        assertEquals(0, taskForce.takeDamage(2), 0);
        assertEquals(4, taskForce.getHealth(), 0);
        // A blow of 5 against the 4 left kills both members and returns the 1 not absorbed.
        assertEquals(1, taskForce.takeDamage(5), 0);
        assertTrue(taskForce.isDead());
    }

    /** Dispersion is the members' average dispersion, whatever their mobility. */
    @Test
    public void dispersionIsTheMembersAverage() throws MilitaryException {
        ElementArchetype type = new ElementArchetype("Rider");
        type.setMobility(8);
        Civilization civ = new Civilization("Scythian");
        TaskForce taskForce = new TaskForce("Riders", civ, null);
        taskForce.addArmy(new Element(type, civ));
        taskForce.addArmy(new Element(type, civ));
        // Two riders with mobility 8 give a dispersion of 1, so mobility does not enter the
        // average.
        assertEquals(1, taskForce.getDispersion(), 0);
    }
}

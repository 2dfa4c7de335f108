/*
 * JUnit tests that build a one-square flat map holding a Roman and a Carthaginian unit, at war
 * with each other, and run EncounterManager.manageSquare on it. The random seed is fixed at 7
 * before each setup, so every run draws the same numbers. The first test collects the manager's
 * messages through an Observer over ten calls. It checks that the last message names the square's
 * controller and that no army left on the square is dead. The second test sends the combat log
 * into a buffer, then reads from that text the scout figure and the civilization listed first on
 * side 1.
 */
package game.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import game.libraries.general.Rand;
import game.model.Civilization;
import game.model.attitudes.Attitude;
import game.model.mapsquares.MapSquare;
import game.model.mapsquares.RandomSquares;
import game.model.military.Army;
import game.model.military.BattleTaskForce;
import game.view.output.Output;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class EncounterManagerTest {
    static {
        // Set when the class loads, before any test runs, so the AWT code the tests reach needs no
        // display.
        System.setProperty("java.awt.headless", "true");
    }

    private Civilization rome, carthage;

    /** A one-square map with Roman and Carthaginian units on it, at war. */
    private MapSquare battlefield(String romanUnit, String punicUnit) {
        // Seeded before the map and units are made, so they draw from the same number sequence on
        // every run.
        Rand.setSeed(7);
        MapFactory.generateFlatMap(1, 1);
        MapSquare square = Coordinator.getMapSquare(0, 0);
        rome = new Civilization("Roman");
        carthage = new Civilization("Carthaginian");
        // War is declared in both directions.
        rome.setAttitude(carthage, Attitude.enemy);
        carthage.setAttitude(rome, Attitude.enemy);
        RandomSquares.getUnit(rome, romanUnit, 1, square);
        RandomSquares.getUnit(carthage, punicUnit, 2, square);
        return square;
    }

    @Test
    public void battleEndsWithTheWinnerControllingTheSquare() {
        MapSquare square = battlefield("Phalanx", "WarriorBand");
        square.setControllingCiv(rome);
        final List messages = new ArrayList();
        EncounterManager manager = new EncounterManager();
        manager.addObserver(new Observer() {
            public void update(Observable o, Object message) {
                messages.add(message);
            }
        });

        // Ten calls on the same square; only the state after the last call is checked.
        for (int tick = 0; tick < 10; tick++)
            manager.manageSquare(square);

        // The expected text is built from the toString of whichever civilization controls the
        // square once the calls end.
        assertEquals("Fight won by " + square.getControllingCiv(), messages.get(messages.size() - 1));
        for (Iterator civs = square.getArmyData().civilizationIterator(); civs.hasNext(); )
            for (Iterator armies = ((BattleTaskForce) civs.next()).listUnits().iterator(); armies.hasNext(); )
                assertFalse(((Army) armies.next()).isDead());
    }

    /** With equal forces the +15 ownership bonus of scouting decides which side is favoured. */
    @Test
    public void scoutingFavoursTheSquaresController() {
        final StringBuffer log = new StringBuffer();
        // Replaces the shared combat output, so whatever the manager logs lands in the buffer
        // rather than a file.
        Output.combat = new Output.LogOutput("combat.txt") {
            protected void output(Object buffer) {
                log.append(buffer);
            }
        };
        MapSquare square = battlefield("Phalanx", "Phalanx");
        square.setControllingCiv(carthage);

        new EncounterManager().manageSquare(square);

        Matcher scout = Pattern.compile("Scout output phase: (-?\\d+\\.\\d+)").matcher(log);
        // The pattern expects a carriage return and line feed after the side-1 heading.
        Matcher side1 = Pattern.compile("start armies1\r\nElement: \\d+ (\\w+)").matcher(log);
        scout.find();
        side1.find();
        // Passes when the scout figure is positive exactly when Carthage, the controller, is on
        // side 1. A Carthaginian side 1 with 3.0 gives true against true, and a Roman side 1 with
        // -3.0 gives false against false.
        assertEquals(side1.group(1).equals("Carthaginian"), Float.parseFloat(scout.group(1)) > 0);
    }
}

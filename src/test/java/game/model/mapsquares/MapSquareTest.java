/*
 * Checks map squares in four ways. The same seed must rebuild the same Delenda world, its city
 * squares must hold what the scenario places, enemies sharing a square must form an encounter, and
 * a random walk over open water must end with no square. The Delenda tests share one helper. It
 * reseeds Rand, resets the game, rebuilds the world, and joins each square's terrain description
 * and city name, in map order, into one string that can be compared.
 */
package game.model.mapsquares;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.controller.Coordinator;
import game.controller.MapFactory;
import game.controller.scenarios.Delenda;
import game.libraries.general.Rand;
import game.model.Civilization;
import game.model.attitudes.Attitude;
import game.model.military.Army;
import game.model.physical.SetTerrainEffects;

import java.util.Iterator;

import org.junit.BeforeClass;
import org.junit.Test;

public class MapSquareTest {
    @BeforeClass
    public static void setUp() {
        // Terrain effects are set once for the class, before any map is built.
        SetTerrainEffects.set();
    }

    /** the terrain and cities of a Delenda world made with the given seed */
    private String delendaWorld(int seed) {
        // Rand is seeded before newGame and create, so every random choice made while building the
        // world follows from the seed.
        Rand.setSeed(seed);
        Civilization.newGame();
        new Delenda().create();
        StringBuffer world = new StringBuffer();
        // Squares are read in the iterator's order, so two worlds compare square by square.
        for (Iterator i = Coordinator.mapIterator(); i.hasNext(); ) {
            MapSquare square = (MapSquare) i.next();
            world.append(square.getTerrainData().getDescription());
            if (square.hasCity())
                world.append(square.getCityName());
        }
        return world.toString();
    }

    @Test
    public void aSeedMakesTheWorldRepeatable() {
        String world = delendaWorld(42);
        assertEquals(world, delendaWorld(42));
        // A different seed (7) must change at least one terrain or city in the string.
        assertFalse(world.equals(delendaWorld(7)));
    }

    @Test
    public void delendaSquaresHoldTheCitiesCitizensEconomiesAndArmiesPlaced() {
        delendaWorld(42);
        int cities = 0;
        for (Iterator i = Coordinator.mapIterator(); i.hasNext(); ) {
            MapSquare square = (MapSquare) i.next();
            if (!square.hasCity())
                continue;
            cities++;
            Civilization owner = square.getControllingCiv();
            // A city square is the first square listed by its province.
            assertSame(square, square.getControllingProv().getAllMapSquares().next());
            // Each city must hold more than 80000 people, ethnic groups, an economy, one
            // civilization, its owner's task forces, one map image, and no encounter.
            assertTrue(square.getPopulation() > 80000);
            assertTrue(square.getEthnicGroups().hasNext());
            assertNotNull(square.getMapSquareEconomy());
            assertEquals(1, square.getNumberOfCivilizations());
            assertTrue(square.hasTaskForces(owner));
            assertEquals(1, square.getMapImages().size());
            assertNull(square.getEncounter());
        }
        // The seed 42 world has 6 cities. Running one economics turn and one population turn for
        // all civilizations must then complete without throwing.
        assertEquals(6, cities);
        Civilization.allEconomicsTurns();
        Civilization.allPopulationTurns();
    }

    @Test
    public void enemiesOnOneSquareMeetAndFriendsDoNot() {
        MapFactory.generateFlatMap(2, 2);
        MapSquare square = Coordinator.getMapSquare(1, 1);
        Civilization.newGame();
        Civilization rome = new Civilization("Roman");
        Civilization carthage = new Civilization("Carthaginian");
        Civilization numidia = new Civilization("Numidian");
        Army legion = RandomSquares.getUnit(rome, "Phalanx", 1, square);
        Army numidians = RandomSquares.getUnit(numidia, "Light Cavalry", 1, square);
        // With a second Roman phalanx on the square, Rome has two task forces and Numidia one; the
        // civilization count is 2 because Rome counts once.
        RandomSquares.getUnit(rome, "Phalanx", 2, square);

        assertEquals(2, square.getNumberOfCivilizations());
        assertEquals(2, square.getNumberOfTaskForces(rome));
        // No attitudes have been set yet, so nothing meets and the legion has no enemy.
        assertNull(square.getEncounter());
        assertFalse(square.hasEnemy(legion));

        // Hostility is set in both directions before Carthage arrives, and its phalanx arriving
        // creates the encounter.
        rome.setAttitude(carthage, Attitude.enemy);
        carthage.setAttitude(rome, Attitude.enemy);
        Army punics = RandomSquares.getUnit(carthage, "Phalanx", 1, square);
        ArmyData.Encounter encounter = square.getEncounter();
        // The encounter holds Rome's task force first and Carthage's second; Numidia is hostile to
        // no one, so it has no enemy here.
        assertSame(rome, encounter.tf0.getCiv());
        assertSame(carthage, encounter.tf1.getCiv());
        assertTrue(square.hasEnemy(legion));
        assertFalse(square.hasEnemy(numidians));

        // Moving Carthage's phalanx away ends the encounter on the square it left.
        punics.move(Coordinator.getMapSquare(0, 0));
        assertNull(square.getEncounter());
        assertFalse(square.hasTaskForces(carthage));
        assertTrue(Coordinator.getMapSquare(0, 0).hasTaskForces(carthage));
    }

    /**
     * The timeout fails the test if the walk never ends on a map with no land.
     */
    @Test(timeout = 10000)
    public void aWalkOverOpenWaterEndsWithNoSquare() {
        MapFactory.generateFlatMap(3, 5);
        // Every square of the 3 by 5 map becomes ocean.
        for (Iterator i = Coordinator.mapIterator(); i.hasNext(); )
            RandomSquares.setOcean((MapSquare) i.next());
        assertNull(RandomSquares.walk(Coordinator.getMapSquare(1, 2), 1, RandomSquares.BROKEN));
    }
}

/*
 * Checks unit data as the game reads it. The named archetypes must be able to fight and fail
 * morale, and movement times over flat land and water must be sensible. A battle task force must
 * combine its members' strengths, element costs read from XML must reach the infrastructure
 * tables, and the parser must rebuild a value split across reads. A 3 by 3 flat map is set up once
 * for the class, with ocean at (2,1) and (2,2) and one Roman civilization. The unit helper places
 * a unit numbered 1 of that civilization on a chosen square.
 */
package game.model.military;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.controller.Coordinator;
import game.controller.MapFactory;
import game.model.Civilization;
import game.model.econ.InfrastructureInfo;
import game.model.mapsquares.MapSquare;
import game.model.mapsquares.RandomSquares;
import game.model.military.parser.MilitaryUnitParser;
import game.model.physical.SetTerrainEffects;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.Iterator;

import org.junit.BeforeClass;
import org.junit.Test;

public class UnitDataTest {
    /**
     * Shared by every test; it is created after the map so that units can be placed.
     */
    private static Civilization civ;

    @BeforeClass
    public static void setUp() {
        SetTerrainEffects.set();
        MapFactory.generateFlatMap(3, 3);
        RandomSquares.setOcean(Coordinator.getMapSquare(2, 1));
        RandomSquares.setOcean(Coordinator.getMapSquare(2, 2));
        civ = new Civilization("Roman");
    }

    private Unit unit(String name, int x, int y) {
        return RandomSquares.getUnit(civ, name, 1, Coordinator.getMapSquare(x, y));
    }

    @Test
    public void everyUnitTheGameNamesCanFightAndLoseHeart() {
        // Each name must resolve to an archetype with at least one element, and every element must
        // have positive attack and defense.
        String[] names = {"Phalanx", "Light Cavalry", "Horde", "WarriorBand", "Trireme"};
        for (int i = 0; i < names.length; i++) {
            UnitArchetype archetype = UnitBuilder.getInstance().getUnitArchetype(names[i]);
            assertTrue(names[i], archetype.getNumberOfElements() > 0);
            for (Iterator e = archetype.getElements(); e.hasNext(); ) {
                ElementArchetype element = (ElementArchetype) e.next();
                assertTrue(names[i], element.getAttackStrength() > 0);
                assertTrue(names[i], element.getDefenseStrength() > 0);
            }
            // below 1, a unit at full health can fail its morale check, so a battle ends
            assertTrue(names[i], unit(names[i], 0, 0).getMoraleCheck() < 1);
        }
    }

    @Test
    public void footCrossesAFlatSquareInAboutATurnAndHorseFaster() {
        MapSquare from = Coordinator.getMapSquare(0, 0);
        MapSquare to = Coordinator.getMapSquare(1, 0);
        // Times from (0,0) to its land neighbour (1,0): foot must lie between 5 and 20, and horse
        // must be above 0 and below foot.
        float foot = from.moveTime(unit("Phalanx", 0, 0), to);
        float horse = from.moveTime(unit("Light Cavalry", 0, 0), to);
        assertTrue(foot > 5 && foot < 20);
        assertTrue(horse > 0 && horse < foot);
        Unit trireme = unit("Trireme", 2, 1);
        // The trireme starts on ocean. A move between the two land squares gives -1, and a move
        // between the two ocean squares gives a positive time.
        assertEquals(-1, from.moveTime(trireme, to), 0);
        assertTrue(Coordinator.getMapSquare(2, 1).moveTime(trireme, Coordinator.getMapSquare(2, 2)) > 0);
    }

    @Test
    public void aBattleGroupSumsAttackAveragesDefenseAndPicksTheStrongest() {
        Unit phalanx = unit("Phalanx", 1, 1);
        Unit cavalry = unit("Light Cavalry", 1, 1);
        // The group starts with the cavalry, and the phalanx joins it.
        BattleTaskForce group = new BattleTaskForce(cavalry);
        group.addArmy(phalanx);
        // Attack is the sum of the members, defense is the mean of the two, and the phalanx must
        // be the strongest member.
        assertEquals(phalanx.getAttackStrength() + cavalry.getAttackStrength(),
                     group.getAttackStrength(), 0.001);
        assertEquals((phalanx.getDefenseStrength() + cavalry.getDefenseStrength()) / 2,
                     group.getDefenseStrength(), 0.001);
        assertSame(phalanx, group.getStrongest());
    }

    /** An element costs what its cost tag says; what the tag leaves out keeps the default. */
    @Test
    public void anElementCostsWhatItsCostTagSays() {
        UnitBuilder builder = UnitBuilder.getInstance();
        // Costly sets all four cost parts; Thrifty sets only food, so its other parts keep their
        // defaults.
        String xml = "<root><element><name>Costly</name><cost><food>2</food><production>3</production>"
                + "<services>5</services><decay>0.1</decay></cost></element>"
                + "<element><name>Thrifty</name><cost><food>1</food></cost></element></root>";
        new MilitaryUnitParser().parseStream(new ByteArrayInputStream(xml.getBytes()));
        // totalCost is called for each element, so its cost is entered under the element's name
        // before InfrastructureInfo is queried.
        ElementCost.totalCost("Costly", Collections.singleton(builder.getElementArchetype("Costly").getCost()).iterator());
        ElementCost.totalCost("Thrifty", Collections.singleton(builder.getElementArchetype("Thrifty").getCost()).iterator());
        // Costly totals 2 + 3 + 5 = 10 units with decay 0.1. Thrifty totals 8 with food 1, so its
        // unset parts add up to 7.
        assertEquals(10, InfrastructureInfo.getTotalUnitsRequiredToBuild("Costly"), 0.001);
        assertEquals(0.1, InfrastructureInfo.getDecayRate("Costly"), 0.001);
        assertEquals(8, InfrastructureInfo.getTotalUnitsRequiredToBuild("Thrifty"), 0.001);
    }

    /** In a larger file, a value that the parser reads in two pieces is still read whole. */
    @Test
    public void aValueReadInTwoPiecesIsReadWhole() {
        UnitBuilder builder = UnitBuilder.getInstance();
        // Comment padding from 8100 to 8169 spaces shifts the health value across a range of
        // offsets, so that for some padding the parser reads it in two pieces.
        for (int pad = 8100; pad < 8170; pad++) {
            StringBuilder xml = new StringBuilder("<root><!--");
            for (int i = 0; i < pad; i++)
                xml.append(' ');
            // Each pass uses a distinct name, so an element from an earlier pass cannot satisfy
            // the lookup.
            xml.append("--><element><name>Padded").append(pad).append("</name><health>12345</health></element></root>");
            new MilitaryUnitParser().parseStream(new ByteArrayInputStream(xml.toString().getBytes()));
            assertEquals(12345, builder.getElementArchetype("Padded" + pad).getHealth(), 0);
        }
    }
}

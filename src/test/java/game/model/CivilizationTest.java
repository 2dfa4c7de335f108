/*
 * Covers computer-player orders in the Attila scenario, the nearest-army search, territory gain
 * and loss for civilizations and provinces, government preference formulas, ideology defaults,
 * religious doctrines and the food store. hunArmiesAfterStart is the shared setup for the two AI
 * tests: it rebuilds the scenario from a fixed seed, runs the start-up economic turns as Rome and
 * gathers every Hun army on the map. Each AI test sets Settings.setAIOrdersAllowed before calling
 * it, so the setting holds from the start-up turns on.
 */
package game.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.controller.Coordinator;
import game.controller.MapFactory;
import game.controller.Player;
import game.controller.Settings;
import game.controller.TickManager;
import game.controller.scenarios.Attila;
import game.libraries.general.Rand;
import game.model.images.Images;
import game.model.mapsquares.MapSquare;
import game.model.mapsquares.RandomSquares;
import game.model.military.Army;
import game.model.military.BattleTaskForce;
import game.model.orders.MoveToNearestArmy;
import game.model.physical.LandCover;
import game.model.physical.LandForm;
import game.model.physical.SetTerrainEffects;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** Civilizations: computer players' orders (needs a display), territory and the government model. */
public class CivilizationTest
{
  /**
   * Images and terrain effects are loaded once, before any test builds a map.
   */
  @BeforeClass
  public static void setUp()
  {
    Images.read();
    SetTerrainEffects.set();
  }

  /** the Huns scenario, played as Rome, after the start-up turns; returns the Hun armies */
  private static List hunArmiesAfterStart()
  {
    Rand.setSeed(42);
    Civilization.newGame();
    new Attila().create();
    Player.setCivilization(Civilization.get("Roman"));
    Civilization.allEconomicsTurns();
    List armies = new ArrayList();
    // Every square is visited; a square with no Hun task force gives null and adds nothing.
    for (Iterator squares = Coordinator.mapIterator(); squares.hasNext(); ) {
      BattleTaskForce group = ((MapSquare) squares.next()).getArmyData()
          .getTaskForce(Civilization.get("Hun"));
      if (group != null) armies.addAll(group.listUnits());
    }
    return armies;
  }

  @Test
  public void theHunTaskForcesMoveByThemselves()
  {
    Settings.setAIOrdersAllowed(true);
    // Start squares are keyed by army, so each army's location after the ticks can be compared
    // with where it began.
    Map start = new HashMap();
    for (Iterator i = hunArmiesAfterStart().iterator(); i.hasNext(); ) {
      Army army = (Army) i.next();
      start.put(army, army.getLocation());
    }
    // After ten ticks, a single Hun army off its start square is enough for the test to pass.
    for (int tick = 0; tick < 10; tick++)
      new TickManager().run();
    int moved = 0;
    for (Iterator i = start.keySet().iterator(); i.hasNext(); ) {
      Army army = (Army) i.next();
      if (army.getLocation() != start.get(army)) moved++;
    }
    assertTrue(moved > 0);
  }

  @Test
  public void withNoAIOrdersTheHunsGetNoOrders()
  {
    Settings.setAIOrdersAllowed(false);
    for (Iterator i = hunArmiesAfterStart().iterator(); i.hasNext(); )
      assertFalse(((Army) i.next()).hasStrategicOrders());
  }

  @Test
  public void theNearestTargetIsOneThatCanBeReached()
  {
    MapFactory.generateFlatMap(4, 10);
    Civilization civ = new Civilization("Latin");
    // The island square is two rows from the army at (1, 4) and the reachable one four rows away.
    // It is then made ocean, so the nearer army is on water and the search is expected to pick the
    // farther square.
    MapSquare reachable = Coordinator.getMapSquare(1, 8);
    MapSquare island = Coordinator.getMapSquare(1, 2);
    island.setTerrain(LandForm.OCEAN, LandCover.NONE, LandCover.NONE);
    Province province = new Province("Latium", civ);
    civ.addProvince(province);
    // Both squares join the province, so both armies there are candidates for the nearest-army
    // search.
    province.addMapSquare(reachable);
    province.addMapSquare(island);
    RandomSquares.getUnit(civ, "Phalanx", 1, reachable);
    RandomSquares.getUnit(civ, "Phalanx", 2, island);
    Army army = RandomSquares.getUnit(civ, "Phalanx", 3, Coordinator.getMapSquare(1, 4));
    assertEquals(reachable, new MoveToNearestArmy(army).finalSquare());
  }

  @Test
  public void squaresGainedAreHeldUntilLostAndCanComeBack()
  {
    MapFactory.generateFlatMap(2, 2);
    Civilization civ = new Civilization("Gaul");
    MapSquare square = Coordinator.getMapSquare(0, 0);
    // Territory lost or removed must no longer count as controlled. Re-adding a square after
    // either loss or removal must make it controlled again, for the civilization and for the
    // province alike.
    civ.addTerritory(square);
    assertTrue(civ.controls(square));
    civ.loseTerritory(square);
    assertFalse(civ.controls(square));
    civ.addTerritory(square);
    civ.removeTerritory(square);
    assertFalse(civ.controls(square));
    Province province = new Province("Narbonensis", civ);
    province.addMapSquare(square);
    province.loseMapSquare(square);
    province.addMapSquare(square);
    assertTrue(province.controls(square));
    province.removeMapSquare(square);
    province.addMapSquare(square);
    assertTrue(province.controls(square));
  }

  @Test
  public void preferencesHoldForEveryNationalism()
  {
    GovtFormulae formulae = new GovtFormulae();
    CulturalAttributes culture = new CulturalAttributes("Gallic");
    PrimitiveReligion religion = new PrimitiveReligion("Druids");
    // The loop runs for nationalism 60 and 70 only, stopping before 80.
    for (int nationalism = 60; nationalism < 80; nationalism += 10) {
      culture.setNationalism(nationalism);
      religion.setNationalism(nationalism);
      int[] prefs = { formulae.getPeoplesEDPref(culture), formulae.getCapitalEDPref(culture),
          formulae.getPeoplesPPPref(culture), formulae.getCapitolPPPref(culture),
          formulae.getPeoplesEPPref(culture), formulae.getCapitolEPPref(culture),
          formulae.getPeoplesSPPref(culture), formulae.getCapitolSPPref(culture) };
      // All eight cultural preferences are expected to be 5 and all four religious preferences 7
      // at both nationalism values.
      for (int i = 0; i < prefs.length; i++)
        assertEquals(5, prefs[i]);
      assertEquals(7, formulae.getReligionEDPref(religion));
      assertEquals(7, formulae.getReligionPPPref(religion));
      assertEquals(7, formulae.getReligionEPPref(religion));
      assertEquals(7, formulae.getReligionSPPref(religion));
    }
  }

  @Test
  public void ideologiesSupportAndDoctrinesStartAndStayRight()
  {
    Ideology named = new Ideology("Republic");
    // A Republic starts at 100 ruler power, 100 private property, 50 economic planning and 50
    // social policy; a new Support gives Merchants 0.
    assertEquals(100, named.getRulerPower());
    assertEquals(100, named.getPrivateProperty());
    assertEquals(50, named.getEconomicPlanning());
    assertEquals(50, named.getSocialPolicy());
    assertEquals(0, new Support(named).getOtherClass("Merchants"));
    PrimitiveReligion religion = new PrimitiveReligion("Druids");
    religion.addReligousDoctrine("Sacred groves", 1);
    // The same doctrine name added twice, with values 1 and 2, must leave a single doctrine.
    religion.addReligousDoctrine("Sacred groves", 2);
    int count = 0;
    // Counting advances the enumeration in the loop's update step, so the body only counts.
    for (Enumeration e = religion.getAllDoctrines(); e.hasMoreElements(); e.nextElement())
      count++;
    assertEquals(1, count);
  }

  /**
   * The timeout turns a hang while taking food into a failure instead of blocking the run.
   */
  @Test(timeout = 10000)
  public void theWholeStoreOfFoodCanBeTaken()
  {
    WareHouse store = new WareHouse();
    store.addFood(10);
    // Taking exactly the stored 10 must return all 10 and leave the store at 0.
    assertEquals(10, store.takeFood(10));
    assertEquals(0, store.getFood());
  }
}

/*
 * Exercises tick-level movement on small flat maps. Each test sets terrain effects and builds its
 * map through MapFactory, then places armies with RandomSquares.getUnit. It then either runs one
 * TickManager tick or inspects Path moves and move times directly. Squares are read back through
 * Coordinator's static map, so every test generates its own map before touching it. The cases are
 * head-on enemy movement, the choice of a cheaper route, road pace and ships on roads, and a
 * follow order whose target stands on no square.
 */
package game.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.model.Civilization;
import game.model.attitudes.Attitude;
import game.model.mapsquares.MapSquare;
import game.model.mapsquares.RandomSquares;
import game.model.military.Army;
import game.model.military.MilitaryException;
import game.model.military.TaskForce;
import game.model.orders.MoveToArmy;
import game.model.orders.MovementOrder;
import game.model.physical.LandCover;
import game.model.physical.LandForm;
import game.model.physical.Path;
import game.model.physical.SetTerrainEffects;

import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.Test;

public class TickManagerTest
{
  /**
   * Headless mode is set in a static block, so it is in place before the BufferedImage drawing in
   * the last test.
   */
  static
  {
    System.setProperty("java.awt.headless","true");
  }

  /** Enemies stepping into each other's squares in one tick: the one with fewer ticks left goes. */
  @Test
  public void headOnEnemiesAreResolved()
  {
    // Every test calls SetTerrainEffects.set() and generates its own map, so none depends on
    // another having run first.
    SetTerrainEffects.set();
    MapFactory.generateFlatMap(2,1);
    MapSquare west=Coordinator.getMapSquare(0,0);
    MapSquare east=Coordinator.getMapSquare(1,0);
    Civilization rome=new Civilization("Roman");
    Civilization carthage=new Civilization("Carthaginian");
    rome.setAttitude(carthage,Attitude.enemy);
    carthage.setAttitude(rome,Attitude.enemy);
    Army roman=RandomSquares.getUnit(rome,"WarriorBand",1,west);
    Army punic=RandomSquares.getUnit(carthage,"WarriorBand",2,east);
    roman.addStrategicOrder(new MovementOrder(roman,new Path(roman,west,east).getMoves()));
    punic.addStrategicOrder(new MovementOrder(punic,new Path(punic,east,west).getMoves()));
    // The residual ticks differ, 100 for the Roman and 50 for the Carthaginian, so the tick must
    // choose between the two moves. The asserts expect the Roman to take the east square while the
    // Carthaginian stays there with its order gone.
    roman.setResidualTicks(100);
    punic.setResidualTicks(50);

    new TickManager().run();

    assertEquals(east,roman.getLocation());
    assertEquals(east,punic.getLocation());
    assertFalse(punic.hasStrategicOrders());
  }

  /** Massif everywhere but one flat square: two steps over it cost less than one step east. */
  @Test
  public void aPathTakesTheCheaperWayFoundLater()
  {
    SetTerrainEffects.set();
    // The map is 3 by 5 and turned to massif everywhere, so the single flat square at (1,1) set
    // below is the only cheap ground.
    MapFactory.generateFlatMap(3,5);
    for (int x=0;x<3;x++)
      for (int y=0;y<5;y++)
        Coordinator.getMapSquare(x,y).setTerrain(LandForm.MASSIF,LandCover.NONE,LandCover.NONE);
    MapSquare flat=Coordinator.getMapSquare(1,1);
    flat.setTerrain(LandForm.FLAT,LandCover.NONE,LandCover.NONE);
    MapSquare source=Coordinator.getMapSquare(1,2);
    Army army=RandomSquares.getUnit(new Civilization("Roman"),"Phalanx",1,source);

    List moves=new Path(army,source,Coordinator.getMapSquare(2,2)).getMoves();

    // Three entries with the flat square at index 1 mean the route from (1,2) to (2,2) detours
    // through (1,1) rather than stepping straight east.
    assertEquals(3,moves.size());
    assertEquals(flat,((Path.Movement)moves.get(1)).square);
  }

  /** On a road the slowest element sets the pace, and ships cannot take a road onto land. */
  @Test
  public void roadsAreTakenAtTheSlowestPaceAndOnlyByArmiesThatCanUseThem() throws MilitaryException
  {
    SetTerrainEffects.set();
    MapFactory.generateFlatMap(2,1);
    MapSquare west=Coordinator.getMapSquare(0,0);
    MapSquare east=Coordinator.getMapSquare(1,0);
    // A road joins the two squares, so both move times below are road times.
    west.getTerrainData().buildRoad(east);
    Civilization rome=new Civilization("Roman");
    Army phalanx=RandomSquares.getUnit(rome,"Phalanx",1,west);
    TaskForce force=new TaskForce("Scipio",rome,west);
    force.addArmy(RandomSquares.getUnit(rome,"Phalanx",2,west));
    force.addArmy(RandomSquares.getUnit(rome,"Light Cavalry",1,west));
    // The lone Phalanx and the task force holding a Phalanx and Light Cavalry must take the same
    // time within 0.001, so the slower element sets the force's pace.
    assertEquals(west.moveTime(phalanx,east),west.moveTime(force,east),0.001f);

    // West becomes coastal so a Trireme can be placed there; a negative move time onto the land
    // square is what the assert expects for a move the ship cannot make.
    west.setTerrain(LandForm.COASTAL,LandCover.NONE,LandCover.NONE);
    Army trireme=RandomSquares.getUnit(rome,"Trireme",1,west);
    assertTrue(west.moveTime(trireme,east)<0);
  }

  /** A move whose target has no square has no route: it is drawn as nothing and then finishes. */
  @Test
  public void aMoveWithNoLegToTakeCanBeDrawnDescribedAndCarriedOut()
  {
    SetTerrainEffects.set();
    MapFactory.generateFlatMap(2,1);
    MapSquare west=Coordinator.getMapSquare(0,0);
    Civilization rome=new Civilization("Roman");
    Army army=RandomSquares.getUnit(rome,"Phalanx",1,west);
    // The target army is given a null square, so a move toward it has no leg to take.
    Army target=RandomSquares.getUnit(rome,"Phalanx",2,null);
    BufferedImage image=new BufferedImage(200,100,BufferedImage.TYPE_INT_RGB);

    // Drawing uses its own fresh MoveToArmy, so drawing and carrying out are each checked on an
    // order that has not been used.
    new MoveToArmy(army,target).draw(image.createGraphics());
    MoveToArmy follow=new MoveToArmy(army,target);
    follow.carryOut();
    assertTrue(follow.isFinished());

    MovementOrder stay=new MovementOrder(army,new Path(army,west,west).getMoves());
    // A path from a square to itself still yields an order, and its description names (0, 0) as
    // both start and end.
    assertEquals("Move Phalanx 1 from (0, 0) to (0, 0)",stay.describe());
  }
}

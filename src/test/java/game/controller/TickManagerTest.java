package game.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import game.model.Civilization;
import game.model.attitudes.Attitude;
import game.model.mapsquares.MapSquare;
import game.model.mapsquares.RandomSquares;
import game.model.military.Army;
import game.model.orders.MovementOrder;
import game.model.physical.Path;
import game.model.physical.SetTerrainEffects;

import org.junit.Test;

public class TickManagerTest
{
  static
  {
    System.setProperty("java.awt.headless","true");
  }

  /** Enemies stepping into each other's squares in one tick: the one with fewer ticks left goes. */
  @Test
  public void headOnEnemiesAreResolved()
  {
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
    roman.setResidualTicks(100);
    punic.setResidualTicks(50);

    new TickManager().run();

    assertEquals(east,roman.getLocation());
    assertEquals(east,punic.getLocation());
    assertFalse(punic.hasStrategicOrders());
  }
}

/*
 * Builds an 8 by 24 map holding six one-city civilizations, each using the DEFENCE AI and each
 * confined to one cell of a 4 by 4 grid. Each city is built by makeCity and then kept in cities,
 * which create walks afterwards to make every civilization an enemy of every other. Each
 * civilization also gets a WarriorBand order and a production order.
 */
package game.controller.scenarios;

import game.controller.MapFactory;
import game.controller.TurnId;
import game.model.Civilization;
import game.model.ai.CivilizationAI;
import game.model.attitudes.Attitude;
import game.model.econ.CivEconomy;
import game.model.econ.GovtEconOrder;
import game.model.econ.InfrastructureInfo;
import game.model.mapsquares.MapSquare;
import game.model.mapsquares.RandomSquares;
import game.model.military.UnitBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class Dawn extends Scenario
{
  private static final int WIDTH = 8;
  private static final int HEIGHT = 24;


  
  /**
   * Holds Cities objects, one per civilization.
   */
  Collection cities = new ArrayList();
  
  
  
  public Dawn() 
  { super("Dawn of Civilization"); }
  
  
  public void create() 
  {
    TurnId.setTurn(-9000);
    
    InfrastructureInfo.createInfraInfoForUnits( 
            UnitBuilder.getInstance().listUnitArchetypes());
    MapFactory.generateFlatMap(WIDTH, HEIGHT);
    RandomSquares.makeBlob(0, 1, HEIGHT - 18, HEIGHT, RandomSquares.OCEAN);

    //  mountain range
    MapSquare start = RandomSquares.random(0, 0, null);
    MapSquare finish = RandomSquares.random(2, 2, null);
    RandomSquares.generateMountainRange(start, finish);

    //  forests

    RandomSquares.makeSpots(0, WIDTH, 0, HEIGHT, 30, RandomSquares.FOREST);

    makeCity("Jericho", 1, 3);
    makeCity("Gilgal", 1, 2);
    makeCity("Aswad", 2, 2);
    makeCity("Labweh", 2, 1);
    makeCity("Abu Hureyra", 3, 1);
    makeCity("Assoud", 3, 0);
    
    // For each pair of distinct civilizations the enemy attitude is set from the first towards the
    // second. Because the loop covers every ordered pair, each of the six civilizations ends up an
    // enemy of the other five.
    Iterator ind1 = cities.iterator();
    
    while (ind1.hasNext()) {
      Cities city = ((Cities)ind1.next());
      Civilization civ1 = city.getCiv();
      
      Iterator ind2 = cities.iterator();
      
      while (ind2.hasNext()) {
        Cities city2 = ((Cities)ind2.next());
        Civilization civ2 = city2.getCiv();
        // The comparison is by reference and skips a civilization's own entry.
        if (civ1 != civ2)
          civ1.setAttitude(civ2, Attitude.enemy);
      }
    }
  }
  
  
  private void makeCity(String name, int loX, int loY) 
  {
    // The cell bounds come from grid coordinates. For Jericho at (1, 3) they are x 2 to 3 and y 18
    // to 24. The upper y bound has no -1, so vertically adjacent cells share a row.
    Cities city = new Cities(
        new Civilization(name, CivilizationAI.DEFENCE), 
        new String[]{ name}, 
        new String[]{ name}, 
        loX * WIDTH / 4, 
        ((loX + 1) * WIDTH / 4) - 1, 
        loY * HEIGHT / 4, 
        ((loY + 1) * HEIGHT / 4));
    
    cities.add(city);
    
    // This places the city's Phalanx garrison under a WaitOrder.
    city.makeArmies();
    
      // economics
    GovtEconOrder      legionOrderForCiv            = 
       new GovtEconOrder("WarriorBand", 0.0f, 15.0f);
       GovtEconOrder      prodOrderForCiv            = 
       new GovtEconOrder("prod kapital", 0.0f, 5.0f);
       CivEconomy  civ_econ            = city.getCiv().getCivEconomy();

       civ_econ.addGovtEconOrder(legionOrderForCiv);
       civ_econ.addGovtEconOrder(prodOrderForCiv);
  }
  
}

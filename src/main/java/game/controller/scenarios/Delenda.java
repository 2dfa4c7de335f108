/*
 * Builds an 8 by 28 map with three ocean blobs, two mountain ranges and forest spots. It places
 * three armed Roman cities in the half that runs from x 4 to 7 and y 0 to 13, and three
 * Carthaginian cities in the half that runs from x 0 to 3 and y 14 to 27. The two civilizations
 * are made enemies of each other, and each gets its city garrisons and a named task force. The
 * same two civilization-level economic orders are then given to both civilizations.
 */
package game.controller.scenarios;

import game.controller.MapFactory;
import game.controller.TurnId;
import game.model.Civilization;
import game.model.attitudes.Attitude;
import game.model.econ.CivEconomy;
import game.model.econ.GovtEconOrder;
import game.model.econ.InfrastructureInfo;
import game.model.mapsquares.MapSquare;
import game.model.mapsquares.RandomSquares;
import game.model.military.UnitBuilder;

public class Delenda extends Scenario
{
  private static final int WIDTH = 8;
  private static final int HEIGHT = 28;


  
  ArmedCities romanCities;
  ArmedCities carthaginianCities;
  
  
  public Delenda() 
  { super("Carthago delenda est"); }
  
  
  public void create() 
  {
    TurnId.setTurn(-264);
    
    Civilization romanCiv = new Civilization("Roman");
    Civilization carthaginianCiv = new Civilization("Carthaginian");
    
    UnitBuilder unitBuilder = UnitBuilder.getInstance();
    
    InfrastructureInfo.createInfraInfoForUnits(unitBuilder.listUnitArchetypes());
    MapFactory.generateFlatMap(WIDTH, HEIGHT);
    
    RandomSquares.makeBlob(4, WIDTH, HEIGHT - 3, HEIGHT, RandomSquares.OCEAN);
    RandomSquares.makeBlob(3, 5, HEIGHT - 8, HEIGHT, RandomSquares.OCEAN);
    RandomSquares.makeBlob(2, 4, 0, 6, RandomSquares.OCEAN);

    //  mountain range
    MapSquare start = RandomSquares.random(0, 1, null);
    MapSquare finish = RandomSquares.random(1, 2, null);
    RandomSquares.generateMountainRange(start, finish);

    start = RandomSquares.random(3, 0, null);
    finish = RandomSquares.random(2, 2, null);
    RandomSquares.generateMountainRange(start, finish);


    //  forests

    RandomSquares.makeSpots(0, WIDTH, 0, HEIGHT, 30, RandomSquares.FOREST);


    //  cities

    romanCities = new ArmedCities(
        romanCiv, 
        new String[]{ "Rome", "Cisalpine Gaul", "The Camargue" ,}, 
        new String[]{ "Rome", "Ravenna", "Naples"},
        WIDTH / 2, 
        WIDTH - 1, 
        0, 
        HEIGHT / 2 - 1);

    
    carthaginianCities = new ArmedCities(
        carthaginianCiv, 
        new String[]{ "Carthage", "Iberia", "Sicily"}, 
        new String[]{ "Carthage", "Seville", "Syracuse"},
        0, 
        (WIDTH / 2) - 1, 
        (HEIGHT / 2), 
        HEIGHT - 1);
    

    // civ relationships

    romanCiv.setAttitude(carthaginianCiv, Attitude.enemy);
    carthaginianCiv.setAttitude(romanCiv, Attitude.enemy);

    // armies

    romanCities.makeArmies("Scipio");
    carthaginianCities.makeArmies("Hanno");
    
    // economics
    GovtEconOrder      legionOrderForCiv            = 
             new GovtEconOrder("Phalanx", 0.0f, 10.0f);
    GovtEconOrder      prodOrderForCiv            = 
             new GovtEconOrder("prod kapital", 0.0f, 15.0f);
    CivEconomy  civ_econ            = romanCiv.getCivEconomy();

    civ_econ.addGovtEconOrder(legionOrderForCiv);
    civ_econ.addGovtEconOrder(prodOrderForCiv);
    
    // The same GovtEconOrder objects used for Rome are also added to the Carthaginian economy.
    civ_econ  = carthaginianCiv.getCivEconomy();

    civ_econ.addGovtEconOrder(legionOrderForCiv);
    civ_econ.addGovtEconOrder(prodOrderForCiv);

  }

 

}

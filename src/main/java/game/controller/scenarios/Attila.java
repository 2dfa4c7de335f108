/*
 * Builds a two-sided scenario on an 8 by 24 map between a Roman civilization and a Hun
 * civilization that uses the BANZAI AI. create sets the turn, builds unit infrastructure info,
 * generates a flat map and then shapes terrain on it. It then places two armed Roman cities, makes
 * both civilizations enemies of each other, places the armies and gives only the Romans
 * civilization-level economic orders. makeHunArmies sets the Hun starting square at the first task
 * force it builds.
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
import game.model.military.MilitaryException;
import game.model.military.TaskForce;
import game.model.military.UnitBuilder;

public class Attila extends Scenario
{
  private static final int WIDTH = 8;
  private static final int HEIGHT = 24;


  
  ArmedCities romanCities;
  
  
  /**
   * The superclass constructor registers this scenario under its title, so constructing it is
   * enough for it to be offered by Scenario.select.
   */
  public Attila() 
  { super("The Scourge of the Huns"); }
  
  
  public void create() 
  {
    TurnId.setTurn(453);
    
    Civilization romanCiv = new Civilization("Roman");
    Civilization hunCiv = new Civilization("Hun", CivilizationAI.BANZAI);

    InfrastructureInfo.createInfraInfoForUnits( 
            UnitBuilder.getInstance().listUnitArchetypes());
    // Terrain and city placement below draw squares from this map, so the map has to be generated
    // first.
    MapFactory.generateFlatMap(WIDTH, HEIGHT);

    // The bounds passed here evaluate to 4, 8, 17 and 24.
    RandomSquares.makeBlob(4, WIDTH, HEIGHT - 7, HEIGHT, RandomSquares.OCEAN);

    //  mountain range
    MapSquare start = RandomSquares.random(2, 1, null);
    MapSquare finish = RandomSquares.random(1, 2, null);
    RandomSquares.generateMountainRange(start, finish);

    start = RandomSquares.random(2, 1, null);
    finish = RandomSquares.random(3, 2, null);
    RandomSquares.generateMountainRange(start, finish);

    //  forests

    RandomSquares.makeSpots(0, 3, 0, HEIGHT - 1, 20, RandomSquares.FOREST);
    // The bounds evaluate to 4, 7, 12 and 23, with 6 spots.
    RandomSquares.makeSpots(4, WIDTH - 1, HEIGHT / 2, HEIGHT - 1, 6, RandomSquares.FOREST);

    //  cities

    romanCities = new ArmedCities(
        romanCiv, 
        new String[]{ "Rome", "Cisalpine Gaul"}, 
        new String[]{ "Rome", "Ravenna"},
        1, 4, HEIGHT / 2, HEIGHT - 1);


    // civ relationships

    romanCiv.setAttitude(hunCiv, Attitude.enemy);
    hunCiv.setAttitude(romanCiv, Attitude.enemy);

    // armies

    romanCities.makeArmies("Marcian");
    makeHunArmies(hunCiv);

    // economics
    GovtEconOrder      legionOrderForCiv            = 
             new GovtEconOrder("Phalanx", 0.0f, 10.0f);
    GovtEconOrder      prodOrderForCiv            = 
             new GovtEconOrder("prod kapital", 0.0f, 15.0f);
    CivEconomy  civ_econ            = romanCiv.getCivEconomy();

    civ_econ.addGovtEconOrder(legionOrderForCiv);
    civ_econ.addGovtEconOrder(prodOrderForCiv);
  }




  private void makeHunArmies(Civilization hunCiv) 
  {
    String[]  names     = { "Attila", "Onegesius", "Berichus", "Scotta"};

    for (int ind = 0; ind < 4; ind++) {
      // Each of the four task forces gets its own random ROLLING square, drawn with the bounds 6,
      // 7, 0 and 6.
      MapSquare         square    = RandomSquares.random(6, 7, 0, 6, RandomSquares.ROLLING);
      TaskForce TF1       = new TaskForce(names[ind], hunCiv, square);

      try {
        // Unit numbers restart at 1 for each task force, so the same number appears in several
        // task forces.
        TF1.addArmy(RandomSquares.getUnit(hunCiv, "Horde", 1, square));
        TF1.addArmy(RandomSquares.getUnit(hunCiv, "Horde", 2, square));
        TF1.addArmy(RandomSquares.getUnit(hunCiv, "Light Cavalry", 1, square));
        TF1.addArmy(RandomSquares.getUnit(hunCiv, "Light Cavalry", 2, square));

        // Only the first task force, Attila, gets two extra Light Cavalry and becomes the
        // civilization's starting square. A fifth Light Cavalry is created on the same square but
        // is not added to the task force.
        if (ind == 0) {
          TF1.addArmy(RandomSquares.getUnit(hunCiv, "Light Cavalry", 3, square));
          TF1.addArmy(RandomSquares.getUnit(hunCiv, "Light Cavalry", 4, square));
          RandomSquares.getUnit(hunCiv, "Light Cavalry", 5, square);

          hunCiv.setStartingSquare(square);
        }
      } 
      catch (MilitaryException e) {}
    }
  }
  
}

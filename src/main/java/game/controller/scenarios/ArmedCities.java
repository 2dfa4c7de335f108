/*
 * Adds a named task force and roaming cavalry around the cities that Cities places.
 * makeArmies(String) first puts one Phalanx in each city, then works from the cities' mean square.
 */
package game.controller.scenarios;

import game.model.Civilization;
import game.model.mapsquares.MapSquare;
import game.model.mapsquares.RandomSquares;
import game.model.military.MilitaryException;
import game.model.military.TaskForce;

public class ArmedCities extends Cities
{



  public ArmedCities(
      Civilization _civ, 
      String[]     provinces, 
      String[]     names,
      int          _loX,
      int          _hiX,
      int          _loY,
      int          _hiY) 
  { super(_civ, provinces, names, _loX, _hiX, _loY, _hiY); }
  
  
  
  
  public void makeArmies(String armyName) 
  {
    super.makeArmies();
    
    MapSquare cog = cog();
    // The task force square comes from a RandomSquares.walk starting at the centre square. Each
    // cavalry square below comes from a further walk starting at that square.
    MapSquare square = RandomSquares
            .walk(cog, 1, RandomSquares.BROKEN); // starting square
    
    // These three Light Cavalry are numbered 2 to 4 and are not put in the task force. Light
    // Cavalry number 1 joins the task force below.
    for (int ind = 2; ind < 5; ind++) {
      MapSquare newSquare = RandomSquares
              .walk(square, 2, RandomSquares.BROKEN);
      RandomSquares.getUnit(civ, "Light Cavalry", ind, newSquare);
    }
    
    TaskForce TF1 = new TaskForce(armyName, civ, square);
    
    try {
      // Phalanx numbers continue after the garrisons numbered 1 to cities.length. With three
      // cities they are 4 and 5.
      int ind = cities.length + 1;
      TF1.addArmy(RandomSquares.getUnit(civ, "Phalanx", ind, square));
      TF1.addArmy(RandomSquares.getUnit(civ, "Phalanx", ind + 1, square));
      TF1.addArmy(RandomSquares.getUnit(civ, "Light Cavalry", 1, square));
      TF1.addArmy(RandomSquares.getUnit(civ, "Horde", 1, square));
    } 
    catch (MilitaryException e) {}
    
      
  }  

}

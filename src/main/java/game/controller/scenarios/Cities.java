/*
 * Places a civilization's cities on random flat squares inside the rectangle loX..hiX by loY..hiY,
 * one city per entry in names. Each city gets the civilization's control, a named city, its own
 * province, a population group and three economic orders. The first city becomes the starting
 * square and the capital. Subclasses use the cities array, cog and makeArmies to place further
 * units.
 */
package game.controller.scenarios;

import game.libraries.general.Rand;
import game.model.Civilization;
import game.model.EthnicGroup;
import game.model.Province;
import game.model.econ.GovtEconOrder;
import game.model.econ.MapSquareEconomy;
import game.model.mapsquares.MapSquare;
import game.model.mapsquares.RandomSquares;
import game.model.military.Army;
import game.model.orders.WaitOrder;
import game.model.physical.City;
import game.model.physical.Path;

public class Cities
{
  Civilization             civ;
  int                      loX;
  int                      hiX;
  int                      loY;
  int                      hiY;
  MapSquare[]              cities;
  /**
   * The array is triangular: paths[j] has j slots, so a path between city i and city j with i < j
   * is stored at paths[j][i].
   */
  Path[][]    paths;

  
  
  public Cities(
      Civilization _civ, 
      String[]     provinces, 
      String[]     names,
      int          _loX,
      int          _hiX,
      int          _loY,
      int          _hiY)
  {
    civ = _civ;
    loX = _loX;
    hiX = _hiX;
    loY = _loY;
    hiY = _hiY;

    // The number of cities comes from names, so provinces needs at least as many entries.
    int numberOfCities = names.length;

    cities = new MapSquare[numberOfCities];
    paths = new Path[numberOfCities][];

    for (int ind = 0; ind < numberOfCities; ind++) {
      // The city square has to be chosen before the code below reads cities[ind].
      makeCity(ind);
      paths[ind] = new Path[ind];
      
      MapSquare square = cities[ind];
      square.setControllingCiv(civ);
      square.setCity(new City.RomanCity(names[ind]));

      Province province = new Province(provinces[ind], civ);
      civ.addProvince(province);
      province.addMapSquare(square);
      makeEthnicGroup(ind);
      makeEconomics(ind);
    }
    
    // The first city is the civilization's starting square and its capital.
    civ.setStartingSquare(cities[0]);
    civ.setCapital(cities[0]);
  }


  protected void makeEthnicGroup(int ind) 
  {
    MapSquare  square      = cities[ind];

    int pop;
    if (ind == 0)
      pop = 100000;
    else
      pop = 95000;
    
    // The capital starts at 100000 and the other cities at 95000. A draw of 5 gives the capital
    // 100000 + 5000 - 10000 = 95000.
    pop += Rand.nextInt(20) * 1000 - 10000;

    EthnicGroup ethnicGroup = new EthnicGroup(civ.getName() + " citizens", pop);

    square.addEthnicGroup(ethnicGroup);
  }

  
  protected void makeEconomics(int ind) 
  {
    MapSquare  square = cities[ind];


    // The square's economy is created before it is read back and given orders.
    square.generateNewMapSquareEconomy();

    GovtEconOrder      legionOrder      = new GovtEconOrder("Phalanx", 0.0f, 20.0f);
    GovtEconOrder      resOrder  = new GovtEconOrder("res kapital", 0.0f, 15.0f);
    GovtEconOrder      prodOrder= new GovtEconOrder("prod kapital", 0.0f, 10.0f);
    MapSquareEconomy          econ = square.getMapSquareEconomy();

    econ.addGovtEconOrder(resOrder);
    econ.addGovtEconOrder(prodOrder);
    econ.addGovtEconOrder(legionOrder);
    
  }

  
  
  public void makeArmies() 
  {
    for (int ind = 0; ind < cities.length; ind++) {
      // Garrison Phalanxes are numbered 1 to cities.length, and each is given a WaitOrder so it
      // stays put.
      Army army = RandomSquares.getUnit(civ, "Phalanx", ind + 1, cities[ind]);
      army.addStrategicOrder(new WaitOrder(army, false));
    }
  }
  
  
  
  protected void makeCity(int index)
  {
    MapSquare square = null;

    // The draw repeats until it lands on a square without a city, so two cities never share a
    // square.
    do {
      square = RandomSquares.random(loX, hiX, loY, hiY, RandomSquares.FLAT);
    } while (square.hasCity());

    cities[index] = square;
  }  
  

  
  public void makePaths(Army army) 
  { 
    // Builds a path for each pair among the first three cities, (0,1), (0,2) and (1,2), at the
    // indices paths[ind2][ind1].
    for (int ind1 = 0; ind1 < 2; ind1++) {
      for (int ind2 = ind1 + 1; ind2 < 3; ind2++) {
        paths[ind2][ind1] = new Path(army, cities[ind1], cities[ind2]);
      }
    }
  }
  
      
  
 
  
  protected MapSquare cog() 
  {
    int x = 0;
    int y = 0;
    
    for (int ind = 0; ind < cities.length; ind++) {
      x += cities[ind].getXLoc();
      y += cities[ind].getYLoc();
    }
    
    // Integer division truncates the mean. Cities at x 1 and x 4 give (1 + 4) / 2 = 2.
    x /= cities.length;
    y /= cities.length;
    
    return RandomSquares.getSquare(x, y);
  }
  
  
  public Civilization getCiv() 
  {  return civ; }
  
  

 

}

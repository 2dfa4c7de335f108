/*
 * Builds the main map one square at a time, either all flat or with land terrain drawn at random,
 * and registers the finished map with Coordinator. Each square gets a Terrain object and a
 * matching landform and cover pair. Both generators follow the same order: create the square, give
 * it terrain, store it in the map, and register the map once the loops end.
 */
package game.controller;

import game.libraries.general.Rand;
import game.model.MainMap;
import game.model.Terrain;
import game.model.mapsquares.MapSquare;
import game.model.physical.LandCover;
import game.model.physical.LandForm;

public class MapFactory
{
  // cumulative percentage thresholds for the land terrain types
  private static int[] probabilities = {50,60,70,75,90};
  
  /**
   * Draws n in 0..99 and takes the first band whose threshold is above it: 0-49 flat (50%), 50-59
   * rolling, 60-69 broken, 70-74 desert, 75-89 cliffs, 90-99 swamp (10%). For example, n=72 fails
   * the 50, 60 and 70 tests but is under 75, so the square becomes desert: flat landform with dune
   * cover.
   */
  public static void randomLandTerrain(MapSquare square)
  {
    int n=Rand.nextInt(100);
    if (n<probabilities[0])
    {
      square.addTerrain(new Terrain(Terrain.FLAT));      
      square.setTerrain(LandForm.FLAT,LandCover.NONE,LandCover.NONE);    
    }
    else if (n<probabilities[1])
    {      
      square.addTerrain(new Terrain(Terrain.ROLLING));   
      square.setTerrain(LandForm.ROLLING,LandCover.NONE,LandCover.NONE);    
    }
    else if (n<probabilities[2])
    {     
      square.addTerrain(new Terrain(Terrain.BROKEN));  
      square.setTerrain(LandForm.BROKEN,LandCover.NONE,LandCover.NONE);   
    }
    else if (n<probabilities[3])
    {        
      square.addTerrain(new Terrain(Terrain.DESERT)); 
      square.setTerrain(LandForm.FLAT,LandCover.DUNES,LandCover.NONE);
    }
    else if (n<probabilities[4])
    {      
      square.addTerrain(new Terrain(Terrain.CLIFFS)); 
      square.setTerrain(LandForm.MASSIF,LandCover.NONE,LandCover.NONE);                  
    }
    else
    {
      square.addTerrain(new Terrain(Terrain.SWAMP));
      square.setTerrain(LandForm.FLAT,LandCover.SWAMP,LandCover.NONE);           
    }
  }

  /**
   * Only when n is 0..9, about 10% of calls, does the square become ocean; otherwise it is left as
   * it was.
   */
  public static void randomTerrain(MapSquare square)
  {
    int n=Rand.nextInt(100);
    if (n<10)
    {
      square.addTerrain(new Terrain(Terrain.WATER));    
      square.setTerrain(LandForm.OCEAN,LandCover.NONE,LandCover.NONE);                 
    }
  }
  
  
  public static void generateFlatMap(int mapWidth, int mapHeight)
  {
    MainMap map=new MainMap(mapWidth,mapHeight);
    for (int i=0;i<mapWidth;i++)
      for (int j=0;j<mapHeight;j++)
      {
        MapSquare square=new MapSquare(i,j);
        square.addTerrain(new Terrain(Terrain.FLAT));
        square.setTerrain(LandForm.FLAT,LandCover.NONE,LandCover.NONE);
        map.setMapSquare(square);        
      }
    // Registered only after all width×height squares are stored, so Coordinator gets a complete
    // map.
    Coordinator.setMainMap(map);
  }
  
  
  public static void generateRandomMap(int mapWidth, int mapHeight)
  {
    MainMap map=new MainMap(mapWidth,mapHeight);
    for (int i=0;i<mapWidth;i++)
      for (int j=0;j<mapHeight;j++)
      {
        MapSquare square=new MapSquare(i,j);
        randomLandTerrain(square);
        map.setMapSquare(square);
      }
    Coordinator.setMainMap(map);
  }

  

}

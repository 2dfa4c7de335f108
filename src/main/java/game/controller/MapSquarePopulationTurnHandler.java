package game.controller;

import game.model.econ.Infrastructure;
import game.model.mapsquares.MapSquare;
import game.view.output.Output;

/**
 * Handles population growth based on infrastructure and other conditions.
 * 
 */
public class MapSquarePopulationTurnHandler
{
  private MapSquare sq;
  public MapSquarePopulationTurnHandler(MapSquare m)
  {
    initData(m);
  }

  private void initData(MapSquare m)
  {
    sq = m;
  }


  // do one turn forced population growth on this map square
  // based on its food infrastructure
  public void oneTurn()
  {
    int pop=sq.getPopulation();
    Infrastructure foodInfra=sq.getMapSquareEconomy().getInfrastructureHere("food for people");
    // The value must be read before the reset below, or food would always be zero.
    float food=foodInfra.getValue();
    //the food is no longer by the time the turn is over, so set the amount to 0
    foodInfra.setValue(0);

    float growthX=getPopGrowthX(pop,food);

    // apply growthX to the mapsquare
    applyPopulationGrowthFromFood(growthX);
  }

  // macro pop growth for now
  private float getPopGrowthX(int pop, float food)
  {
    // Example: food 0.5, pop 1000 gives 500 per head. growthX is exactly 1 at 4 per head, since
    // (4+1)^2 = 25 and 100/25 = 4, and it nears 1.04 as food per head grows.
    float foodEatenPerHead=1000*food/pop;
    Output.economics.println("--------------------------------------------");

    Output.economics.println("foodEatenPerHead ="+foodEatenPerHead+", growthX= "+(float)(1+(4-( 100 / Math.pow(foodEatenPerHead+1,2)))/100));

    return (float)(1+((4-( 100 / Math.pow(foodEatenPerHead+1,2)))/100));
  }


  /** takes a growth adjustment x for population size based on specified condition
   *  and applies it to the mapsquare pop
   */

  private void applyPopulationGrowthFromFood(float growthX)
  {
  }



}

/*
 * Keeps the ethnic groups living on one map square and turns the square's stored food into
 * population growth each turn. populationTurn reads the square's population and its "food for
 * people" infrastructure, computes one growth multiplier from them and applies it to every group.
 * When this square is the one selected in the map input mode, the steps are printed to the
 * economics output.
 */
package game.model.mapsquares;

import game.controller.inputmodes.MapInputMode;
import game.model.EthnicGroup;
import game.model.econ.Infrastructure;
import game.view.output.Output;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class PopulationData
{
    private Collection ethnicGroups = new ArrayList();
    MapSquare square;

    public PopulationData(MapSquare _square)
    {
        square = _square;
    }

    public void populationTurn()
    {
        int pop = square.getPopulation();

        Infrastructure foodInfra = square.getMapSquareEconomy()
            .getInfrastructureHere("food for people");
        float food = foodInfra.getValue();
        // Zeroing the stock after reading it means food is used up each turn and never carries
        // over.
        foodInfra.setValue(0.0f);
        applyPopulationGrowthFromFood( getPopGrowthX(pop, food));
    }

    public int getPopulation()
    {
        int population = 0;
        // Total population is the sum over all groups, so a square with no groups reports 0.
        for (Iterator it = ethnicGroups.iterator(); it.hasNext();)
        {
            EthnicGroup ethnicGroup =
                (EthnicGroup)it.next();
            population += ethnicGroup.getPopulation();
        }
        return population;
    }
    
    public void addEthnicGroup(EthnicGroup group)
    {
 
        // The group is pointed back at this square before it is stored; adding the same group
        // twice is not checked and would count it twice.
        group.setLocation(square);
        ethnicGroups.add(group);
    }
    
    public EthnicGroup getEthnicGroup(String n)
    {
       // Returns the first group whose nationality matches exactly, or null when none does.
       for (Iterator it = ethnicGroups.iterator(); it.hasNext();)
       {
           EthnicGroup grp = (EthnicGroup)it.next();
           if (grp.getNationality().equals(n))
           {
               return grp;
           }
       }
       return null;
    }
    
    public boolean isPopulated()
    {
        return !ethnicGroups.isEmpty();
    }

    public Iterator getEthnicGroups() {
        return ethnicGroups.iterator();
    }

    private float getPopGrowthX( int pop, float food)
    {
        // The growth multiplier follows y = 1+(4 - 100/(x+1)^2)/100,
        // where x is the food multiplied by 1,000 and then divided
        // by the population. It approaches 4% growth as x grows.

        float foodEatenPerHead = ( 1000*food )/ pop;

        if (MapInputMode.getSelectedSquare() == square)
        {
            Output.economics.println("--------------------------------------------");
            Output.economics.println( "foodEatenPerHead = " + foodEatenPerHead + ", growthX= "+ (float)(1+(4.0f-100.0f/Math.pow(foodEatenPerHead+1,2))/100.0f) );
        }

        // With x = 9, (x+1)^2 = 100, so the result is 1 + (4 - 1)/100 = 1.03. With no food, x = 0
        // gives 1 + (4 - 100)/100 = 0.04, which shrinks each group to 4 percent.
        return (float)(1+(4.0f-100.0f/Math.pow(foodEatenPerHead+1,2))/100.0f) ;
    }

    private void applyPopulationGrowthFromFood( float growthX)
    {
        for (Iterator it = ethnicGroups.iterator(); it.hasNext();)
        {
            EthnicGroup ethnicGroup =
                (EthnicGroup)it.next();
            int pop = ethnicGroup.getPopulation();
            if (MapInputMode.getSelectedSquare() == square)
                Output.economics.print("Population of "
                        + ethnicGroup.getNationality() + " in "
                        + square.getName() + " changes by: "
                        + ( (growthX-1)*pop) );
            // The cast truncates, so 50 people at 1.03 become 51, not 51.5.
            ethnicGroup.setPopulation((int)(pop*growthX));
            if (MapInputMode.getSelectedSquare() == square)
                Output.economics.println( " to "+ ethnicGroup.getPopulation());
        }
    }
}

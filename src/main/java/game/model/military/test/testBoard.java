/*
 * Builds a Trireme unit archetype through the UnitBuilder singleton and creates two units for one
 * civilization on square (1,1). It adds both units to a task force, removes one, and prints a
 * success line.
 */
package game.model.military.test;

import game.model.Civilization;
import game.model.mapsquares.MapSquare;
import game.model.military.TaskForce;
import game.model.military.Unit;
import game.model.military.UnitArchetype;
import game.model.military.UnitBuilder;

public class testBoard 
{
	public static void main(String[] args) throws Exception
	{
		Civilization civ = new Civilization("Test civ");
		MapSquare square = new MapSquare(1,1);
		UnitBuilder builder = UnitBuilder.getInstance();
		UnitArchetype arch = builder.getUnitArchetype("Trireme");
		Unit unit1 = new Unit("U1", civ, arch , square);
		Unit unit2 = new Unit("U2", civ, arch , square);
		TaskForce TF = new TaskForce("TF1",civ,null);
		TF.addArmy(unit1);
		TF.addArmy(unit2);
		TF.removeArmy(unit2);
		// The message prints only when exactly one unit remains; otherwise the run prints nothing.
		if (TF.listUnits().size() == 1)
			System.out.println("Managed to create 2 triremes, 1 TF, add both and remove one");
	}
	
	
}

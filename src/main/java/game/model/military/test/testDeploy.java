package game.model.military.test;

import game.libraries.general.Rand;
import game.model.Civilization;
import game.model.military.Army;
import game.model.military.BattleMatching;
import game.model.military.Element;
import game.model.military.ElementArchetype;
import game.model.military.SupportOrder;

import java.util.ArrayList;
import java.util.Iterator;

/** Diagnostics for the BattleMatching class (testing battle layout).
 */
public class testDeploy extends testFight
{
	/** Battle matching tester. */
	private static BattleMatching match;
	/** Test unit creation command arguments.
	 */
	private static String[] arg;
	private static testDeploy test;
	
	/** The main method. Start it with
	 * numberArmies1 numberSupport1 numberArmies2 numberSupport2
	 *  - numberArmies : number of units for the player
	 *  - numberSupport : number of those units that have the support order
	 *  If any of these arguments is missing, it is defaulted to random.
	 *  
	 * @param args The arguments.
	 */
	public static void main(String args[])
	{
		System.out.println("testDeploy: Usage testDeploy numberArmies1 numberSupport1 numberArmies2 numberSupport2. Default is random");
		arg = args;
		// An instance is needed because buildMap and buildAllUnits are instance methods. The
		// arguments are kept in a static field so that buildAllUnits can read them.
		test = new testDeploy();
		test.buildMap();
		ArrayList list1 = new ArrayList();
		ArrayList list2 = new ArrayList();
		test.buildAllUnits(list1,1);
		test.buildAllUnits(list2,2);
		match = new BattleMatching(list1,list2);
		display("Army 1 front line",match.frontLine1);
		display("Army 2 front line",match.frontLine2);
		display("Army 1 support",match.support1);
		display("Army 2 support",match.support2);
		display("Army 1 reserve",match.reserve1);
		display("Army 2 reserve",match.reserve2);
	}
	
	private static void display(String header, ArrayList units)
	{
		System.out.println(header);
		System.out.print(" "+units.size()+" armies");
		Iterator it = units.iterator();
		while (it.hasNext())
		{
			Army next = (Army) it.next();
			System.out.print(": elements = "+next.getNumberOfElements());
		}
		System.out.println("");
	}
	
	/** Builds all units and add them to the provided list.
	 * @param armiesToBuild List to fill.
	 * @param civIndex  Civilization for which units are built.
	 */
	private void buildAllUnits(ArrayList armiesToBuild, int civIndex)
	{
		Civilization civ = new Civilization("Civ"+civIndex);
		ElementArchetype arch = new ElementArchetype("Army"+civIndex);
		arch.allowOrder("Attack");
		arch.allowOrder("Support");
		int numberArmies = 0;
		// Civ 1 reads arguments 0 and 1, and civ 2 reads arguments 2 and 3.
		int arrayIndex = civIndex*2-2;
		if (arg.length > arrayIndex)
			numberArmies = Integer.parseInt(arg[arrayIndex]);
		else
			numberArmies = Rand.nextInt(10)+1;
		int maxSupport = 0;
		if (arg.length > arrayIndex+1)
			maxSupport = Integer.parseInt(arg[arrayIndex+1]);
		else
			maxSupport = (int) (numberArmies * Rand.nextFloat()/2);
		System.out.println("Civ"+civIndex+" : "+numberArmies+" units");
		// The first element is built outside the loop, so every civ always has at least one, even
		// when the argument is 0 or negative.
		Element unit = new Element(arch,civ);
		armiesToBuild.add(unit);
		if (maxSupport >0)
			unit.addOrder(SupportOrder.ORDER);
		for (int i = 1; i < numberArmies; i++)
		{
			unit = new Element(arch,civ);
			armiesToBuild.add(unit);
			// Indexes below maxSupport get support, so min(maxSupport, numberArmies) elements
			// carry the order.
			if (i < maxSupport)
				unit.addOrder(SupportOrder.ORDER);
		}
	}
}

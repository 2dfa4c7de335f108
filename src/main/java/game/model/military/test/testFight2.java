/*
 * Variant battle harness whose armies come from unit archetypes looked up by name in UnitBuilder.
 * main reads run and tick counts, then consumes the remaining arguments in "a|d name count"
 * triples through buildArmies, which fills the attacker and defender lists. Each run builds one
 * task force per side from those lists and reuses the inherited simulateFight and displayResults.
 * A run where either side is empty skips the fight.
 */
package game.model.military.test;

import game.model.Civilization;
import game.model.attitudes.Attitude;
import game.model.mapsquares.MapSquare;
import game.model.military.Army;
import game.model.military.ElementArchetype;
import game.model.military.MilitaryException;
import game.model.military.TaskForce;
import game.model.military.Unit;
import game.model.military.UnitArchetype;
import game.model.military.UnitBuilder;

import java.util.ArrayList;
import java.util.Iterator;

public class testFight2 extends testFight 
{
	private static UnitBuilder builder;
	/**
	 * Each list holds one archetype reference per unit to build, repeated as needed, and is shared
	 * by every run.
	 */
	private static ArrayList attackerArchetypes, defenderArchetypes;
	public static void main(String[] args) throws Exception
	{
		System.out.println("Usage: testFight2 number of runs number of ticks a|d unitname number of units");
		int numArgs = args.length;
		// Unlike testFight, these values are not clamped.
		numRuns = numArgs >0 ? Integer.parseInt(args[0]): 1;
		numTicks = numArgs >1 ? Integer.parseInt(args[1]): 3;
		builder = UnitBuilder.getInstance();
		attackerArchetypes = new ArrayList();
		defenderArchetypes = new ArrayList();
		// buildArmies always returns argc+3, so the loop always advances. One or two trailing
		// arguments make it return past numArgs, which ends the loop.
		for (int argc = 2; argc <numArgs; )
			argc = buildArmies(args,argc,numArgs);
		for (int i = 0; i < numRuns; i++)
		{
			// Build fight and units
			testFight2 test = new testFight2();
			test.buildUnits();
			// Fight
			if (test.attackerArmy != null)
				test.simulateFight();
		}
		displayResults();
	}
	
	/** Builds up armies for one civ.
	 * @param args Main() arguments.
	 * @param argc Index to interesting arguments.
	 * @param numArgs Number of arguments in args[].
	 * @return Index to new interresting arguments.
	 */
	protected static int buildArmies(String[] args, int argc, int numArgs)
	{
		// rc is the index just past this triple and is returned on every path, so a rejected
		// triple is skipped. For "5 3 a Trireme 2", argc 2 gives rc 5, which equals numArgs.
		int rc = argc + 3;
		if (rc <= numArgs)
		{
			String AttOrDef = args[argc];
			String unitName = args[argc+1];
			String numberString = args[argc+2];
			ArrayList TF;
			if (AttOrDef.equals("a"))
				TF = attackerArchetypes;
			else if (AttOrDef.equals("d"))
				TF = defenderArchetypes;
			else
			{
				System.out.println("Arguments "+AttOrDef+" "+unitName+" "+numberString+" badly formatted - ignored");
				return rc;
			}
			UnitArchetype arch = builder.getUnitArchetype(unitName);
			if (arch == null)
			{
				System.out.println("Couldn't create unit of type "+unitName);
				return rc;
			}
			int number = Integer.parseInt(numberString);
			if (number <= 0)
			{
				System.out.println("Bad number of units: "+number);
				return rc;
			}
			// The unit data gives no orders, so the elements are allowed the fight's orders here.
			for (Iterator it = arch.getElements(); it.hasNext(); )
			{
				ElementArchetype element = (ElementArchetype) it.next();
				element.allowOrder("Attack");
				element.allowOrder("Garrison");
			}
			// The same archetype object is added once per unit, so "d Trireme 3" adds three
			// entries.
			for (; number >0; number--)
				TF.add(arch);
		}
		else
			System.out.println("Last arguments ignored: invalid number of arguments");
		return rc;
	}
	
	/**
	 * This does not call the inherited buildUnits. With an empty side it returns early and
	 * attackerArmy stays null, which main checks before simulateFight.
	 */
	protected void buildUnits() throws MilitaryException
	{
		Civilization civ1, civ2;
		Iterator iterAtt, iterDef;
		Army newArmy;
		MapSquare outSquare;
		UnitArchetype next;
		int nAtt = attackerArchetypes.size();
		int nDef = defenderArchetypes.size();
		if ((nAtt == 0) || (nDef == 0))
		{
			System.out.println("No army to build");
			return;
		}
		iterAtt = attackerArchetypes.iterator();
		iterDef = defenderArchetypes.iterator();
		civ1 = new Civilization("Civ1");
		civ2 = new Civilization("Civ2");
		civ1.setAttitude(civ2, Attitude.enemy);
		outSquare = buildMap();
		attackerArmy = new TaskForce("Attacker",civ1,null);
		defenderArmy = new TaskForce("Defender",civ2,null);
		// The counter is shared by both sides, so names stay unique; after two attackers the first
		// defender gets suffix 2.
		int nameCounter = 0;
		while (iterAtt.hasNext())
		{
			next = (UnitArchetype) iterAtt.next();
			newArmy = new Unit("Att "+next.getName()+(nameCounter++),civ1,next,outSquare);
			((TaskForce)attackerArmy).addArmy(newArmy);
		}
		while (iterDef.hasNext())
		{
			next = (UnitArchetype) iterDef.next();
			// Defenders start directly on the contested square, while attackers start on (1,1) and
			// are moved in by simulateFight.
			newArmy = new Unit("Def "+next.getName()+(nameCounter++),civ2,next,theSquare);
			((TaskForce)defenderArmy).addArmy(newArmy);
		}
		System.out.println("Attacker = "+attackerArmy.getNumberOfElements()+"; Defender = "+defenderArmy.getNumberOfElements());
	}

}

/*
 * Command-line battle harness that runs repeated fights between an attacking and a defending
 * civilization and tallies the outcomes. main parses counts and strengths and builds the two
 * element archetypes once. Each run then calls buildUnits, which rebuilds a 2x2 flat map and
 * places the defender on the contested square. simulateFight then moves the attacker in and ticks
 * an EncounterManager. The instance observes armies and the encounter, and update adds the
 * notifications into static counters that displayResults prints. Subclasses reuse numRuns,
 * numTicks, buildMap, simulateFight and displayResults.
 */
package game.model.military.test;

import game.controller.Coordinator;
import game.controller.EncounterManager;
import game.model.Civilization;
import game.model.MainMap;
import game.model.Terrain;
import game.model.attitudes.Attitude;
import game.model.mapsquares.MapSquare;
import game.model.military.Army;
import game.model.military.AttackOrder;
import game.model.military.Element;
import game.model.military.ElementArchetype;
import game.model.military.GarrisonOrder;
import game.model.military.MilitaryException;
import game.model.military.TaskForce;

import java.io.FileWriter;
import java.util.Observable;
import java.util.Observer;

public class testFight implements Observer
{
	/**
	 * These tallies are static and never reset, so they add up over every run. update and
	 * simulateFight write them, and displayResults reports the totals.
	 */
	private static int attWins = 0;
	private static int attLoses = 0;
	private static int attFlees = 0;
	private static int defFlees = 0;
	private static int attCasualties = 0;
	private static int defCasualties = 0;
	protected static int numRuns = 1;
	protected static int numTicks = 3;
	private static int numAttackers = 1;
	private static int numDefenders = 1;
	/**
	 * Both archetypes are shared by every run and must be set by buildArchetypes before any
	 * buildUnits call.
	 */
	private static ElementArchetype attackerUnit, defenderUnit;
	/**
	 * Each army is either a single Element or, when the count exceeds one, a TaskForce holding all
	 * the elements.
	 */
	protected Army attackerArmy, defenderArmy;
	private MainMap theMap;
	protected MapSquare theSquare;
	
	/**
	 * Arguments are positional, and missing ones take defaults. Attacker and defender counts below
	 * 1 are raised to 1, so "0 3" fights 1 attacker against 3 defenders. Runs and ticks are not
	 * clamped: 0 runs skips the loop and prints all-zero results.
	 */
	public static void main(String[] args) throws Exception
	{
	int numArgs = args.length;
		numAttackers = numArgs >0 ? Integer.parseInt(args[0]): 1;
		if (numAttackers < 1)
			numAttackers = 1;
		numDefenders = numArgs >1 ? Integer.parseInt(args[1]): 1;
		if (numDefenders < 1)
			numDefenders = 1;
		numRuns = numArgs >2 ? Integer.parseInt(args[2]): 1;
		float attStrength = numArgs >3 ? Float.parseFloat(args[3]): 1f;
		float defStrength = numArgs >4 ? Float.parseFloat(args[4]): 1f;
		numTicks = numArgs >5 ? Integer.parseInt(args[5]): 3;
		System.out.println("Test fights:");
		System.out.println("Usage : testFight numberOfAttackers numberOfDefenders numberOfRuns attack defense numberOfTicks");
		System.out.println("numberOfAttackers "+numAttackers);
		System.out.println("numberOfDefenders "+numDefenders);
		System.out.println("numberOfRuns "+numRuns);
		System.out.println("numberOfTicks "+numTicks);
		System.out.println("attack "+attStrength);
		System.out.println("defense "+defStrength);
		buildArchetypes(attStrength,defStrength);
		for (int i = 0; i < numRuns; i++)
		{
			// Build fight and units
			testFight test = new testFight();
			test.buildUnits();
			// Fight
			test.simulateFight();
		}
		displayResults();
	}
	
	/**
	 * Each archetype gets only its own strength and the single order that simulateFight later adds
	 * to it, Attack or Garrison.
	 */
	private static void buildArchetypes(float attStrength, float defStrength)
	{
		attackerUnit = new ElementArchetype("Attacker");
		attackerUnit.setAttack(attStrength);
		attackerUnit.allowOrder("Attack");
		defenderUnit = new ElementArchetype("Defender");
		defenderUnit.setDefense(defStrength);
		defenderUnit.allowOrder("Garrison");
	}
	
	/**
	 * buildMap must come first because theSquare is needed below. Civilization names start with
	 * "Civ1" or "Civ2", and update depends on those prefixes to credit deaths and victories.
	 */
	protected void buildUnits() throws MilitaryException
	{
		buildMap();
		Civilization civ1 = new Civilization("Civ1."+String.valueOf(numRuns));
		Civilization civ2 = new Civilization("Civ2."+String.valueOf(numRuns));
		civ1.setAttitude(civ2, Attitude.enemy);
		attackerArmy = new Element(attackerUnit,civ1);
		// With 3 attackers, the first element plus the two built for i=2 and i=3 go into the task
		// force, which then replaces attackerArmy.
		if (numAttackers>1)
		{
			TaskForce tf = new TaskForce("Attacker",civ1,null);
			tf.addArmy(attackerArmy);
			for (int i = 2; i <= numAttackers; i++)
			{
				attackerArmy = new Element(attackerUnit,civ1);
				tf.addArmy(attackerArmy);
			}
			attackerArmy = tf;
		}
		defenderArmy = new Element(defenderUnit, civ2);
		// The defender's civilization controls the square before the fight, so the closing
		// printout shows whether control changed.
		theSquare.setControllingCiv(civ2);
		if (numDefenders >1)
		{
			TaskForce tf = new TaskForce("Defender",civ2,null);
			tf.addArmy(defenderArmy);
			for (int i = 2; i <= numDefenders; i++)
			{
				defenderArmy = new Element(defenderUnit,civ2);
				tf.addArmy(defenderArmy);
			}
			defenderArmy = tf;
		}
		defenderArmy.move(theSquare);
	}
	
	/**
	 * Registers a new 2x2 map with Coordinator, with flat terrain on all four squares. It sets
	 * theSquare to (0,1) as the contested square and returns (1,1), which testFight2 uses as the
	 * attackers' starting square.
	 */
	protected MapSquare buildMap()
	{
		MapSquare tmpSquare, outSquare;
		theMap = new MainMap(2,2);
		Coordinator.setMainMap(theMap);
		tmpSquare = new MapSquare(0,0);
		theMap.setMapSquare(tmpSquare);
		tmpSquare.addTerrain(new Terrain(Terrain.FLAT));
		tmpSquare = new MapSquare(0,1);
		theMap.setMapSquare(tmpSquare);
		tmpSquare.addTerrain(new Terrain(Terrain.FLAT));
		tmpSquare = new MapSquare(1,0);
		theMap.setMapSquare(tmpSquare);
		tmpSquare.addTerrain(new Terrain(Terrain.FLAT));
		tmpSquare = new MapSquare(1,1);
		theMap.setMapSquare(tmpSquare);
		tmpSquare.addTerrain(new Terrain(Terrain.FLAT));
		outSquare = theMap.getMapSquare(1,1);
		theSquare = theMap.getMapSquare(0,1);
		return outSquare;
	}
	
	/**
	 * Orders are added before the attacker moves onto the defended square. Observers are
	 * registered before any tick so update sees every notification. Element counts are taken
	 * beforehand so casualties can be computed as differences.
	 */
	protected void simulateFight()
	{
		AttackOrder attackOrder = AttackOrder.ORDER;
		GarrisonOrder defendOrder = GarrisonOrder.ORDER;
		
		attackerArmy.addOrder(attackOrder);
		defenderArmy.addOrder(defendOrder);
		attackerArmy.move(theSquare);
		EncounterManager encounter = new EncounterManager();
		testFight test = this;
		attackerArmy.addObserver(test);
		defenderArmy.addObserver(test);
		encounter.addObserver(test);
		int attElements = attackerArmy.getNumberOfElements();
		int defElements = defenderArmy.getNumberOfElements();
		// Each newTick advances the encounter one step; with numTicks 0 no combat happens.
		for (int tick = 0; tick < numTicks; tick++)
			encounter.newTick();
		// Dead elements leave their task force; a lone element stays and is counted through isDead.
		attCasualties += attElements - (attackerArmy.isDead() ? 0 : attackerArmy.getNumberOfElements());
		defCasualties += defElements - (defenderArmy.isDead() ? 0 : defenderArmy.getNumberOfElements());
		System.out.println("At end of fight, square controlled by "+theSquare.getControllingCiv());
	}
	
	protected static void displayResults()
	{
		System.out.println("For "+numRuns+" fights:");
		System.out.println("Attackers win "+attWins+" times.");
		System.out.println("Defenders win "+attLoses+" times.");
		System.out.println("Attackers flee "+attFlees+" times.");
		System.out.println("Defenders flee "+defFlees+" times.");
		System.out.println("Attacker casualties "+attCasualties+".");
		System.out.println("Defender casualties "+defCasualties+".");
	}
	
	/**
	 * Every notification is appended to a file, opened and closed each time; any write failure is
	 * swallowed so the tally still runs. The data then decides which counter changes. A death of a
	 * "Civ1" army counts as an attacker loss, and any other death as an attacker win. "Breakoff"
	 * counts as an attacker flight and "Retreat" as a defender flight.
	 */
	public void update(Observable observable, Object data)
	{
		try
		{
			FileWriter writer = new FileWriter("C:\\output.txt",true);
			writer.write(data.toString());
		writer.write("\r\n");
		writer.close();
		}
		catch (Exception e)
		{}
		if (data.equals("Dies"))
		{
			System.out.println("An army dies: "+observable.toString());
			if (((Army)observable).getCiv().toString().startsWith("Civ1"))
				attLoses++;
			else
				attWins++;
		}
		else if (data.equals("Breakoff"))
			attFlees++;
		else if (data.equals("Retreat"))
			defFlees++;
		else if (observable instanceof EncounterManager)
		{
			String dataString = data.toString();
			// Fire-support messages are kept off the console but still reach the file above.
			if (false == dataString.startsWith("Fire support"))
				System.out.println(dataString);
			if (dataString.startsWith("Fight won by "))
			{
				// 13 is the length of "Fight won by ", so "Fight won by Civ1.3" yields "Civ1.3".
				String civString = dataString.substring(13);
				// A winner matching neither prefix is printed instead of counted.
				if (civString.startsWith("Civ1"))
					attWins++;
				else if (civString.startsWith("Civ2"))
					attLoses++;
				else
					System.out.println("Fight won:"+civString+".");
			}
		}
	}
}

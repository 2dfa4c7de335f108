/*
 * Resolves contact between civilizations on each map square once per tick and reports combat
 * events. newTick walks the whole map. manageSquare fetches an encounter when two or more
 * civilizations share a square and hands it to meet, which runs a scout phase, a manoeuvre phase
 * among skirmishers, then a fight whose bonus comes from both. Fights go through BattleMatching,
 * which this class observes, and each message it sends is forwarded to this object's own observers
 * and echoed to the combat output. The winner of a fight, if there is one, takes control of the
 * square.
 */
package game.controller;

import game.libraries.general.Rand;
import game.model.Civilization;
import game.model.mapsquares.ArmyData;
import game.model.mapsquares.MapSquare;
import game.model.military.Army;
import game.model.military.BattleMatching;
import game.model.military.CombatReports;
import game.model.military.Element;
import game.model.military.ScoutOrder;
import game.model.military.SkirmishOrder;
import game.view.output.Output;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

/** When two or more enemy task forces meet, this is conducted
 * in here; this class performs much of the interface
 * between scouting and battles
 */
public class EncounterManager extends Observable implements Observer {

public void newTick () {
	Iterator iterator = Coordinator.mapIterator();
	while (iterator.hasNext())
		manageSquare((MapSquare) iterator.next());
}

/**
 * Zero or one civilization needs no resolution. With more, a null encounter means the no-argument
 * setControllingCiv runs instead of combat. Otherwise events for both task forces are logged
 * before and after meet, so the reports show their state around the fight.
 */
public void manageSquare (MapSquare square) {
// TODO: Reset interaction information for each civ in this square!
// TODO: Only one encounter possible per civ per square per turn
	int numberOfCivilizations = square.getNumberOfCivilizations();
	switch (numberOfCivilizations) {
		case 0 :
			return;
		case 1 :
			// Only one civilization here, nothing to resolve
			return;
		default :
			ArmyData.Encounter encounter = square.getEncounter();
			if (encounter == null)
				square.setControllingCiv();
			else {
				CombatReports.addEvent(square, encounter.tf0);
				CombatReports.addEvent(square, encounter.tf1);
				meet(encounter, square);
				CombatReports.addEvent(square, encounter.tf0);
				CombatReports.addEvent(square, encounter.tf1);
			}
            break;
	}
}

private Civilization meet (ArmyData.Encounter encounter, MapSquare square) {
	Army firstArmy = encounter.tf0.getTempTaskForce();
	Army secondArmy = encounter.tf1.getTempTaskForce();
	Civilization civ1 = firstArmy.getCiv();
	Civilization civ2 = secondArmy.getCiv();
	Civilization controllingCiv = square.getControllingCiv();
    Collection defenders = firstArmy.listUnits();
    Collection attackers = secondArmy.listUnits();
	int terrainBonus = 0;
    // If the second army's civilization controls the square, the two collections swap roles, so
    // the controller defends. terrainBonus is -1 whenever either side controls it, and scout then
    // adds the ownership bonus to the defenders collection.
    if (civ2.equals(controllingCiv)) {
	    defenders = secondArmy.listUnits();
	    attackers = firstArmy.listUnits();
	    terrainBonus = -1;
    }
    else if (civ1.equals(controllingCiv))
    	terrainBonus = -1;
	Output.combat.println("---------------------------------");
	Output.combat.print("   -- Beginning of combat --");
	Output.combat.println("---------------------------------");
	// TODO: Combat ---------->
		float scoutOutput = scout(attackers, defenders, square, terrainBonus);
		Output.combat.print("Scout output phase: " + scoutOutput);
		float manoeuvreOutput = manoeuvre(attackers, defenders, square, scoutOutput);
		Output.combat.println("Manoeuver output phase: " + manoeuvreOutput);
		Output.combat.println();
		float attackerPower = (float) 0.01;
		float defenderPower = (float) 0.01;
        Iterator attack = attackers.iterator();
        Iterator defend = defenders.iterator();
		// The scout result is positive when army1 scouts better. Its sign is kept while it is
		// shrunk by a square root, so -9 becomes -3, and the manoeuvre result is then added.
		float fireBonus  = (float) (scoutOutput > 0 ?
			Math.sqrt(scoutOutput) :
			-Math.sqrt(-scoutOutput));
		fireBonus += manoeuvreOutput;
Output.combat.println("Beginning of combat: ");
Civilization fightWinner = null;
int NFight = 0;
// This loop runs the fight exactly once, with goOnAfterFirstRound true, so combat rounds continue
// until BattleMatching stops.
while (NFight < 1) {
	fightWinner = fight(attackers, defenders, fireBonus, true);
	NFight++;
}
	// TODO: Business as usual <----------
	Output.combat.println("---------------------------------");
	Output.combat.print("      -- End of combat --");
	Output.combat.println("---------------------------------");
	// Both armies are tidied after combat. Control of the square changes only when fight returned
	// a winner, so an empty side or a null winner leaves the controller as it was.
	firstArmy.tidy();
	secondArmy.tidy();
	if (fightWinner != null)
		square.setControllingCiv(fightWinner);
	Output.log.printline();
	Output.log.println("Outcome:");
	Output.log.println(firstArmy);
	Output.log.println("and:");
	Output.log.println(secondArmy);
	Output.log.println();
	return fightWinner;
}

private Civilization fight (Collection attackers,
	Collection defenders, float fireBonus,
	boolean goOnAfterFirstRound) {
    // If either side is empty, no fight takes place and the winner is null.
    if (!attackers.isEmpty() && !defenders.isEmpty())
    	return assault(attackers, defenders, fireBonus, goOnAfterFirstRound);
	else
	    return null;
}

private Civilization assault (Collection attackers,
	Collection defenders, float fireBonus,
	boolean goOnAfterFirstRound) {
	Output.combat.println("Converting to elements");
	ArrayList elements1 = new ArrayList();
	ArrayList elements2 = new ArrayList();
	Iterator toTestElements = attackers.iterator();
	// Only the first attacker entry decides how units become elements. If it is an Element, each
	// entry is asked for elements with no order filter; otherwise its whole element list is taken.
	// Both branches cast the entries to Army.
	Object firstEntry = null;
	if (toTestElements.hasNext())
		firstEntry = toTestElements.next();
	Army anArmy;
	if (firstEntry instanceof Element) {
		Iterator it = attackers.iterator();
		while (it.hasNext()) {
			anArmy = (Army) it.next();
			Iterator it2 = anArmy.listElementsForOrder(null);
			while (it2.hasNext())
				elements1.add(it2.next());
		}
		it = defenders.iterator();
		while (it.hasNext()) {
			anArmy = (Army) it.next();
			Iterator it2 = anArmy.listElementsForOrder(null);
			while (it2.hasNext())
				elements2.add(it2.next());
		}
	}
	else {
		Iterator it = attackers.iterator();
		while (it.hasNext()) {
			anArmy = (Army) it.next();
			elements1.addAll(anArmy.listElements());
		}
		it = defenders.iterator();
		while (it.hasNext()) {
			anArmy = (Army) it.next();
			elements2.addAll(anArmy.listElements());
		}
	}
	BattleMatching match =
		new BattleMatching(elements1, elements2);
	// Registering as an observer lets update forward BattleMatching messages to this manager's
	// observers.
	match.addObserver(this);
	match.fireSupport();
	// With goOnAfterFirstRound false, exactly one combat round runs, as manoeuvre needs. With
	// true, rounds repeat until combat returns false, and only then is the winner announced.
	while (match.combat(fireBonus) && goOnAfterFirstRound) {}
		if (goOnAfterFirstRound)
			notifyObservers("Fight won by " + match.winner());
	// The temporary task forces and every army on both sides are tidied before the winner is read.
	match.tidyTempTaskForces();
	Iterator toTidy = attackers.iterator();
	while (toTidy.hasNext()) {
		anArmy = (Army) toTidy.next();
		anArmy.tidy();
	}
	toTidy = defenders.iterator();
	while (toTidy.hasNext()) {
		anArmy = (Army) toTidy.next();
		anArmy.tidy();
	}
	return match.winner();
}

private float scout (Collection army1, Collection army2,
	MapSquare square, int terrainBonus) {
    // Each side's strength is its scouts' mobility plus health, plus its own element count and
    // half the enemy's count (integer division), then square-rooted. Example: scouts worth 10,
    // with 5 own and 3 enemy elements, give 10+5+1=16, whose root is 4. The result is side one
    // minus side two.
    if (army1.isEmpty() || army2.isEmpty()) {
    	Output.combat.println("Scout but no armies here");
    	return (float) 0;
    }
    ScoutOrder order = ScoutOrder.ORDER;
    int number1 = 0;
    int number2 = 0;
    Iterator iterate = army1.iterator();
    Iterator scouts = null;
    ArrayList tmp = new ArrayList();
    ArrayList tmp2 = new ArrayList();
    while (iterate.hasNext()) {
    	Army next = (Army) iterate.next();
    	number1 += next.getNumberOfElements();
    	scouts = next.listElementsForOrder(order);
    	while (scouts.hasNext())
    		tmp.add(scouts.next());
    }
    iterate = army2.iterator();
    while (iterate.hasNext()) {
    	Army next = (Army) iterate.next();
    	number2 += next.getNumberOfElements();
    	scouts = next.listElementsForOrder(order);
    	while (scouts.hasNext())
    		tmp2.add(scouts.next());
    }
    float scoutStrength1 = computeScoutStrength(tmp) + number1 + number2 / 2;
    float scoutStrength2 = computeScoutStrength(tmp2) + number2 + number1 / 2;
    scoutStrength1 = (float) Math.sqrt(scoutStrength1);
    scoutStrength2 = (float) Math.sqrt(scoutStrength2);
    // A flat 15 is added after the roots. meet passes only 0 or -1, so the bonus goes to army2,
    // the defenders.
    float ownership = 15;
    if (terrainBonus > 0)
        scoutStrength1 += ownership;
    else if (terrainBonus < 0)
        scoutStrength2 += ownership;
    return scoutStrength1 - scoutStrength2;
}

private float computeScoutStrength (Collection scouts) {
    float returnValue = 0;
    Iterator elements = scouts.iterator();
    while (elements.hasNext()) {
    	Army next = (Army) elements.next();
    	returnValue += next.getMobility() + next.getHealth();
    }
    return returnValue;
}

private float manoeuvre (Collection army1, Collection army2,
	MapSquare square, float scoutOutput) {
	if (army1.isEmpty() || army2.isEmpty()) {
		Output.combat.println("Manoeuvre but no armies here");
		return (float) 0;
	} 
	SkirmishOrder order = SkirmishOrder.ORDER;
	int number1 = 0;
	int number2 = 0;
	Iterator iterate = army1.iterator();
	Iterator skirmishers = null;
	ArrayList tmp = new ArrayList();
	ArrayList tmp2 = new ArrayList();
	while(iterate.hasNext()) {
		Army next = (Army) iterate.next();
		number1 += next.getNumberOfElements();
		skirmishers = next.listElementsForOrder(order);
		while (skirmishers.hasNext())
			tmp.add(skirmishers.next());
	}
	iterate = army2.iterator();
	while(iterate.hasNext()) {
		Army next = (Army) iterate.next();
		number2 += next.getNumberOfElements();
		skirmishers = next.listElementsForOrder(order);
		while (skirmishers.hasNext())
			tmp2.add(skirmishers.next());
	}
	// Skirmishers fight each other for a random number of single rounds, with scoutOutput/100 as
	// the fire bonus, before cover is computed.
	int roundsOfFight = numberOfManoeuvreRounds();
	for (int i = 1; i <= roundsOfFight; i++)
		fight(tmp, tmp2, scoutOutput / 100, false);
	// Each side's cover is the root of its manoeuvre value. The second side gets the negated scout
	// output, so good scouting raises one side's cover and lowers the other's.
	float cover1 = (float)
		Math.sqrt(manoeuvreValue(tmp, army1, scoutOutput));
	float cover2 = (float)
		Math.sqrt(manoeuvreValue(tmp2, army2, -scoutOutput));
	return cover1 - cover2;
}

/**
 * Gives at least one round. Each draw above chance adds a round and raises chance by 0.1, starting
 * from 0.3. Example: draws of 0.5 then 0.2 give 2 rounds, since 0.2 is not above 0.4.
 */
private int numberOfManoeuvreRounds () {
	int result = 1;
	float increment = (float) 0.1;
	float chance = (float) 0.3;
	while (Rand.nextFloat() > chance) {
		result++;
		chance += increment;
	}
	return result;
}

private float manoeuvreValue (Collection skirmishers, Collection wholeArmy,
	float scoutOutput) {
	// The value is half of each skirmisher's mobility plus twice each army's element count, scaled
	// by 1 + scoutOutput/100. Example: mobilities 4 and 6 give 5, ten elements add 20, and a
	// scoutOutput of 20 scales 25 to 30.
	float result = 0;
	Iterator skirmishIterator = skirmishers.iterator();
	while (skirmishIterator.hasNext()) {
		Army next = (Army) skirmishIterator.next();
		result +=  next.getMobility() / 2;
	}
	Iterator armies = wholeArmy.iterator();
	while (armies.hasNext()) {
		Army next = (Army) armies.next();
		result += 2 * next.getNumberOfElements();
	}
	result *= 1 + scoutOutput / 100;
	return result;
}

    /**
     * setChanged must come first, because Observable skips notifyObservers unless it is marked
     * changed. The message is also printed through toString, so data must not be null.
     */
    public void notifyObservers(Object data) {
    	setChanged();
    	super.notifyObservers(data);
    	Output.combat.print(data.toString());
    }

    /**
     * Relays messages from the BattleMatching objects this manager observes to its own observers.
     */
    public void update(Observable observed, Object message) {
    	notifyObservers(message);
    }

private void status (Collection firstArmy,
	Collection secondArmy) {
	// Prints both sides under labels to the combat output.
	Output.combat.println("Status:");
	Output.combat.print("First army:", firstArmy);
	Output.combat.print("Second army:", secondArmy);
	Output.combat.println();
}

}

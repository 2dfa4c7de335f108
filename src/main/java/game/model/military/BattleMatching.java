package game.model.military;

import game.libraries.general.Rand;
import game.model.Civilization;
import game.view.output.Output;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Observable;

/**
 * This class is responsible for allocating armies to a defensive position
 * or attacking position and also for resolving combat.  Armies are matched
 * with one or two opposing armies, dependent on size.  In addition it 
 * calculates the level of fire support an army can bring to a bear
 * depending on the range of its units and the position of supporting armies.
 */
public class BattleMatching extends Observable {

//	 arraylists to identify particular groups
	public ArrayList frontLine1;
	public ArrayList frontLine2;
	public ArrayList support1;
	public ArrayList support2;
	public ArrayList reserve1;
	public ArrayList reserve2;	
	private float fireSupport1;
	private float fireSupport2;
	private Civilization civ1, civ2;
	private ArrayList tempTaskForces;	// the fake task forces that will need to be cleaned up later
	private boolean needReorder;
	public ArrayList fledArmies;	
	
	/**
	 * Creates the BattleMatching set up for a battle between 2 Armies. 
	 * Matches Armies together for battle with either 1-1 or a 2-1 ratio
	 * depending on the powerbase of the armies.  Given their position and
	 * the number of opposing armies puts the units in either
	 * attacking,defending or out of battle position.  Armies in 
	 * attack/defense have preference to units in reserve position, 
	 * though this is discarded if the army is not useful i.e. greatly 
	 * outnumbered.  Attack position units become defense position
	 * if there are not enough units to match the opposition and vice versa.
	 */
	public BattleMatching(Collection armies1, Collection armies2) {
		Output.combat.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
 		Output.combat.println("BattleMatching constructor ============================");
 		Output.combat.print("BattleMatching() start armies1", armies1);
 		Output.combat.print("BattleMatching() start armies2", armies2);
		deploy(armies1, armies2);
		// fledArmies is created after deploy, which does not use it.
		fledArmies = new ArrayList();

		needReorder = false;
		Output.combat.println("BattleMatching constructor end ========================");
		Output.combat.println("*******************************************************\r\n");
	}
	
	/**
	 * Marshalls and deploys forces for combat.
	 */
	public void deploy(Collection armies1, Collection armies2) {
		Output.combat.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
    	Output.combat.println("BattleMatching deploy ============================");
    	int armies1Size = armies1.size();
    	int armies2Size = armies2.size();
		// With no armies on one side, the lists keep their earlier contents, or stay null on first
		// use. combat and winner both check for null.
		if ((armies1Size == 0) || (armies2Size == 0)) {
			return;
		}
		// instantiate arraylists with correct sizes
		frontLine1 = new ArrayList(armies1Size);
		support1 = new ArrayList(armies1Size);
		reserve1 = new ArrayList(armies1Size);
		frontLine2 = new ArrayList(armies2Size);
		support2 = new ArrayList(armies2Size);
		reserve2 = new ArrayList(armies2Size);
		int delta = armies2Size - armies1Size;
		// Capacity is the gap in army counts, plus one when side 1 is not smaller. For example, 3
		// vs 5 gives 2, 5 vs 3 gives 3 and 4 vs 4 gives 1. It only presizes the list of temporary
		// task forces, made on the first deployment and kept through redeployments so that
		// tidyTempTaskForces disbands them all.
		delta = (delta > 0) ? delta : (-delta)+1;
		if (tempTaskForces == null)
			tempTaskForces = new ArrayList(delta);	// initial capacity only
		// split up the armies in preferred position
		initialSetup(armies1, frontLine1, support1, reserve1);
		initialSetup(armies2, frontLine2, support2, reserve2);
		// match up the armies for battle
		try {
			matchThem();
			bringBackSupport();
		} catch (MilitaryException error) {
			System.err.println("Error occurred while deploying for battle");
			System.err.println(error.toString());
		}
		// deploymentInfo needs all six lists, which exist only past the empty check above.
		notifyObservers(deploymentInfo());
		needReorder = false;
		Output.combat.println("BattleMatching deploy end ========================");
		Output.combat.println("*******************************************************\r\n");
	}

	/**
	 * Initial deployment for battle before the other army is taken into 
	 * account.  Segregates the army into attack, defence or reserve 
	 * depending on the armies current order.  The current composition of the
	 * groups is not determined. 
	 */
	private void initialSetup(Collection armies, ArrayList front, ArrayList support, ArrayList reserve) {
		Output.combat.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		Output.combat.println("BattleMatching.initialSetup ============================");
		Output.combat.print("BattleMatching.initialSetup() start", armies);
		Army next;
		int position;
		UnitOrder itsOrder;
		/**
		 * The armies preferred position is played out if there would be a 
		 * worthwhile contribution to combat i.e. 
		 * positions aren't swapped w/o reason -> think of it like common sense
		 */
		Iterator iterator = armies.iterator();
		while (iterator.hasNext()) {
			next = (Army)iterator.next(); 
			itsOrder = next.getCurrentOrder();
			position = itsOrder.getPreferredPosition();
			switch (position) {
				case UnitOrder.FRONT : {	// attacking
					front.add(next);
				}	// end case attacking
				break;
				case UnitOrder.SUPPORT : {	// defending
					support.add(next);
				}	// end case defending
				break;
				default :{
					reserve.add(next);
				}
				break;
			}	// end switch
		}	// end for loop
		/**
		 * balance out the groups: support and reserve can't exceed frontLine,
		 * reserve can't exceed support
		 */
		int frontSize = front.size();
		int supportSize = support.size();
		int reserveSize = reserve.size();
		Object toMove = null;
		// After these three loops reserve <= support <= front, and any non-empty input leaves at
		// least one army in front. Example: front 0, support 1, reserve 2 ends as front 2, support
		// 1, reserve 0, and front 3, support 0, reserve 3 ends as front 3, support 2, reserve 1.
		while (reserveSize > frontSize) {
			toMove = reserve.get(0);
			reserve.remove(0);
			reserveSize--;
			support.add(toMove);	// send to support
			supportSize++;
		}	// end while 
		while (supportSize > frontSize) {
			toMove = support.get(0);
			support.remove(0);
			supportSize--;
			front.add(toMove);	// send to frontLine
			frontSize++;
		}	// end while 
		while (reserveSize > supportSize) {
			if (frontSize == supportSize) {
				toMove = support.get(0);
				support.remove(0);
				front.add(toMove);	// send to frontLine
				frontSize++;
				supportSize--;
			}
			toMove = reserve.get(0);
			reserve.remove(0);
			reserveSize--;
			supportSize++;
			support.add(toMove);	// send to support
		}	// end while
		Output.combat.println("BattleMatching.initialSetup end ========================");
		Output.combat.println("*******************************************************\r\n");
	}

	/**
	 * Matches up the army group with enemy group to become frontLines.
	 * 1v1 or 2v1 ratio depending if powerbases of the groups are as 
	 * effective as the individual units.  First compares the individual 
	 * Armies for a match then the remaining Armies are compared to the group.
	 * Armies are added to the frontLines ArrayList.
	 */
	private void matchThem() throws MilitaryException {
		Output.combat.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		Output.combat.println("BattleMatching.matchThem() =============================");
		int size1 = frontLine1.size(), size2 = frontLine2.size();
		float[] frontage1 = new float[size1];
		float[] frontage2 = new float[size2];
		
		// this method accesses the data in frontLine1/2 so it mustn't be deleted
		// or altered
	
		// lookup table effective population for frontage
		// using an array saves repeated calls to getFrontage
		Iterator it = frontLine1.iterator();
		int i = 0, j = 0;
		while (it.hasNext()) {
			frontage1[i++] = getFrontage((Army)it.next());
		}
		it = frontLine2.iterator();
		i = 0;
		while (it.hasNext()) {
			frontage2[i++] = getFrontage((Army)it.next());
		}
		// get(0) relies on the front line being non-empty, which initialSetup guarantees when
		// deploy got armies on both sides.
		civ1 = ((Army)frontLine1.get(0)).getCiv();
		civ2 = ((Army)frontLine2.get(0)).getCiv();
		// create the shorter ArrayList
		int min = (size1 < size2) ? size1 : size2;
		ArrayList group1 = new ArrayList(min);
		ArrayList group2 = new ArrayList(min);

		j = 0;
		float f1, f2, newFront;
		// Grouping can consume several indices of one side in a single pass, so the loop stops
		// when either index reaches min. Whatever is left over is folded in below.
		for (i = 0; (i < min) && (j < min); i++, j++) {	// loop over smaller ArrayList
			f1 = frontage1[i];	// done to avoid repeated method calls
			f2 = frontage2[j];
			// ensure there is at least one more army left to group with
			if ((f1 * 2 < f2) && (i+1 < size1)) {	
				// many weak units vs strong fewer units
				Output.combat.println("BattleMatching.matchThem (2 outnumbers 1)");
				// Side 1 army under half the opposing frontage: consecutive side 1 armies are
				// pooled into one temporary task force until the pool reaches at least half.
				// Example: against 10, side 1 frontages 3, 2, 4 pool 3 and 2 (5 * 2 is not below
				// 10) and leave the 4 for the next pairing.
				TaskForce newTF = new TempTaskForce(civ1);
				// Every temporary task force created in this class goes into this list so
				// tidyTempTaskForces can disband all of them.
				tempTaskForces.add(newTF);	// single destruction point if using temp objects
				newTF.addArmy((Army)frontLine1.get(i));	// the first unit could be stronger
				newTF.addArmy((Army)frontLine1.get(i+1));
				i++;
				newFront = f1 + frontage1[i];
				while ((newFront * 2 < f2) && (i+1 < size1)) {
					// keep adding armies until we have numerical superiority...
					i++;
					newTF.addArmy((Army)frontLine1.get(i));
					newFront += frontage1[i];
				}
				// ...then our group1 ArrayList has the new guy
				group1.add(newTF);
				group2.add(frontLine2.get(j));
				
			} else if ((f2 * 2 < f1) && (j+1 < size2)) {
				Output.combat.println("BattleMatching.matchThem (1 outnumbers 2)");
				// strong units vs many weak units
				TaskForce newTF = new TempTaskForce(civ2);
				tempTaskForces.add(newTF);
				newTF.addArmy((Army)frontLine2.get(j));
				newTF.addArmy((Army)frontLine2.get(j+1));
				j++;
				newFront = f2 + frontage2[j];
				while ((newFront * 2 < f1) && (j+1 < size2)) {
					// keep adding armies until we have numerical superiority
					j++;
					newTF.addArmy((Army)frontLine2.get(j));
					newFront += frontage2[j];
				}
				// ...then our group2 ArrayList has the new guy
				group2.add(newTF);
				group1.add(frontLine1.get(i));
			} else {	// both groups should be reasonably equal
				group1.add(frontLine1.get(i));	
				group2.add(frontLine2.get(j));
			}	// end if
		}	// end loop   to min
		
		// the remaining armies of the longer list are spread over the groups
		int groupSize = group1.size();
		// i and j at this point point to next uncopied index of frontLine:
		int group1Counter = i % groupSize;
		Army currentArmy;
		float currentFrontage;
		while (i < size1) {	// add extra enemies to ArrayList as one unit
			currentFrontage = 0;
			currentArmy = (Army)group1.get(group1Counter);
			// An entry named "Temporary" is taken to be a task force built here and is extended in
			// place. Any other army is wrapped with the leftover army in a new temporary task
			// force that takes its slot.
			if ("Temporary".equals(currentArmy.getName())) {
				// this is fine because we know which group is bigger
				TaskForce TF = (TaskForce)currentArmy;	//saves on func+cast
				TF.addArmy((Army)frontLine1.get(i));
				currentFrontage = getFrontage(TF);
			} else {	// we need to create the new TaskForce as the Army isn't one
				Output.combat.println("BattleMatching.matchThem (overlap 1)");
				TaskForce newTF = new TempTaskForce(civ1);
				tempTaskForces.add(newTF);
				newTF.addArmy((Army)frontLine1.get(i));
				newTF.addArmy(currentArmy);
				group1.set(group1Counter, newTF);
				currentFrontage = getFrontage(newTF);
			}
			i++;
			// the following is done to keep balance - assumes group1 < group2
			if (currentFrontage * 2 > getFrontage((Army)group2.get(group1Counter))) {
				// once taskforce can match next frontLine2 army, move counter on
				group1Counter++;
			}
			// The counter moves to the next pairing only once the pooled frontage is more than
			// half the opposing entry's, and it wraps to 0 at groupSize.
			if (group1Counter >= groupSize) {
				group1Counter = 0;
			}
		}	// end while loop	groupsize is group1 size
		// repeat for group2
		group1Counter = j % groupSize;
		while (j < size2) {	// add extra enemies to ArrayList as one unit
			Output.combat.println("oooooooooooooooooooooooooooooooooooooooooooooooooooooooo");
			Output.combat.println("BattleMatching.matchThem (overlap 2) start of while loop");
			Output.combat.println("BattleMatching.matchThem (overlap 2) j " + j + " size2 " + size2);
			currentArmy = (Army)group2.get(group1Counter);
			if ("Temporary".equals(currentArmy.getName())) {
				// this is fine because we know which group is bigger
				TaskForce TF = (TaskForce)currentArmy;	//saves on func+cast
				TF.addArmy((Army)frontLine2.get(j));
				currentFrontage = getFrontage(TF);
			} else {	// we need to create the new TaskForce as the Army isn't one
				Output.combat.println("BattleMatching.matchThem (overlap 2)");
				TaskForce newTF = new TempTaskForce(civ2);
				tempTaskForces.add(newTF);
				newTF.addArmy((Army)frontLine2.get(j));
				newTF.addArmy(currentArmy);
				currentFrontage = getFrontage(newTF);
				group2.set(group1Counter, newTF);
				Output.combat.println("vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv");
				Output.combat.println("BattleMatching.matchThem (overlap 2) new task force is:");
				Output.combat.println(newTF);
				Output.combat.println("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
			}
			j++;
			// the following is done to keep balance - assumes group1 > group2
			if (currentFrontage * 2 > getFrontage((Army)group1.get(group1Counter))) {
				// once taskforce can match next frontLine1 army, move counter on
				group1Counter++;
			}
			if (group1Counter >= groupSize) {
				group1Counter = 0;
			}
		}	// end while loop groupsize is group1 size
		// replace frontLine ArrayLists with the new ones
		frontLine1 = group1;	// only do this once
		frontLine2 = group2;
		Output.combat.print("BattleMatching.matchThem() end, frontLine1", frontLine1);
		Output.combat.print("BattleMatching.matchThem() end, frontLine2", frontLine2);
		Output.combat.println("BattleMatching.matchThem() end =========================");
		Output.combat.println("*******************************************************\r\n");
		return;
	}	// end method matchThem
	
//TODO : improve: depend on unit type+ surrounding territory
	//	units are generic: units have equal size -> 1:1 ratio
	private float getFrontage(Army army) {
		return army.getNumberOfElements();
	}	// end method getFrontage
	
	/**
	 * Strengthens outnumbered front line armies with units from the
	 * support category.
	 */
	private void bringBackSupport() throws MilitaryException {
		int size = frontLine1.size();
		Army army1, army2;
		int i = 0;
		boolean outnumberLeft1 = true;
		boolean outnumberLeft2 = true;
		float frontage1, frontage2;
		while (((outnumberLeft1 == true) && (false == support1.isEmpty())) || ((outnumberLeft2 == true) && (false == support2.isEmpty()))) {
			outnumberLeft1 = false;	// only set again if support was used
			outnumberLeft2 = false;	// only set again if support was used
			i = 0;
			while (i < size) {
				army1 = (Army)frontLine1.get(i);
				army2 = (Army)frontLine2.get(i);
				frontage1 = getFrontage(army1);
				frontage2 = getFrontage(army2);
				// A pair counts as outnumbered when one side's frontage is under half the other's.
				// That side receives its first support army.
				if (frontage1 * 2 < frontage2) {
					// 1 is outnumbered - bring back support 
					support(frontLine1, i, support1, reserve1);
					outnumberLeft1 = true;
				} else if (frontage2 * 2 < frontage1) {
					// 2 is outnumbered - bring back support
					support(frontLine2, i, support2, reserve2);
					outnumberLeft2 = true;
				}
				i++;
			}	// end inner while loop
		}	// end outer while loop
	}	// end method bringBackSupport()
	
	private void support(ArrayList frontLine, int index, ArrayList support, ArrayList reserve) throws MilitaryException {
		if (support.isEmpty()) {	// do nothing if no units to bring back
			return;
		}	
        Army toSupport = (Army)frontLine.get(index);
		// append support to an existing temp taskforce, or
		// replace the army with a new temp taskforce containing the support unit
		if ("Temporary".equals(toSupport.getName())) {
			// add support:0 to toSupport
			TaskForce TF = (TaskForce)toSupport;
			TF.addArmy((Army)support.get(0));
		} else {	// we need to create the new TaskForce as the Army isn't one
			Output.combat.println("BattleMatching.support");
			TaskForce newTF = new TempTaskForce(toSupport);
			tempTaskForces.add(newTF);
			newTF.addArmy((Army)support.get(0));
			frontLine.set(index, newTF);
		}
		// The support army leaves the head of the support list only after it has joined the front
		// line.
		support.remove(0);
		// bring back reserves if required and they're available
		if (support.size() < reserve.size()) {
			support.add(reserve.remove(0));
		}
	}	// end method support
	
	/**
	* This method should be called when there are no more potential battles.
	* It disbands the temporary task forces back into their armies.
	*/
	public void tidyTempTaskForces() {
		// tempTaskForces is null when deploy returned early because a side had no armies.
		if (tempTaskForces == null) {	// no battle took place
			return;
		}	
		Iterator it = tempTaskForces.iterator();
		TaskForce tf;
		while (it.hasNext()) {
			tf = (TaskForce)it.next();
			tf.disbandIntoArmies();
		}
	}
	
	/**
	 * Finds the total of the distance strength of each unit in the 
	 * support ArrayList.  Saves calling this method multiple reduces 
	 * processing.
	 */
	public void fireSupport() {
		// Each call recomputes both totals, and the fields stay 0 until this is first called.
		// unitFight adds a side's whole total to every one of its pairings.
		fireSupport1 = 0;	// make sure fireSupport is initialised before use	
		if (support1 != null) {
			Iterator sup1 = support1.iterator(); 
			while (sup1.hasNext()) {
				Army next = (Army)sup1.next();
				fireSupport1 += next.getDistanceStrength();
			}
		}
		fireSupport2 = 0;	// make sure fireSupport is initialised before use	
		if (support2 != null) {
			Iterator sup2 = support2.iterator(); 
			while (sup2.hasNext()) {
				Army next = (Army)sup2.next();
				fireSupport2 += next.getDistanceStrength();
			}
		}
	}	// end method fireSupport
	
	/**
	 * Resolves combat between the 2 army forces.  Army 1 units and adjacent
	 * Army 2 units fight each other, then each checks its morale.  Armies
	 * that flee lose their entry in the front line and the forces are
	 * redeployed before the next round.
	 * Compensation is given for weather(see also fireBonus), and for
	 * artillery bombardment.
	 * Returns false if one side has no front line.
	 */
	public boolean combat(float fireBonus) { 
		// A flight or an emptied task force in the last round leaves the front lines of unequal
		// length. So all armies, including temporary task forces, are pooled and deployed again
		// before fighting. The fireSupport totals are not recomputed here.
		if (needReorder == true) {	
                ArrayList newArmies1 = new ArrayList();
                ArrayList newArmies2 = new ArrayList();
                newArmies1.addAll(frontLine1);
                newArmies2.addAll(frontLine2);
                newArmies1.addAll(support1);
                newArmies2.addAll(support2);
                newArmies1.addAll(reserve1);
                newArmies2.addAll(reserve2);
                deploy(newArmies1, newArmies2);
		}
		Army attacker, defender;
		if ((frontLine1 == null) || (frontLine2 == null) || frontLine1.isEmpty() || frontLine2.isEmpty()) {
			// this method shouldn't be called if one side is empty
			return false;
		}
		Iterator fL1 = frontLine1.iterator();
		Iterator fL2 = frontLine2.iterator();
		// Side 1 is always the attacker. Only fL1 is tested, so fL2.next() depends on the equal
		// lengths set up by deploy. checkMorale removes entries through these iterators, which
		// keeps both iterations valid.
		while (fL1.hasNext()) {	// while survivors				
			attacker = (Army)fL1.next();	
			defender = (Army)fL2.next();
			unitFight(attacker, defender, fireBonus);
			checkMorale(attacker, fL1);
			checkMorale(defender, fL2);
		}	// end while loop
		return true;
	}	// end combat	

	/**
	 * Checks if the unit flees the battle
	 */
	private boolean checkFlight(Army army, boolean isAttacker, int hitsGiven, int hitsTaken) { 
		// A side that took no hits never flees. One that gives no hits but takes some gets an
		// infinite ratio and always exceeds its odds.
		if (hitsTaken == 0) {	// no-one ran away
			return false;
		} else {
			float ratio = (float)hitsTaken / (float)hitsGiven;
			float odds = 0;
			if (isAttacker) {
				odds = army.getCurrentOrder().getOddsToAttack();
			} else {
				odds = army.getCurrentOrder().getOddsToDefend();
			}
			Output.combat.println("Fight Ratio of " + ratio +" for odds of " + odds +" for " +army );
			if (ratio > odds) {	// big trouble
				if (isAttacker) {	
					// An attacker stays when Rand.nextFloat() exceeds 0.5, while a defender in the
					// same position always retreats.
					if (Rand.nextFloat() > 0.5) {
						return false;
					}	// if 50-50 -> you get to fight another day
					army.notifyObservers("Breakoff");
					// The flight is recorded in fledArmies and acted on later by checkMorale,
					// which takes the army off the front line.
					fled(army, true);
					return true;
				} else {
					army.notifyObservers("Retreat");
					fled(army, true);
					return true;
				}
			} else {
				return false;
			}
		}
	}	// end checkFlight
	
	/**
	 * This method creates a list of fled armies.
	 * Called from checkFlight - see there for further details.
	 */
	private void fled(Army army, boolean value) {
		fledArmies.add(army);
		Output.combat.println("Successful flight of " + army);
	}	// end method fled
	
	/**
	 * This method accesses the list of fled armies.
	 */
	private boolean fled(Army army) {
		// Removing the entry means each recorded flight is acted on only once.
		int index = fledArmies.indexOf(army);
		if (index >= 0) {	// if army is in list.
			fledArmies.remove(index);	// don't want the list to grow
			return true;
		} else {
			return false;
		}
	}	// end method fled
	
	/**
	 * Checks the morale of the army.  An army that has fled or fails its
	 * morale check breaks off and is removed from the front line.  For a
	 * temporary task force each first level army is checked separately and
	 * the task force is removed once it has no units left.
	 */
	private void checkMorale(Army army, Iterator frontLine) {
		if (army instanceof TempTaskForce) {
			// go through each army and check its morale
			TempTaskForce tempTF = (TempTaskForce)army;	// save time casting
			Collection units = tempTF.listFirstLevelArmies();
			if (units != null) {		// it's only morale, empty units are taken care of elsewhere
				// Tested once for the whole task force; if it fled, every first-level army in it
				// breaks off.
				boolean hasFled = fled(army);	// may as well check this once for speed
				Iterator iter = units.iterator();
				Army next;
				while (iter.hasNext()) {
					next = (Army)iter.next();
					if (hasFled || fled(next) || Rand.nextFloat() > next.getMoraleCheck()) {
						next.notifyObservers("Breakoff");
						notifyObservers("Breakoff of " +next);
						Output.combat.println("Successful flight of " + next);
						iter.remove();
					}
				}
			}
			// are there no soldiers left?
			units = army.listUnits();
			if ((units == null) || units.isEmpty()) {
				// emptied out TaskForce
				frontLine.remove();
				needReorder = true;
			}
		} else if (fled(army) || (Rand.nextFloat() > army.getMoraleCheck())) {
			// Removal goes through the caller's iterator so the loop in combat stays valid. The
			// pairing is now broken, hence the redeploy flag.
			frontLine.remove();
			army.notifyObservers("Breakoff");
            notifyObservers("Breakoff of " +army);
			Output.combat.println("Successful flight of " + army);
			needReorder = true;	
		}
	}	// end checkMorale	

	/**
	 * Calculates the result of a single fight between 2 units.
	 * The fire support calculated in fireSupport is added to the
	 * attack strength of each side.
	 */
	private void unitFight(Army attacker, Army defender, float fireBonus) {
		Output.combat.println("BattleMatching.unitFight() start, attacker");
		Output.combat.println(attacker);
		Output.combat.println();
		Output.combat.println("BattleMatching.unitFight() start, defender");
		Output.combat.println(defender);
		Output.combat.println();
		float firePower1 = attacker.getAttackStrength() + fireSupport1;
		float firePower2 = defender.getAttackStrength() + fireSupport2;
		// fireBonus is a percentage: positive favours the attacker, negative the defender
		if (fireBonus > 0) {
			firePower1 *= 1 + fireBonus/100;
		} else {
			firePower2 *= 1 - fireBonus/100;
		}
		// defence includes experience, training, order bonus and armor vs enemy armor piercing
		float defence1 = (attacker.getDefenseStrength() + attacker.experience() + attacker.getTraining() + attacker.getCurrentOrder().getDefenseBonus()) * computeArmor(attacker.getArmor(), defender.getArmorPen());
		float defence2 = (defender.getDefenseStrength() + defender.experience() + defender.getTraining() + defender.getCurrentOrder().getDefenseBonus()) * computeArmor(defender.getArmor(), attacker.getArmorPen());
		// The number of attacks is fire power over enemy defence rounded up, so 7 over 3 gives 3.
		// Both counts are fixed before any damage, so losses in this fight do not reduce return
		// fire.
		int NAtt1 = (int)Math.ceil(firePower1 / defence2);
		int NAtt2 = (int)Math.ceil(firePower2 / defence1);
		// check for flight:
		if (checkFlight(attacker, true, NAtt1, NAtt2)) {
			return;	// one of them has fled
		}
		if (checkFlight(defender, false, NAtt2, NAtt1)) {
			return;	// one of them has fled
		}
		
		float chanceToHit;
		
		int att = 0, hits = 0;
		// The chance is not clamped: experience plus training of 5 gives 0.3, and 23 gives 1.02.
		chanceToHit = 0.1f + 0.04f*(attacker.experience() + attacker.getTraining());
		while (att < NAtt1) {	// NAtt1 = attacker number of attacks (see also checkFlight)
			if (Rand.nextFloat() < chanceToHit) {
				defender.takeDamage(1);
				defender.tidy();
				hits++;
			}
			att++;
		}
		// defender returns fire
		att = 0;
		chanceToHit = 0.1f + 0.04f*(defender.experience() + defender.getTraining());
		hits = 0;
		while (att < NAtt2) {
			if (Rand.nextFloat() < chanceToHit) {
				attacker.takeDamage(1);
				attacker.tidy();
				hits++;
			}
			att++;
		}
		defender.tidy();
		attacker.tidy();
		Output.combat.println("BattleMatching.unitFight() end, attacker");
		Output.combat.println(attacker);
		Output.combat.println();
		Output.combat.println("BattleMatching.unitFight() end, defender");
		Output.combat.println(defender);
		Output.combat.println();
	}	// end method unitFight
	
	private float computeArmor(float armor, float armorPen) {
		// Example: armor 5 against piercing 2 gives 3, while armor 2 against piercing 4 is floored
		// to 1. So this factor never reduces defence.
		float delta = armor - armorPen;	// never let the armor factor drop below 1
		delta = (delta > 1) ? delta : 1;
		return delta;
	}
	
	/** 
	 * This class is observable so alerts can be posted.  Marks the state
	 * as changed and notifies observers.
	 */
	public void notifyObservers(Object data) {
		// java.util.Observable only delivers to observers when the changed flag is set, so every
		// notification here marks it first.
		setChanged();
		super.notifyObservers(data);
	}
	
	/**
	 * Information on the deployment of the 2 ArrayLists
	 */
	private String deploymentInfo() {
		String output = "Deployment for battle:\n";
		output += "Front line:";
		Iterator iterator = frontLine1.iterator();
		while (iterator.hasNext()) {
			output += "\t" + iterator.next();
		}
		iterator = support1.iterator();
		if (iterator.hasNext()) {
			output += "\nSupported by:";
			while (iterator.hasNext()) {
				output += "\t" + iterator.next();
			}
		}
		iterator = reserve1.iterator();
		if (iterator.hasNext()) {
			output += "\nWith reserves:";
			while (iterator.hasNext()) {
				output += "\t" + iterator.next();
			}
		}
		output += "\nAgainst frontLine:";
		iterator = frontLine2.iterator();
		while (iterator.hasNext()) {
			output += "\t" + iterator.next();
		}
		iterator = support2.iterator();
		if (iterator.hasNext()) {
			output += "\nSupported by:";
			while (iterator.hasNext()) {
				output += "\t" + iterator.next();
			}
		}
		iterator = reserve2.iterator();
		if (iterator.hasNext()) {
			output += "\nWith reserves:";
			while (iterator.hasNext()) {
				output += "\t" + iterator.next();
			}
		}
		return output;
	}
	
	public Civilization winner() { 
		// make sure lists have been defined
		if ((frontLine1 == null) || (frontLine2 == null)) {
			return null;
		}
		// only return the winner if the other side has nobody left
		if (frontLine1.isEmpty()) {	// defending
			return civ2;	// attacked
		} else if (frontLine2.isEmpty()) {
			return civ1;
		} else {
			// no winner yet
			return null;
		}	// end if
	}	// end winner
	
}	// end class

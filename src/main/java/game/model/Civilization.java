package game.model;

import game.controller.Coordinator;
import game.controller.Player;
import game.controller.Settings;
import game.libraries.gui.DisplayList;
import game.libraries.gui.Selectable;
import game.model.ai.CivilizationAI;
import game.model.ai.UnitOrders;
import game.model.attitudes.Attitude;
import game.model.econ.CivEconomy;
import game.model.econ.Economy;
import game.model.mapsquares.MapSquare;
import game.model.military.Army;
import game.model.physical.Path;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class represents one civilization.  Civilizations own <code>Province</code>s and get taxes frtom them.
 * Civilizations also own MapSquares.  There is no overlap between what a <code>Province</code> owns and what a
 * <code>Civilization</code> owns.
 */
public class Civilization implements Selectable, GovernmentEntity
{
  /**
   * Registry of every civilization, keyed by the name passed to the constructor. setName changes
   * only the field, so get still finds a renamed civ under its old name.
   */
  private static Map civilizations = new HashMap();

  /**
   * Get a civilization by name.
   * @param name the name of the civilization you're looking for.
   * @return the civilization.
   */
  public static Civilization get(String name)
  {
    // Returns null when no civilization was registered under that name.
    return (Civilization) (civilizations.get(name));
  }

  /**
   * You can iterate through all the Civilizations.
   *
   * @return the iterator.
   */
  public static Iterator iterator()
  {
    return civilizations.values().iterator();
  }

  /**
   * Pop up a dialog allowing selection of a civilization.
   * @return the selected civ.
   */
  public static Civilization select()
  {
    return (Civilization) DisplayList.get("Select the civilization",
        civilizations, "Computer only");
  }

  /**
   * Run turns for every province for every civilization.
   */
  public static void allEconomicsTurns()
  {
    // Each civ runs its province turns and then closes its CivEconomy turn before the next civ
    // starts.
    for (
        Iterator iterator = iterator();
        iterator.hasNext();
        )
    {
      Civilization civ = (Civilization) iterator.next();
      civ.economicsTurn();
      civ.getCivEconomy().econTurnCompleted();
    }
    // Unit orders are issued once, after every civilization's economic turn is done.
    UnitOrders.issue();
  }

  /**
   * Run population turns for every province for every civilization.
   */
  public static void allPopulationTurns()
  {
    for (
        Iterator iterator = iterator();
        iterator.hasNext();
        )
    {
      Civilization civ = (Civilization) iterator.next();
      civ.populationTurn();
    }
  }

  /**
   * Clean up at the end of a game and getting ready for a new one.
   */
  public static void newGame()
  {
    // Only the registry is cleared. Civilizations created afterwards register themselves again
    // through the constructor.
    civilizations.clear();
  }

  /**
   * Palette for computer-directed civilizations. The player's civilization is always given blue,
   * which is not in this list.
   */
  private static Color colors[] = { Color.green, Color.orange, Color.cyan,
    Color.red, Color.darkGray, Color.magenta, Color.yellow };
  private String name;

  public static void assignColors()
  {
    // Index into colors, advanced only for computer-directed civs and wrapped to 0 at the end.
    // With seven colors the eighth computer civ gets green again, and HashMap order decides which
    // civ gets which color.
    int ind = 0;
    for (
        Iterator iterator = civilizations.values().iterator();
        iterator.hasNext();
        )
    {
      Civilization civ = (Civilization) iterator.next();
      if (Player.has(civ))
      {
        civ.civColor = Color.blue;
      } else
      {
        civ.civColor = colors[ind++];
        if (ind >= colors.length)
        {
          ind = 0;
        }
      }
    }
  }
  private MapSquare startingSquare = null;
  private Map attitudes = new HashMap();
  private Names tfNames;
  private CivilizationAI civilizationAI;

  private Color civColor;
  private CivEconomy civEconomy;
  private MapSquare capital;
  private int tech_level = 1;
  private Map known_ideologies;

  /**
   * Registers the new civilization under its name. A second civilization with the same name
   * replaces the first in the registry.
   */
  public Civilization(String _name)
  {
    name = _name;
    civilizations.put(name, this);
    civilizationAI = new CivilizationAI(this);
    tfNames = new Names();
    territory = new ArrayList();
    provinces = new ArrayList();

    known_ideologies = new HashMap();

    civEconomy = new CivEconomy(this);
  }

  public Civilization(String _name, CivilizationAI.MartialAttitude martialAttitude)
  {
    // The AI made by this(_name) is replaced with one that carries the martial attitude.
    this(_name);
    civilizationAI = new CivilizationAI(this, martialAttitude);
  }

  // General

  /**
   * Set the name for this civilization.  This is NOT the name of the government, but usually something like
   * "France", or "The Dorsai Clans".
   * @param value the name.
   */
  public void setName(String value)
  {
    name = value;
  }

  /**
   * Get the name of this civilization.  This name will generally be the nationality of the people in it, and
   * might be used in something like, "The French prepare to invade us".  This might have weird situations -
   * for example, if slaves revolted and took over part of Dresden, the civ might be called "The Slaves of
   * Dresden".
   * @return the name.
   */
  public String getName()
  {
    return name;
  }

  /**
   * Get the capital city of this civilization.
   * @return the capital.
   */
  public MapSquare getCapital()
  {
    return capital;
  }

  /**
   * Get the list of sub-entities of this entity.  Since it's a
   * civilization, go a step even lower - to the list of the rovinces.
   *
   * @return the iterator.
   */
  public Iterator getAllSubEntities()
  {
    return getAllProvinces();
  }

  /**
   * Get the government entity an extra step up the chain.  If a Province
   * gets the government above it, it gets the entity, but if a CivEntity
   * gets the government above it, it's already there.
   *
   * @return this.
   */
  public GovernmentEntity getGovernmentEntityOneStepUp()
  {
    // This is the top of the chain, so callers climbing it can stop when the result is the entity
    // they asked.
    return this;
  }

  /**
   * Get the economic entity an extra step up the chain.  If a Province
   * gets the government above it, it gets the entity, but if a CivEntity
   * gets the government above it, it's already there.
   *
   * @return this economy.
   */
  public Economy getEconomyOneStepUp()
  {
    // A Civilization has no entity above it, so its own economy is returned.
    return this.getEconomy();
  }

  // War and Peace

  /**
   * Set the attitude this civilization has towards another.
   * @param civ the other civ.
   * @param value the attitude.
   */
  public void setAttitude(Civilization civ, Attitude value)
  {
    attitudes.put(civ, value);
  }

  /**
   * Get the attitude this civilization has towards another.
   * @param civ the other civilization.
   * @return the attitude, or neutral if we haven't met - you just don't know about them - but they do exist!
   */
  public Attitude getAttitude(Civilization civ)
  {
    // A civ with no stored entry, including this civ itself, reads as neutral.
    Attitude attitude = (Attitude) attitudes.get(civ);
    if (attitude == null)
    {
      attitude = Attitude.neutral;
    }
    return attitude;
  }

  /**
   * Are we at war with this civilization?
   * @param otherCiv the civ to ask about.
   * @return yes if we're enemies.
   */
  public boolean isEnemy(Civilization otherCiv)
  {
    return (getAttitude(otherCiv) == Attitude.enemy);
  }

  /**
   * This function will find one an enemy for us, any enemy.  If no enemies are found it returns null.
   * @return The enemy Civilization.
   */
  public Civilization findEnemy()
  {
    // Returns the first enemy in HashMap order, so which one is chosen is not fixed when there are
    // several. This civilization itself is visited too.
    for (
        Iterator iterator = civilizations.values().iterator();
        iterator.hasNext();
        )
    {
      Civilization enemy = (Civilization) iterator.next();
      if (isEnemy(enemy))
      {
        return enemy;
      }
    }
    return null;
  }

  // TFs

  /**
   * Get a TF name.  TF names are unique within the civilization, even though they might not be unique globally.
   * @return the name.
   */
  public String getTFName()
  {
    return tfNames.getName("Army");
  }

  /**
   * Remove a name for a TF from our list of known names.
   * @param tfName the name to remove.
   */
  public void removeTFName(String tfName)
  {
    tfNames.removeName(tfName);
  }

  /**
   * Add a name to our list of names for TFs.
   * @param tfName the name to add.
   */
  public void addTFName(String tfName)
  {
    tfNames.addName(tfName);
  }

  // AI

  interface Nearest
  {
    boolean checkable(MapSquare square, Civilization civ);
  }

  /**
   * Get the nearest City for this army.
   * @param army the army to get the nearest city for.
   * @return the nearest city.
   */
  public MapSquare getNearestCity(Army army)
  {
    // Only squares in this civilization's own provinces are searched, not its whole territory.
    return getNearest(army, new Nearest()
    {
      public boolean checkable(MapSquare square, Civilization civ)
      {
        return square.hasCity();
      }
    });
  }

  public MapSquare getNearestSquare(Army army)
  {
    return getNearest(army, new Nearest()
    {
      public boolean checkable(MapSquare square, Civilization civ)
      {
        return true;
      }
    });
  }

  public MapSquare getNearestArmy(Army army)
  {
    final Army thisArmy = army;
    final Civilization thisCiv = this;
    return getNearest(army, new Nearest()
    {
      public boolean checkable(MapSquare square, Civilization civ)
      {
        // getNearest always passes this civilization as civ, so this test excludes only the army's
        // own square.
        if (square.hasTaskForces(civ))
        {
          if (civ == thisCiv && square == thisArmy.getLocation())
          {
            return false;
          }
          return true;
        } else
        {
          return false;
        }
      }
    });
  }

  /**
   * Get the nearest square that has more than one friendly army on it.
   * The square can obviously be our square.
   * @param army the army.
   * @return the square, or null if none nearby.
   */
  public MapSquare getNearestForce(Army army)
  {
    return (getNearest(army, new Nearest()
        {
          public boolean checkable(MapSquare square, Civilization civ)
          {
            // Counts this civilization's task forces, so the army's own square qualifies when
            // another of ours shares it.
            return square.getNumberOfTaskForces(civ) > 1;
          }
        }
    ));
  }

  /**
   * Scans every square of this civilization's own provinces. It builds a Path from the army to
   * each square that passes the test and keeps the square with the least travel time. Ties keep
   * the square found first. Returns null when no reachable square passes or there are no provinces.
   */
  public MapSquare getNearest(Army army, Nearest nearest)
  {
    MapSquare source = army.getLocation();
    // -2 marks "nothing found yet", and the first reachable candidate always replaces it. With
    // candidate times 5, 3 and 7, the 3 wins; an unreachable square is never taken.
    float time = -2;
    MapSquare destination = null;
    for (
        Iterator iterator = getAllProvinces();
        iterator.hasNext();
        )
    {
      Province province = (Province) iterator.next();
      for (
          Iterator iterator2 = province.getAllMapSquares();
          iterator2.hasNext();
          )
      {
        MapSquare square = (MapSquare) iterator2.next();
        if (nearest.checkable(square, this))
        {
          // One Path is built per passing square, so the cost grows with the number of squares the
          // test accepts.
          Path path = new Path(army, source, square);
          float dist = path.getTime();
          if (path.isPossible() && (time < -1 || dist < time))
          {
            time = dist;
            destination = square;
          }
        }
      }
    }
    return destination;
  }

  /**
   * This function issues orders to the given army instructing it how to act,
   * only if this civilization is computer controlled.
   * @param army Army
   */
  public void unitOrders(Army army)
  {
    // Armies of the human-controlled civilization get no orders here, nor any army with -no.
    if (isComputerDirected() && Settings.areAIOrdersAllowed())
    {
      civilizationAI.unitOrders(army);
    }
  }

  /**
   * Return this a string with this civ's martial attitude
   * @return String
   */
  public String martialAttitude()
  {
    return (civilizationAI.toString());
  }

  // Economics

  public void economicsTurn()
  {
    for (
        Iterator iterator = getAllProvinces();
        iterator.hasNext();
        )
    {
      Province province = (Province) iterator.next();
      province.economicTurn();
    }
  }

  public void populationTurn()
  {
    for (
        Iterator iterator = getAllProvinces();
        iterator.hasNext();
        )
    {
      Province province = (Province) iterator.next();
      province.populationTurn();
    }
  }

  // User Interface

  /**
   * Are we controlled by the computer?
   *
   * @return true if we're not the human-controlled civ.
   */
  public boolean isComputerDirected()
  {
    return !Player.has(this);
  }

  private boolean selectable = true;

  /**
   * @return boolean
   */
  public boolean isSelectable()
  {
    return selectable;
  }

  /**
   * @param value boolean
   */
  public void setSelectable(boolean value)
  {
    selectable = value;
  }

  /**
   * @param value MapSquare
   */
  public void setStartingSquare(MapSquare value)
  {
    startingSquare = value;
  }

  /**
   * Make the starting square the selected square.
   */
  public void selectStartingSquare()
  {
    Coordinator.setSelectedSquare(startingSquare);
  }

  /**
   * Sets the capital for a Civilization
   * @param msq MapSquare
   */
  public void setCapital(MapSquare msq)
  {
    capital = msq;
  }

  /**
   * Set the color associated with this civilization.
   * @param c Color
   */
  public void setColor(Color c)
  {
    civColor = c;
  }

  /**
   * Get the color associated with this civilization.
   * @return the color value.
   */
  public Color getColor()
  {
    return civColor;
  }

  // Territory
  /**
   * Territory is a list of all squares this civilization controls.
   */
  private Collection territory;

  /**
   * Makes this civilization the controller of the specified msq.
   * @param msq the square to control.
   */
  public void addTerritory(MapSquare msq)
  {
    msq.setControllingCiv(this);
    if (!territory.contains(msq))
    {
      territory.add(msq);
    }
  }

  /**
   * Set the specified msq to have an owner of null and drop it from the territory.
   * @param msq the square to lose
   *
   */
  public void loseTerritory(MapSquare msq)
  {
    msq.setControllingCiv(null);
    territory.remove(msq);
  }
  
  /**
   * Like loseTerritory, this clears the square's controller and drops it from the territory.
   */
  public void removeTerritory(MapSquare msq)
  {
	    msq.setControllingCiv(null);
	    territory.remove(msq);
  }

  /**
   * Returns an iterator of the territory.
   * @return the iterator.
   */
  public Iterator getTerritory()
  {
    return (territory.iterator());
  }

  /**
   * Does the civ control the specified msq?
   * @param m MapSquare
   * @return boolean
   */
  public boolean controls(MapSquare m)
  {
    for (
        Iterator it = getTerritory();
        it.hasNext();
        )
    {
      MapSquare msq = (MapSquare) it.next();
      // Identity comparison, so an equal but distinct MapSquare object does not count.
      if (msq == m)
      {
        return true;
      }
    }
    return false;
  }

  // Provinces
    private Collection provinces;

    /**
     * Add the specified province
     *
     * @param p the province to add
     */
    public void addProvince(Province p) {
        provinces.add(p);
    }

    /**
     * Remove the specified province.
     * @param p the province to remove.
     */
    public void removeProvince(Province p) {
        provinces.remove(p);
    }

    /**
     * Get the list of all provinces in this civilization.
     * @return the iterator.
     */
    public Iterator getAllProvinces() {
        return provinces.iterator();
    }

    /**
     * Get the economy for this entity.  For a Civilization,
     * this is the CivEconomy.
     *
     * @return the economy.
     */
    public Economy getEconomy() {
        return getCivEconomy();
    }

  /**
   * Return an iterator through the all the provinces
   * @return Iterator
   */
  public Iterator getAllCivProvinces()
  {
    return (provinces.iterator());
  }

  /**
   * Returns the number of provinces in this civilization
   * @return int
   */
  public int getNumOfProvinces()
  {
    return (provinces.size());
  }
  
	public void removeTaskForce(Army tf) {
	}

  /**
   * Calculate the population of this Civilization by summing the
   * population of its territory.
   *
   * @return the population.
   */
  public int getPopulation()
  {

    // An empty territory gives 0.
    int p = 0;
    for (
        Iterator it = getTerritory();
        it.hasNext();
        )
    {
      MapSquare msq = (MapSquare) it.next();
      p += msq.getPopulation();
    }
    return p;
  }

  /**
   * Get the demographics of the civilization.  The territory is walked
   * but not used yet, so the default demographics are returned.
   *
   * @return the demographics.
   */
  public Demographics getDemographics()
  {
    // Always returns a fresh Demographics with its defaults, whatever the territory holds.
    Demographics d = new Demographics();
    int uc = 0;
    int mc = 0;
    int lc = 0;
    int sl = 0;
    for (
        Iterator it = getTerritory();
        it.hasNext();
        )
    {
      MapSquare msq = (MapSquare) it.next();
    }
    return d;
  }

  // Ethnic Groups
    /**
     * The state religion of this civilization.
     */
    private Religion state_religion;
    private EthnicGroup majority_eg;

    public void setStateReligion(Religion r) {
        state_religion = r;
    }

    public Religion getStateReligion() {
        return state_religion;
    }

    public void setMajorityEG(EthnicGroup eg) {
        majority_eg = eg;
    }

    public EthnicGroup getMajorityEG() {
        return majority_eg;
    }

    // Ideologies
    public void addKnownIdeology(Ideology i) {
        // Adding an ideology that is already known replaces its Support with a new one.
        known_ideologies.put(i, new Support(i));
    }

    /**
     * Get a known ideology based on its name.
     * The same ideology might have several
     * names, this really only makes
     * sense for Ideologies with just one name.
     * @param n String
     * @return Ideology
     */
    public Ideology getKnownIdeology(String n) {
        // Names are checked in HashMap order, so with duplicate names the match returned is not
        // fixed. Returns null when no name matches.
        for (Iterator it = getAllKnownIdeologies(); it.hasNext(); ) {
            Ideology i = (Ideology) it.next();
            if (i.getName().equals(n)) {
                return i;
            }
        }
        return null;
    }

    /**
     * Get an iterator of all the ideologies that this civilization knows about.
     * TODO: This should probably return an object that iterates like colleciton, which
     * doesn't fail when it changes.
     * <p>
     * @return Iterator
     */
    public Iterator getAllKnownIdeologies() {
        // This iterates the live key set, so adding an ideology during iteration makes HashMap's
        // iterator throw ConcurrentModificationException.
        return known_ideologies.keySet().iterator();
    }

    /**
     * Get the support for a known ideology
     * @param i Ideology
     * @return Support
     */
    public Support getSupport(Ideology i) {
        // Returns null for an ideology never added through addKnownIdeology.
        return (Support) known_ideologies.get(i);
    }

  // Economics

  /**
   * Returns the entire civilization's economy.
   * @return CivEconomy
   */
  public CivEconomy getCivEconomy()
  {
    return (civEconomy);
  }

    /**
     * Starts at 0 and has no lower bound. A negative amount withdraws and can take the total below
     * zero.
     */
    private float treasury = 0;
    /**
     * Add to this civilizations treasury, probably
     * generated through something called "tax"
     *
     * @param toAdd float amount to add
     * @return float - new treasury value
     */
    public float addToTreasury(float toAdd) {
        treasury += toAdd;
        return treasury;
    }

    /**
     * Return the number of dollars in the civilizations treasury
     * @return float
     */
    public float getTreasuryValue() {
        return treasury;
    }

  // General
  public String toString()
  {
    return name;
  }
}

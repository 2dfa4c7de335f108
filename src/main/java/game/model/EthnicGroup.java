package game.model;

import game.model.mapsquares.MapSquare;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A class to represent a tribe of people, which might exist in more than one province.  The version that comes
 * with the basic engine is probably very simplistic, and may be significantly embellished in the actual game.
 * An ethnic group is any collection of people who share MOST of the same attributes that they are in often in
 * conflict with.  (So most of the Knights of the round table would be part of the same ethnic group,
 * although the fight among themselves).
 */
public class EthnicGroup
{
  public static EthnicGroup get(String name)
  {
    return (EthnicGroup) (ethnicGroups.get(name));
  }

  public static Iterator iterator()
  {
    return ethnicGroups.values().iterator();
  }

  /**
   * Registry of groups keyed by nationality. Every constructor fills it through setNationality.
   */
  private static Map ethnicGroups = new HashMap();
  private String nationality;
  private int population;
  private Religion religion;
  private Demographics demo;
  private CulturalAttributes culture;
  private EconomicClassStructure econ_classes;
  private MapSquare location;

  public EthnicGroup()
  {
    initData();
    // Every group built without a name registers as "Unknown Tribe", so get finds only the latest
    // such group.
    setNationality("Unknown Tribe");
  }

  public EthnicGroup(String n)
  {
    initData();
    setNationality(n);
  }

  public EthnicGroup(String n, int p)
  {
    initData();
    setNationality(n);
    setPopulation(p);
  }

  private void initData()
  {
    // Each group gets its own class structure and demographics. Religion, culture and location
    // stay null until set.
    econ_classes = new EconomicClassStructure();
    demo = new Demographics();
  }

  private EconomicClassStructure getEconClasses()
  {
    return econ_classes;
  }

  // nationality
  public void setNationality(String n)
  {
    // Registers under the new name. A rename leaves the old key still pointing at this group, and
    // a later group with the same name replaces this one.
    nationality = n;
    ethnicGroups.put(nationality,this);
  }
  public String getNationality() { return nationality; }

  // population
  public void setPopulation(int p) { population = p; }
  public int getPopulation() { return population; }

  // religion
  public void setReligion(Religion r) { religion = r; }
  public Religion getReligion() { return religion; }

  // cultural attributes
  public void setCulture(CulturalAttributes c) { culture = c; }
  public CulturalAttributes getCulture() { return (culture); }

  // demographics
  public void setDemographics(Demographics d) { demo = d; }
  public Demographics getDemographics() { return (demo); }

  public void setLocation(MapSquare msq) { location = msq; }
  public MapSquare getLocation() { return location; }

  public String toString()
  {
    return nationality;
  }
}

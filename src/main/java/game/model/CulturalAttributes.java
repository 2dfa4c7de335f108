package game.model;

/**
 * This class represents the cultural attributes of an ethnic group, so we know a little bit about each culture.
 */
public class CulturalAttributes
{
  /**
   * Also returned by toString.
   */
  private String name;
  private int aggressiveness;

  private int ethnic_tolerance;
  private int religious_tolerance;

  private int traditionalism;

  private int nationalism;

  private int land_connection;

  private int asceticism;

  private int importance_of_religion;

  private int individualism;

  public CulturalAttributes(String n)
  {
    initData(n);
  }
  /**
   * Every attribute starts at 50, the midpoint of the 0-100 scale that GovtFormulae reads them on,
   * for example as 100 - tolerance. The setters below do not clamp, so values outside that range
   * pass straight into those formulas.
   */
  private void initData(String n)
  {
    name = n;
    aggressiveness = 50;
    ethnic_tolerance = 50;
    religious_tolerance = 50;
    traditionalism = 50;
    nationalism = 50;
    land_connection = 50;
    asceticism = 50;
    importance_of_religion = 50;
    individualism = 50;
  }

  /**
   * Get the name of the culture these attributes represent.
   * @return String
   */
  public String getName()
  {
    return (name);
  }

  /**
   * The name better be short and sweet.  Something like "Nazis" will do.
   *
   * @return the name.
   */
  public String toString()
  {
    return name;
  }


  // aggressiveness
  public void setAggressiveness(int a) { aggressiveness = a; }
  public int getAggressiveness() { return aggressiveness; }

  // ethnic tolerance
  public void setEthnicTolerance(int t) { ethnic_tolerance = t; }
  public int getEthnicTolerance() { return ethnic_tolerance; }

  // religious tolerance
  public void setReligiousTolerance(int t) { religious_tolerance = t; }
  public int getReligiousTolerance() { return religious_tolerance; }

  // traditionalism
  public void setTraditionalism(int t) { traditionalism = t; }
  public int getTraditionalism() { return traditionalism; }

  // nationalism
  public void setNationalism(int n) { nationalism = n; }
  public int getNationalism() { return nationalism; }

  // land connection
  public void setLandConnection(int c) { land_connection = c; }
  public int getLandConnection() { return land_connection; }

  // asceticism
  public void setAsceticism(int a) { asceticism = a; }
  public int getAsceticism() { return asceticism; }

  // importance_of_religion
  public void setImportanceOfReligion(int r) { importance_of_religion = r; }
  public int getImportanceOfReligion() { return importance_of_religion; }

  // individualism
  public void setIndividualism(int i) { individualism = i; }
  public int getIndividualism() { return individualism; }
}

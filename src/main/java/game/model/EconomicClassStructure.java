package game.model;

/**
 * This class represents the economic class structure for a province (or
 * an ethnic group maybe).  This class is closely coupled
 * with the Demographics class.
 */
public class EconomicClassStructure
{
  private int upper_class;
  private int middle_class;
  private int lower_class;
  private int slaves;

  public EconomicClassStructure()
  {
    initData();
  }

  /**
   * Defaults are 20, 20, 40 and 20, summing to 100. Setters change one share at a time, so keeping
   * the total at 100 is up to the caller.
   */
  private void initData()
  {
    upper_class = 20;
    middle_class = 20;
    lower_class = 40;
    slaves = 20;
  }

  // upper class
  public void setUpperClass(int p) { upper_class = p; }
  public int getUpperClass() { return upper_class; }

  // middle class
  public void setMiddleClass(int p) { middle_class = p; }
  public int getMiddleClass() { return middle_class; }

  // lower class
  public void setLowerClass(int p) { lower_class = p; }
  public int getLowerClass() { return lower_class; }

  // slaves
  public void setSlaves(int p) { slaves = p; }
  public int getSlaves() { return slaves; }
}

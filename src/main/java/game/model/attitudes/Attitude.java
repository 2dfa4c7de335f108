package game.model.attitudes;

/**
 * An object of this class (which is a singleton really) describes 
 * an attitude or relation between two entities.  Three attitudes
 * are defined in this inner implementation:  enemy, ally, and neutral.
 */
public class Attitude {

  public static final Attitude neutral = new Neutral();
  public static final Attitude enemy = new Enemy();
  public static final Attitude ally = new Ally(); 

  /**
   * Private constructors here and in each subclass make the three static fields the only
   * instances, so attitudes can be compared with ==.
   */
  private Attitude() {}

  
  public static class Neutral extends Attitude {
    private Neutral() {}
  }
  
  public static class Enemy extends Attitude {
    private Enemy() {}
  }
  
  public static class Ally extends Attitude {
    private Ally() {}
  }

  interface AttitudeMarker {}

}

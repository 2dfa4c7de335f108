/*
 * Base type for the playable scenarios. Each constructed scenario registers itself by name in a
 * static map, and select shows that map through DisplayList and returns the choice.
 */
package game.controller.scenarios;

import game.libraries.gui.DisplayList;
import game.libraries.gui.Selectable;

import java.util.HashMap;
import java.util.Map;

public class Scenario implements Selectable 
{
  /**
   * Maps each scenario name to its instance and is filled by the constructor.
   */
  public static Map scenarios = new HashMap();
  
  private String name;
  
  
  
  public static Scenario select() 
  { return (Scenario)DisplayList.get("Select the scenario", scenarios); }
  
  
    
  public Scenario(String _name)
  {
    name = _name;
    // Registering a second scenario with the same name replaces the earlier one in the map.
    scenarios.put(name, this);
  }
  
  
  /**
   * Subclasses override this to build their map, civilizations, armies and economies.
   */
  public void create() {}
  
  
  private boolean selectable = true;
  
  
  public boolean isSelectable() 
  { return selectable; }
  
  public void setSelectable(boolean value) 
  { selectable = value; }
  
}

/*
 * Holds the human player's civilization in static state and tells whether a civilization or an
 * army belongs to it.
 */
package game.controller;

import game.model.Civilization;
import game.model.military.Army;

public class Player
{
  private static Civilization civ;

  public static boolean has(Civilization value)
  {
    return value==civ;
  }

  public static boolean has(Army value)
  {
    return value.getCiv()==civ;
  }

  public static void setCivilization(Civilization _civ)
  {
    civ=_civ;
    // A null civ is stored without choosing a starting square.
    if (civ!=null)
      civ.selectStartingSquare();
  }

  public static Civilization getCiv()
  {
    return civ;
  }

  public static void selectCivilization()
  {
    setCivilization(Civilization.select());
  }
}

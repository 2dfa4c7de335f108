/*
 * Global switch, on by default, for whether AI orders are allowed.
 */
package game.controller;

public class Settings
{
  private static boolean aiOrdersAllowed=true;

  public static boolean areAIOrdersAllowed()
  {
    return aiOrdersAllowed;
  }

  public static void setAIOrdersAllowed(boolean value)
  {
    aiOrdersAllowed=value;
  }
}

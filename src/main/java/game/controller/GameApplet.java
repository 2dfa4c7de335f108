package game.controller;

import java.applet.Applet;

/**
* A Clash! applet to be used on web pages.
*/
public class GameApplet extends Applet {

/**
 * Starts the game as GameMain does, with no arguments.
 */
public void init () {
   new Game(new String[0]);
}

}

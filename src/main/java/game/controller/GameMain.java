/*
 * Command-line entry point that passes its arguments to Game.
 */
package game.controller;

/**
* Strategic Clash
*/

public class GameMain {

public static void main (String[] args) {
   new  Game(args);
}

}

package game.controller;

import java.applet.Applet;

/**
* A Clash! applet to be used on web pages.
*/
public class GameApplet extends Applet {

}

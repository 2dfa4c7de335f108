/*
 * Stand-in for an applet host (a browser or applet viewer), which is not available here: it does
 * the host's part for game.controller.GameApplet, creating the applet and calling init and start.
 */
import game.controller.GameApplet;

public class AppletHost {
    public static void main(String[] args) {
        GameApplet applet = new GameApplet();
        applet.init();
        applet.start();
    }
}

/*
 * Starts a game from the constructor in a fixed order: it sets the system look and feel, applies
 * command-line flags, loads images and terrain effects, lets the user pick a scenario and
 * civilization, and then opens the start view.
 */
package game.controller;

import game.controller.scenarios.Attila;
import game.controller.scenarios.Dawn;
import game.controller.scenarios.Delenda;
import game.controller.scenarios.Scenario;
import game.libraries.general.Rand;
import game.model.Civilization;
import game.model.images.Images;
import game.model.physical.SetTerrainEffects;
import game.view.Start;
import game.view.output.Output;

import javax.swing.UIManager;

/**
* Strategic Clash
*/

public class Game {

//===========================================================================
// Game setup
//===========================================================================

    public Game (String[] args) {
        // A failed look-and-feel change is ignored, leaving Swing's default look.
        try {
            UIManager
                .setLookAndFeel(UIManager
                .getSystemLookAndFeelClassName());
        }
        catch (Exception e) {}
        scanArgs(args);
        Images.read();
        SetTerrainEffects.set();
        scenarioSelection();
        new Start();
    }

//===========================================================================
// Setup methods
//===========================================================================

private void scanArgs (String[] args) {
    int           ind;
    String        arg;
	// -no and -ef match in any case, while -seed is case-sensitive. -seed alone uses the standard
	// seed, and -seed42 seeds with 42; a non-numeric suffix makes parseInt throw
	// NumberFormatException.
	for (ind = 0; ind < args.length; ind++) {
		arg = args[ind];
		if ("-no".equalsIgnoreCase(arg))
			Settings.setAIOrdersAllowed(false);
		else if ("-ef".equalsIgnoreCase(arg))
			Output.setErrorFile();
		else if (arg.length() >= "-seed".length()
			&& arg.startsWith("-seed"))
			if (arg.length() == "-seed".length()) 
			    Rand.setStandardSeed();
			else Rand.setSeed(
				Integer.parseInt(
				arg.substring("-seed".length())));
	}
}

private void scenarioSelection () {
	Scenario       scenario;
	new Delenda();
	new Attila();
	new Dawn();
	Civilization.newGame();
	scenario = Scenario.select();
	// Cancelling the scenario selection ends the program.
	if (scenario == null)
		System.exit(0);
	scenario.create();
	Player.selectCivilization();
	Civilization.assignColors();
	// allEconomicsTurns is called twice before play begins.
	Civilization.allEconomicsTurns();
	Civilization.allEconomicsTurns();
}

}

package game.model.econ.test;

import game.controller.Coordinator;
import game.libraries.general.Rand;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Assert;
import org.junit.Test;

public class TestEconTest {

	/** Needs a display (xvfb-run); a dialog of ErrorDisplay would block, so the time is bounded. */
	@Test(timeout = 60000)
	public void turnsAreLoggedAndTheFramesShowInTheGameWindow() throws Exception {
		Rand.setSeed(1);
		TestEcon.main(new String[] {"2"});
		String log = new String(Files.readAllBytes(Paths.get("economics.txt")));
		Assert.assertTrue(log.contains("Starting Turn 2"));
		Assert.assertTrue(log.contains("Estimated tax revenues: "));
		Assert.assertTrue(Coordinator.getClashWindow().isShowing());
		Assert.assertEquals(5, Coordinator.getClashWindow().getDesktop().getAllFrames().length);
	}
}

/*
 * Runs the orders frame's main with no arguments and expects exactly one internal frame, shown on
 * the game window's desktop.
 */
package game.view.econ;

import game.controller.Coordinator;

import javax.swing.JInternalFrame;

import org.junit.Assert;
import org.junit.Test;

public class EconOrdersFrameMainTest {

	/** Needs a display (xvfb-run). */
	@Test
	public void mainShowsAnEmptyOrdersFrameInTheGameWindow() {
		EconOrdersFrame.main(new String[0]);
		JInternalFrame[] frames = Coordinator.getClashWindow().getDesktop().getAllFrames();
		Assert.assertEquals(1, frames.length);
		Assert.assertTrue(frames[0].isShowing());
	}
}

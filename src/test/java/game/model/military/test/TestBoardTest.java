/*
 * Runs testBoard's main with System.out captured and checks that it reports creating two triremes
 * and one task force, adding both and removing one.
 */
package game.model.military.test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Assert;
import org.junit.Test;

public class TestBoardTest {

	@Test
	public void twoTriremesAreBoardedAndOneLeaves() throws Exception {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		PrintStream old = System.out;
		// The buffer replaces System.out and is restored in finally, so a failing run does not
		// keep later output from the console.
		System.setOut(new PrintStream(buffer, true));
		try {
			testBoard.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		Assert.assertTrue(buffer.toString().contains("Managed to create 2 triremes, 1 TF, add both and remove one"));
	}
}

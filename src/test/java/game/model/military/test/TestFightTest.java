/*
 * Runs testFight's main with seed 1 and checks that its printed tallies agree with the fights it
 * announces. number and run have package access, so TestFight2Test reuses them.
 */
package game.model.military.test;

import game.libraries.general.Rand;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Assert;
import org.junit.Test;

public class TestFightTest {

	/** Two attackers in a task force with no square against a lone defender. */
	@Test
	public void everyFightIsCountedAndTheDeadAreCasualties() throws Exception {
		Rand.setSeed(1);
		String out = run(new String[] {"2", "1", "2", "10", "1", "5"});
		int fights = 0;
		// Counts every line that announces a fight's winner.
		for (Matcher m = Pattern.compile("Fight won by Civ").matcher(out); m.find(); )
			fights++;
		Assert.assertTrue(out, fights > 0);
		// The win tallies must cover at least every announced fight, and at least one defender
		// must die.
		Assert.assertTrue(out, number(out, "Attackers win") + number(out, "Defenders win") >= fights);
		Assert.assertTrue(out, number(out, "Defender casualties") > 0);
	}

	static int number(String out, String label) {
		// Reads the first integer after the label; if the label is missing, the assertion fails
		// and shows the whole output.
		Matcher m = Pattern.compile(label + " (\\d+)").matcher(out);
		Assert.assertTrue(out, m.find());
		return Integer.parseInt(m.group(1));
	}

	static String run(String[] args) throws Exception {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(buffer, true));
		try {
			testFight.main(args);
		} finally {
			System.setOut(old);
		}
		return buffer.toString();
	}
}

/*
 * Runs testFight2's main with its output captured, once with known unit names and once with an
 * unknown one. The win tallies are read with TestFightTest.number.
 */
package game.model.military.test;

import game.libraries.general.Rand;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class TestFight2Test {

	/** A refused order would open ErrorDisplay's dialog: headless, it throws instead. */
	@BeforeClass
	public static void headless() {
		System.setProperty("java.awt.headless", "true");
	}

	@Test
	public void unitsFromTheUnitDataFight() throws Exception {
		// Seed 1 fixes every random roll, so the printed strengths and outcomes repeat from run to
		// run.
		Rand.setSeed(1);
		String out = run(new String[] {"1", "5", "a", "Phalanx", "2", "d", "WarriorBand", "1"});
		// These arguments must give an attacker strength of 8 and a defender strength of 4, and at
		// least one fight must end with a winner.
		Assert.assertTrue(out, out.contains("Attacker = 8; Defender = 4"));
		Assert.assertTrue(out, TestFightTest.number(out, "Attackers win")
				+ TestFightTest.number(out, "Defenders win") > 0);
	}

	@Test
	public void anUnknownUnitIsReportedAndNothingFights() throws Exception {
		// Legion is not a unit type, so creating it fails and no army is built.
		String out = run(new String[] {"1", "5", "a", "Legion", "2", "d", "Phalanx", "1"});
		Assert.assertTrue(out, out.contains("Couldn't create unit of type Legion"));
		Assert.assertTrue(out, out.contains("No army to build"));
	}

	/**
	 * Captures System.out for one run and restores it even if main throws.
	 */
	private static String run(String[] args) throws Exception {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(buffer, true));
		try {
			testFight2.main(args);
		} finally {
			System.setOut(old);
		}
		return buffer.toString();
	}
}

package game.model.military.test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Assert;
import org.junit.Test;

public class TestDeployTest {

	/** Every element built for a civilization stands in one of its battle lines. */
	@Test
	public void theBattleLinesHoldEveryElement() {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(buffer, true));
		try {
			testDeploy.main(new String[] {"5", "1", "4", "1"});
		} finally {
			System.setOut(old);
		}
		String out = buffer.toString();
		Assert.assertEquals(out, 5, elements(out, "Army 1"));
		Assert.assertEquals(out, 4, elements(out, "Army 2"));
	}

	/** Adds up the elements listed on the line under each of the civilization's headers. */
	private static int elements(String out, String army) {
		int sum = 0;
		Matcher line = Pattern.compile(army + " [a-z ]+\\R(.*)").matcher(out);
		while (line.find())
			for (Matcher m = Pattern.compile("elements = (\\d+)").matcher(line.group(1)); m.find(); )
				sum += Integer.parseInt(m.group(1));
		return sum;
	}
}

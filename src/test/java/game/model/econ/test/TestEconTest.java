/*
 * Runs TestEcon's main for two turns and checks its economics.txt log and game window. It then
 * tests MapSquareEconomy directly on provinces built by the province helper. Those tests cover
 * food pricing near a stock threshold, government orders that scale back, are refused or pass
 * taxes to the treasury, and a province building one Phalanx from stock spread over several
 * squares. The helper reseeds and starts a new game each time, so the three cases in
 * governmentOrders do not carry state into one another.
 */
package game.model.econ.test;

import game.controller.Coordinator;
import game.controller.MapFactory;
import game.libraries.general.Rand;
import game.model.Civilization;
import game.model.EthnicGroup;
import game.model.Province;
import game.model.econ.GovtEconOrder;
import game.model.econ.InfrastructureInfo;
import game.model.econ.MapSquareEconomy;
import game.model.mapsquares.MapSquare;
import game.model.military.UnitBuilder;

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
		// TestEcon writes economics.txt in the working directory, and the whole file is read back
		// as one string.
		String log = new String(Files.readAllBytes(Paths.get("economics.txt")));
		Assert.assertTrue(log.contains("Starting Turn 2"));
		Assert.assertTrue(log.contains("Estimated tax revenues: "));
		Assert.assertTrue(Coordinator.getClashWindow().isShowing());
		// The game window's desktop must hold exactly five internal frames after the run.
		Assert.assertEquals(5, Coordinator.getClashWindow().getDesktop().getAllFrames().length);
	}

	/** A province of the Romans with one square per count, 100,000 people and this turn's goods each. */
	private static Province province(int squares) {
		Rand.setSeed(1);
		Civilization.newGame();
		// The map is one row wide, with one square per square in the province.
		MapFactory.generateFlatMap(squares, 1);
		Civilization civ = new Civilization("Romans");
		Province prov = new Province("Test Province", civ);
		civ.addProvince(prov);
		for (int i = 0; i < squares; i++) {
			MapSquare sq = Coordinator.getMapSquare(i, 0);
			prov.addMapSquare(sq);
			sq.addEthnicGroup(new EthnicGroup("People" + i, 100000));
			// Each square's economy is generated and its production computed, so goods exist
			// before a test overrides an amount.
			sq.generateNewMapSquareEconomy();
			sq.getMapSquareEconomy().calculateProductionInAllSectors();
		}
		return prov;
	}

	private static MapSquareEconomy economy(int square) {
		return Coordinator.getMapSquare(square, 0).getMapSquareEconomy();
	}

	private static void setAvailable(MapSquareEconomy econ, String good, float amount) {
		// Adding the difference sets the available amount exactly; for example, 30 on hand and a
		// wanted 500 adds 470.
		econ.addToAmountAvailableOfGood(good, amount - econ.getAmountAvailableOfGood(good));
	}

	@Test(timeout = 60000)
	public void foodCostHasNoJumpWhereStockPerPersonFallsBelowThreeAndAHalf() {
		province(1);
		MapSquareEconomy econ = economy(0);
		setAvailable(econ, "Food", 500);	// 5 per person for 100 (thousand) people
		// Buying 149.9 leaves 350.1 (3.501 per thousand people) and buying 150.1 leaves 349.9
		// (3.499). The two costs must differ by at most 1.
		float above = econ.getCostToBuy(149.9f, "Food");
		float below = econ.getCostToBuy(150.1f, "Food");
		Assert.assertEquals(above, below, 1f);
	}

	@Test(timeout = 60000)
	public void governmentOrders() {
		// scaled-back purchase: 50 to spend, Manufactured Goods too few for what it wants
		province(1);
		MapSquareEconomy econ = economy(0);
		setAvailable(econ, "Manufactured Goods", 10);
		setAvailable(econ, "Services", 100);
		econ.addGovtEconOrder(new GovtEconOrder("consumer stuff", 50f, 0f));
		// The order offers 50 to spend, and the actual spend may exceed it by at most a fifth, up
		// to 60.
		Assert.assertTrue(econ.executeGovtEconOrders("real", "consumer stuff") <= 50f * 1.2f);

		// refused deal: no Services (nor Gold, which turns into Services) on the market
		province(1);
		econ = economy(0);
		setAvailable(econ, "Services", 0);
		setAvailable(econ, "Gold", 0);
		econ.addGovtEconOrder(new GovtEconOrder("consumer stuff", 1f, 0f));
		// The stock read before the order must be unchanged after it, since no Services or Gold
		// were there to buy with.
		float stock = econ.getInfrastructureHere("consumer stuff").getValue();
		econ.executeGovtEconOrders("real", "consumer stuff");
		Assert.assertEquals(stock, econ.getInfrastructureHere("consumer stuff").getValue(), 0f);

		// taxes beyond the Services on the market still reach the treasury
		province(1);
		econ = economy(0);
		setAvailable(econ, "Services", 10);
		econ.addToTaxesAvailable(1000f);
		float collected = econ.collectTaxesAndMakeGovtPurchases();
		// The treasury must end at the 1000 of taxes plus the amount
		// collectTaxesAndMakeGovtPurchases returns, within 0.01.
		Assert.assertEquals(1000f + collected, Civilization.get("Romans").getTreasuryValue(), 0.01f);
	}

	@Test(timeout = 60000)
	public void provinceBuildsOneUnitFromStockSpreadOverItsSquares() {
		UnitBuilder.getInstance();
		Province prov = province(3);
		float cost = InfrastructureInfo.getTotalUnitsRequiredToBuild("Phalanx");
		// The stocks total 1.9 units' cost. Building one unit takes all 0.4 from the first square
		// and 0.6 from the second, leaving 0 and 0.1 and the third square's 0.8 untouched, as the
		// asserts expect.
		float[] stock = {0.4f * cost, 0.7f * cost, 0.8f * cost};
		for (int i = 0; i < 3; i++) {
			MapSquareEconomy econ = economy(i);
			econ.addGovtEconOrder(new GovtEconOrder("Phalanx", 0f, 0f));
			// Executing a zero-value Phalanx order first creates the square's Phalanx stock, which
			// setValue then overwrites.
			econ.executeGovtEconOrders("test", "Phalanx");	// gives the square a Phalanx stock
			econ.getInfrastructureHere("Phalanx").setValue(stock[i]);
		}
		prov.getProvEconomy().checkForDistributedMilitaryBuild();
		Assert.assertEquals(0f, economy(0).getInfrastructureHere("Phalanx").getValue(), 0f);
		Assert.assertEquals(0.1f * cost, economy(1).getInfrastructureHere("Phalanx").getValue(), 0.001f);
		Assert.assertEquals(0.8f * cost, economy(2).getInfrastructureHere("Phalanx").getValue(), 0.001f);
	}
}

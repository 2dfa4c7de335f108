/*
 * Builds a two-by-two test world owned by one civilization, runs the economy phases turn by turn
 * on the square at (0,0), and writes each phase's results to the economics output. After that it
 * opens the economy windows. main sets the static flags and registers unit infrastructure, then
 * calls startupGame, which creates the groups, the civilization, the map and the provinces in that
 * order. It then attaches orders to the square's economy and the civilization's economy and calls
 * performTests once per turn. performTests runs phases A, B, C, E and F in that order, then closes
 * the turn and prints civilization-level indicators.
 */
package game.model.econ.test;

import game.controller.Coordinator;
import game.controller.TurnId;
import game.model.Civilization;
import game.model.EthnicGroup;
import game.model.MainMap;
import game.model.Province;
import game.model.Terrain;
import game.model.econ.CivEconomy;
import game.model.econ.EconomicSector;
import game.model.econ.GoodsInfo;
import game.model.econ.GovtEconOrder;
import game.model.econ.InfrastructureInfo;
import game.model.econ.MapSquareEconomy;
import game.model.mapsquares.MapSquare;
import game.model.military.UnitBuilder;
import game.view.FrameDimensions;
import game.view.econ.EconOrdersFrame;
import game.view.output.Output;

import java.util.Iterator;

/**
 * Runs a few turns of the economy on a small test world and shows the economy windows.
 */
public class TestEcon {
	
	/**
	 * The MapSquareEconomy on which all of the tests will be performed.
	 */
	public static MapSquareEconomy testingMSEconomy;
	
	/**
	 * Set to true when running the code from this file.
	 */
	public static boolean isRunningTestEcon = false;
	
	/**
	 * Supplies the unit archetypes for the infrastructure info.
	 */
	static UnitBuilder unitBuilder;
	
	/**
	 * Set to true when TestEcon builds its own world; the population
	 * turn step in performTests only runs when this is set.
	 */
	static boolean testEconomyBuildsWorld = false;

	/**
	 * Reads an optional turn count from the first argument, runs that many economy turns on square
	 * (0,0), then opens the economy windows.
	 */
	public static void main(String[] args) {
		// if run with an argument, the argument is assumed to be a wanted number of turns to execute
		int numArgs = args.length;
		// Integer.parseInt throws NumberFormatException on a non-integer argument. An argument of
		// "3" runs turns 1 to 3; "0" or a negative value skips the turn loop but still opens the
		// windows.
		float numTurns = numArgs > 0 ? Integer.parseInt(args[0]) : 1; // default 1 turn
		TestEcon.isRunningTestEcon = true;
		// Lets performTests run Civilization.allPopulationTurns, because the world it acts on is
		// the one built here.
		TestEcon.testEconomyBuildsWorld = true;
		unitBuilder = UnitBuilder.getInstance();
		// Infrastructure info for the unit archetypes is created before the orders below, one of
		// which names the "Phalanx" unit.
		InfrastructureInfo.createInfraInfoForUnits(unitBuilder.listUnitArchetypes());
		GovtEconOrder legionOrder = new GovtEconOrder("Phalanx", 00.00f, 40.00f);
		GovtEconOrder resOrder = new GovtEconOrder("res kapital", 00.00f, 30.00f);
		GovtEconOrder prodOrder = new GovtEconOrder("prod kapital", 00.00f, 30.00f);
		// The civilization gets its own order objects with the same values, so no single order
		// instance is added to both the square's economy and the civilization's economy.
		GovtEconOrder legionOrderForCiv = new GovtEconOrder("Phalanx", 00.00f, 40.00f);
		GovtEconOrder prodOrderForCiv = new GovtEconOrder("prod kapital", 00.00f, 30.00f);
		// Must come before the lookups below; getMapSquare(0,0) and Civilization.get("Romans")
		// find objects that startupGame creates.
		startupGame();
		new TestEcon();	
		MapSquare sq = Coordinator.getMapSquare(0,0);
		testingMSEconomy = sq.getMapSquareEconomy();	
		Civilization civ = Civilization.get("Romans");
		CivEconomy testCivEconomy = civ.getCivEconomy(); 
		Output.economics.println("\r\nAdding new order to MapSquareEconomy: \r\n" + resOrder.toString());
		testingMSEconomy.addGovtEconOrder(resOrder);
		Output.economics.println("\r\nAdding new order to MapSquareEconomy: \r\n" + prodOrder.toString());
		testingMSEconomy.addGovtEconOrder(prodOrder);
		Output.economics.println("\r\nAdding new order to MapSquareEconomy: \r\n" + legionOrder.toString());
		testingMSEconomy.addGovtEconOrder(legionOrder);
		Output.economics.println("\r\nAdding new order to CivEconomy: \r\n" + legionOrderForCiv.toString());
		testCivEconomy.addGovtEconOrder(legionOrderForCiv);
		Output.economics.println("\r\nAdding new order to CivEconomy: \r\n" + prodOrderForCiv.toString());
		testCivEconomy.addGovtEconOrder(prodOrderForCiv);		
		Output.economics.println("\r\nOrders Existing @ Civ Level:\r\n" + testCivEconomy.getGovtEconOrders().toString());
		// Each iteration runs every phase on the same square economy, so state carries from turn
		// to turn. The civilization's treasury is printed before each turn starts.
		for (int turnNo = 1; turnNo <= numTurns; turnNo++) {
			Output.economics.println("\r\n\r\n>>>   >>>   Starting Turn " + turnNo +"   <<<   <<<\r\n\r\n");
			Output.economics.println("\r\nCiv Treasury Value = " + civ.getTreasuryValue() + "C\r\n");
			TestEcon.performTests(testingMSEconomy);
		}
		
		// Runs after the turn loop, so these extra orders play no part in the simulated turns.
		testingMSEconomy.addAllPossibleOrders();
		
		
		/*************************/
		/* SHOW GUI WINDOWS HERE */
		/*************************/
		
		// The frames are internal frames: they are shown in the game's own window.
		Coordinator.startUpEconFrames(TestEcon.testingMSEconomy);
		// Square (0,1) is in the lower province and is never passed to performTests by this class.
		Coordinator.startUpEconFrames(Coordinator.getMapSquare(0,1).getMapSquareEconomy());
		EconOrdersFrame econOrdersFrameCiv = new EconOrdersFrame(testCivEconomy);
		// The civilization orders frame is added to the game desktop and its dimensions are
		// registered before it is shown. The main window is made visible last.
		Coordinator.getClashWindow().addToDesktop(econOrdersFrameCiv);
		FrameDimensions.setEconOrdersFrame(econOrdersFrameCiv);
		econOrdersFrameCiv.show();
		Coordinator.getClashWindow().setVisible(true);
		
	} // end of main	
	
	/**
	 * Sets up the EthnicGroups, Civilizations, Provinces, and other necessary "world" elements in the
	 * game in order to support tests.
	 */
	private static void startupGame() {	
		// Names follow "Bozos" plus row plus column because generateMap looks each square's group
		// up by that name. The groups must therefore exist before generateMap runs.
		new EthnicGroup("Bozos00", 100000);
		new EthnicGroup("Bozos01", 100000);
		new EthnicGroup("Bozos10", 100000);
		new EthnicGroup("Bozos11", 100000);

		// Created before the map and provinces; main later retrieves it by this name.
		Civilization ourCiv = new Civilization("Romans");
		
		generateMap();
		// Provinces are filled only after generateMap, because they take squares that generateMap
		// creates. Squares (0,0) and (1,0) go to the upper province and (0,1) and (1,1) go to the
		// lower one, so all four squares belong to the Romans.
		Province upperProv = new Province("Upper Province", ourCiv);
		Province lowerProv = new Province("Lower Province", ourCiv);
		ourCiv.addProvince(upperProv);
		upperProv.addMapSquare(Coordinator.getMapSquare(0,0));
		upperProv.addMapSquare(Coordinator.getMapSquare(1,0));
		ourCiv.addProvince(lowerProv);
		lowerProv.addMapSquare(Coordinator.getMapSquare(0,1));
		lowerProv.addMapSquare(Coordinator.getMapSquare(1,1));

	}	
	
	/**
	 * Generates a small map for testing.
	 */
	private static void generateMap() {
		int counter = 0;
		// creates small map for testing
		int map_height = 2;
		int map_width = 2;		
		MainMap map = new MainMap(map_height, map_width);
		// The map is registered with Coordinator before squares are added, so the
		// Coordinator.getMapSquare lookups in startupGame and main find the same map.
		Coordinator.setMainMap(map);
		for (int i = 0; i < map_height; i++) {
			for (int j = 0; j< map_width; j++) {
				// Loops i over rows and j over columns, so the group name for square (1,0) is
				// "Bozos10".
				MapSquare msq = new MapSquare(i, j);
				map.setMapSquare(msq);
				// each square gets its own group of citizens, then its economy sized on them
				msq.addEthnicGroup(EthnicGroup.get("Bozos" + i + j));
				msq.generateNewMapSquareEconomy();
				// fixed selector, so every square gets the first terrain type
				int n = 0;
				// Selector ranges are 0-49 flat, 50-69 rolling, 70-89 water and 91-99 cliffs.
				if (n >= 0 && n < 50)	   	 	msq.addTerrain(new Terrain(Terrain.FLAT));
				else if (n >= 50 && n < 70) 	msq.addTerrain(new Terrain(Terrain.ROLLING));
				else if (n >= 70 && n < 90)		msq.addTerrain(new Terrain(Terrain.WATER));
				else if (n > 90 && n < 100)		msq.addTerrain(new Terrain(Terrain.CLIFFS));
			}			
		}		
	}


	/**
	 * Perform tests on the MapSquareEconomy,
	 * testingMSEconomy, using the methods specified herein.
	 */
	public static void performTests() {
		// Uses the static field, so main must have set testingMSEconomy before this is called.
		performTests(testingMSEconomy);
	}

	/**
	 * Perform some basic tests on the initialized MapSquareEconomy for a default MapSquare in the game
	 * @param theMSEconomy
	 */
	public static void performTests(MapSquareEconomy theMSEconomy) { 
		// The civilization is reached through the square's own economy, so the civilization-level
		// calls below act on the owner of the square being tested.
		Civilization civ = theMSEconomy.getCivEconomy().getCiv();
		Output.economics.println("\r\n");
		Output.economics.println("-----------------------------------------------------");
		Output.economics.println("-----------------------------------------------------");
		Output.economics.println("\r\n");
		Output.economics.println(TurnId.getCurrent());
		Output.economics.println("For " + theMSEconomy.getMapSquare().toString());

		Output.economics.println("Names of all goods:");
		GoodsInfo.printNamesOfAllGoods();

		// Printed before phase A runs, so it still holds the value from the previous turn.
		Output.economics.println("\r\nPrevious turn's Growth Rate (%) = " + theMSEconomy.getPublicSector().getGrowthRateInPercent());

		Output.economics.println("\r\nExecuting calculateProductionInAllSectors (phase A)");
		theMSEconomy.calculateProductionInAllSectors();
		outputSectorInfo(theMSEconomy, "Initial sector Stats for Turn: ");
	
		outputInitialPrices(theMSEconomy);
		
		Output.economics.println("\r\nExecuting calculateInitialTaxBase (phase B)");
		// Phase B runs after phase A, so the tax base is computed from this turn's production.
		Output.economics.println("Total tax base = " + theMSEconomy.calculateInitialTaxBase());
		
		outputTaxationAndGovtPurchases(theMSEconomy);
		
		// Phase D is only a placeholder message; no trade runs between phases C and E.
		Output.economics.println("\r\n Will Eventually Execute Trade Phase here (phase D)\r\n");
		
		outputConsumptionAndInvestmentPhases(theMSEconomy);

		outputSectorInfo(theMSEconomy, "Final sector Stats:");

		// A payoff spread over 5 turns is 1/5 per turn, hence 0.20.
		theMSEconomy.outputPayoffRateForSectors(0.20f); // a payoff extending 5 turns is 20%

		Output.economics.println("\r\nEnd of turn");
		

		Output.economics.println("\r\nEstimated cost of Government purchases \r\n using MSEconomy.calculateCostOfGovernmentPurchases(): "
				+ theMSEconomy.calculateCostOfGovernmentPurchases());
		// Both civilization calls run in "test" mode and print estimated costs, one for all orders
		// and one for the "Phalanx" order only.
		Output.economics.println("\r\nEstimated cost of ALL Government purchases \r\n using civ.executeGovtEconOrders(testOrReal, orderName): "
				+ civ.getCivEconomy().executeGovtEconOrders( "test") );
		Output.economics.println("\r\nEstimated cost of 'Phalanx' Government purchases \r\n using civ.executeGovtEconOrders(testOrReal, orderName): "
				+ civ.getCivEconomy().executeGovtEconOrders("test", "Phalanx") );
		
		// Closes the square's turn after all phases and estimates. The indicators below read
		// values after this point, including the "last turn" entries.
		theMSEconomy.econTurnCompleted();
		if (TestEcon.testEconomyBuildsWorld) {
			Civilization.allPopulationTurns();
		}

		Output.economics.println("\r\n+++++ Economy indicator tests: +++++\r\n");
		// Indicators are looked up by string keys on the civilization economy; "prod" selects the
		// manufactured goods sector.
		Output.economics.println("Estimated tax revenues: " + civ.getCivEconomy().getEconomicInfo("estimated tax revenues"));
		Output.economics.println("Total tax base (only production now): " + civ.getCivEconomy().getEconomicInfo("production tax base"));
		Output.economics.println("Last turn's tax base: " + civ.getCivEconomy().getEconomicInfo("production tax base last turn"));
		Output.economics.println("Growth Rate (%, only production now): "+ civ.getCivEconomy().getGrowthRateInPercent());
		Output.economics.println("Mfg. Goods Production: " + civ.getCivEconomy().getEconomicSectorInfo("prod", "amount produced"));
		Output.economics.println("Mfg. Goods Production Growth Rate (%): " + civ.getCivEconomy().getProductionGrowthRateInPercent("prod"));
		Output.economics.println("Production Last Turn: " + civ.getCivEconomy().getEconomicSectorInfo("prod", "amount produced last turn"));
		Output.economics.println("Mfg. Goods Labor: " + civ.getCivEconomy().getEconomicSectorInfo("prod", "labor"));
		Output.economics.println("Mfg. Goods Wages: " + civ.getCivEconomy().getAverageWages("prod"));
		Output.economics.println("\r\n+++++ End economy indicator tests: +++++\r\n");
	} // performTests
	
	private static void outputSectorInfo(MapSquareEconomy theMSEconomy, String message) {
		Output.economics.println("\r\n******************************************************");
		Output.economics.println("\r\n" + message);
		// The iterator is untyped, so each element is cast to EconomicSector; any other element
		// type would throw ClassCastException.
		Iterator it = theMSEconomy.getAllEconSectors();
		while(it.hasNext()) {
			EconomicSector sec = (EconomicSector) it.next();
			Output.economics.println();
			Output.economics.println(sec.toString());
		}
		Output.economics.println("\r\n******************************************************");		
	}
	
	private static void outputInitialPrices(MapSquareEconomy theMSEconomy) {
		Output.economics.println("\r\n Initial Prices:");
		// Prices are requested for 1 and 800 Food, and for 1 and 5 Gold, so the output shows how
		// the cost changes with the quantity bought.
		Output.economics.println(" Cost to buy one food = " + theMSEconomy.getCostToBuy(1f, "Food"));
		Output.economics.println(" Cost to buy 800 food = " + theMSEconomy.getCostToBuy(800f, "Food"));
		Output.economics.println(" Cost to buy one res = " + theMSEconomy.getCostToBuy(1f, "Resources"));
		Output.economics.println(" Cost to buy one prod = " + theMSEconomy.getCostToBuy(1f, "Manufactured Goods"));
		Output.economics.println(" Cost to buy one serv = " + theMSEconomy.getCostToBuy(1f, "Services"));
		Output.economics.println(" Cost to buy one gold = " + theMSEconomy.getCostToBuy(1f, "Gold"));
		Output.economics.println(" Cost to buy 5 gold = " + theMSEconomy.getCostToBuy(5f, "Gold"));
	}
	
	private static void outputTaxationAndGovtPurchases(MapSquareEconomy theMSEconomy) {
		Output.economics.println("\r\nBefore Start of Taxation Phase");
		// The estimated cost is printed before phase C runs, so it can be compared with what phase
		// C then collects and spends.
		Output.economics.println("\r\nEstimated cost of Government purchases: "
				+ theMSEconomy.calculateCostOfGovernmentPurchases());
		Output.economics.println("\r\nExecuting collectTaxesAndMakeGovtPurchases() (phase C)");
		
		Output.economics.println("\r\nOrders Existing:\r\n" + theMSEconomy.getGovtEconOrders().toString());
		
		// This call runs phase C itself; the "10%" in the label is text only, and no rate is set
		// here.
		Output.economics.println("\r\nTaxes available at 10% = " + theMSEconomy.collectTaxesAndMakeGovtPurchases());
		Output.economics.println(theMSEconomy.getInfrastructureAsString());
		
	}
	
	private static void outputConsumptionAndInvestmentPhases(MapSquareEconomy theMSEconomy) {
		Output.economics.println("Before Consumption / Investment...");		
		// Market and infrastructure snapshots are taken before and after phases E and F, so the
		// change caused by those phases can be read from the log.
		Output.economics.println(theMSEconomy.getMarketSnapshotAsString());
		Output.economics.println(theMSEconomy.getInfrastructureAsString());		
		Output.economics.println("\r\nExecuting setFinalPricesAndConvertSpecials (phase E)");
		// Phase E sets final prices before phase F computes consumption and investment.
		theMSEconomy.setFinalPricesAndConvertSpecials();
		Output.economics.println("\r\nExecuting calculateConsumptionAndInvestment (phase F)");
		theMSEconomy.calculateConsumptionAndInvestment();
		// Read after phase F, so it reflects what people hold after taxes and consumption,
		// excluding Food.
		float goodsValue = theMSEconomy.getPrivateSector().getValueOfAllGoodsPeopleHaveExFood();
		Output.economics.println("\r\nPeople have non-Food goods after taxes\r\n and trade of value: "
				+ goodsValue);		
		Output.economics.println("\r\nAfter Consumption...");		
		Output.economics.println(theMSEconomy.getMarketSnapshotAsString());
		Output.economics.println(theMSEconomy.getInfrastructureAsString());
		// Reads the "food for people" infrastructure entry, which holds the food set aside for
		// population growth.
		Output.economics.println("Food set aside for people to eat (pop growth) : "
				+ theMSEconomy.getInfrastructureHere("food for people").getValue());		
	}
}

package game.model.econ;

import game.controller.inputmodes.MapInputMode;
import game.libraries.general.Rand;
import game.model.Civilization;
import game.model.GovernmentEntity;
import game.model.Province;
import game.model.Resource;
import game.model.Terrain;
import game.model.econ.test.TestEcon;
import game.model.mapsquares.MapSquare;
import game.model.military.MilitaryException;
import game.model.military.Unit;
import game.model.military.UnitArchetype;
import game.model.military.UnitBuilder;
import game.view.output.ErrorDisplay;
import game.view.output.Output;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

/**
 * Economy of one map square: its infrastructure stocks, the economic sectors keyed by sector name,
 * a marketplace, and the private and public sectors. It also observes infrastructure so that a
 * finished unit-type build produces a unit.
 */
public class MapSquareEconomy extends Economy implements Observer{
	
	//holds all infrastructure (kapital, goods stocks) for this square
	private Terrain terrainForInfra;
	
	//the map square I represent
	private MapSquare square;
		
	//holds all econ sectors for this map square.
	//the keys are sector names
	private HashMap econSectors = new HashMap();
	
	//where goods are bought and sold
	private Marketplace market;
	
	private PrivateSector privateSector;
	private PublicSector publicSector;
			
	/**
	 * Starting stocks are divided by effPop and sector labor is multiplied by it, where effPop is
	 * population / 100,000. For a population of 200,000, effPop is 2, so farm kapital is 88*rand/2
	 * (39.6 to 48.4) and farm labor is 160.
	 */
	public MapSquareEconomy(MapSquare sq)
	{
		square = sq;
		market = new Marketplace(this);
		
		privateSector = new PrivateSector(this);
		publicSector = new PublicSector(this);
		
		terrainForInfra = new Terrain();
		
		//simple form of scaling - this is a mini empire,
		//so just scale everything to square pop size
		//100,000 pop being the baseline
		double effPop = sq.getPopulation()/100000f;
		// effPop is zero only for an empty square, which is then set up as if it had the baseline
		// population.
		if (effPop == 0) effPop = 1; //so can't divide by 0
		
		float rand = Rand.nextRange(0.9f, 1.1f );
		double capital = 88*rand / effPop;
		terrainForInfra.addInfrastructure(new InfrastructureForKapital("farm kapital", capital, this));
		
		rand = Rand.nextRange(0.8f, 1.2f );
		capital = 4.4*rand / effPop;
		terrainForInfra.addInfrastructure(new InfrastructureForKapital("res kapital", capital, this));
		
		rand = Rand.nextRange(0.8f, 1.2f );
		capital = 4.4*rand / effPop;
		terrainForInfra.addInfrastructure(new InfrastructureForKapital("prod kapital", capital, this));
		
		rand = Rand.nextRange(0.8f, 1.2f );
		capital = 13.2*rand / effPop;
		terrainForInfra.addInfrastructure(new InfrastructureForKapital("serv kapital", capital, this));
		
		rand = Rand.nextRange(0.8f, 1.2f );
		double consum = 150*rand / effPop;
		terrainForInfra.addInfrastructure(new Infrastructure("consumer stuff", consum, this));
			
		// Food stock always starts empty; only the other stocks get a random starting amount.
		terrainForInfra.addInfrastructure(new Infrastructure("food for people", 0, this));
		
		rand = Rand.nextRange(0.8f, 1.2f );
		capital = 1*rand / effPop;
		terrainForInfra.addInfrastructure(new InfrastructureForKapital("gold mining kapital", capital, this));
			
		rand = Rand.nextRange(0.8f, 1.2f );
		double res_for_prod = 22.4 * rand/ effPop;
		terrainForInfra.addInfrastructure(new Infrastructure("res for prod", res_for_prod, this));
		
		//these sectors can just produce - kapital impacts their eff
		double labor = 80*effPop;
		// The farm sector passes the same 5.1 as a literal, so changing this variable leaves farm
		// unchanged.
		float laborPerWorkPerTurn = 5.1f; //optimize for size=1 population
		econSectors.put("farm", new EconomicSector(this, labor, 5.1f, 5.8f, "farm"));
		
		labor = 4*effPop;
		econSectors.put("res", new EconomicSector(this, labor, laborPerWorkPerTurn,5.6f, "res"));
		
		labor = 11*effPop;
		econSectors.put("serv", new EconomicSector(this, labor, laborPerWorkPerTurn,5.5f, "serv"));
		
		labor = 1*effPop;
		econSectors.put("gold mining", new EconomicSector(this, labor, laborPerWorkPerTurn,5.5f, "gold mining"));
		
		//set up the manufacturing sector here - 
		//need to pass in res for prod
		labor = 4*effPop;
		// Prod is built as a plain sector and then wrapped, so it also takes input from the "res
		// for prod" stock. Its input figure grows with effPop, while that stock shrinks with it.
		EconomicSector tempSector = new EconomicSector(this, labor, laborPerWorkPerTurn,5.5f, "prod");
		SecondaryEconomicSector prod = new SecondaryEconomicSector(tempSector, "Resources",22.4 * effPop,getInfrastructureHere("res for prod"));
		econSectors.put("prod", prod);
		
		// This must run after every sector and every kapital stock exists. Each sector name plus "
		// kapital" must name a stock added above.
		setSectorsAsListenersToKapitalInfrastructure();
		
	}
	
	
	//executes all economic activities for this map square
	public void economicsTurn()
	{
		//test run
		if (MapInputMode.getSelectedSquare() ==square)
		{
			// The square selected on the map runs the test routine instead of a normal turn. It
			// skips every phase below, including econTurnCompleted.
			TestEcon.performTests(this);
			return;
		}
		
		// The phases run in this fixed order, so taxes are collected and government purchases made
		// before people consume and invest.
		calculateProductionInAllSectors();
		
		calculateInitialTaxBase();
		
		collectTaxesAndMakeGovtPurchases();
		
		setFinalPricesAndConvertSpecials();
		
		calculateConsumptionAndInvestment();
		
		//report for this turn done
		//keeps track of last turn values for comparison
		econTurnCompleted();
	}
	
		
	//calculates the production of all sectors.
	public void calculateProductionInAllSectors() {
		privateSector.calculateProductionInAllSectors();

	}      
	
	public float calculateInitialTaxBase()
	{
		return privateSector.calculateInitialTaxBase();
	}
	
	
	//returns value of all available taxes
	//as well as holding them in the economy
	public float collectTaxesAndMakeGovtPurchases()
	{
		float taxesCollected = publicSector.calculateAndStoreTaxesAvailable();
		
		publicSector.executeGovtEconOrders("real");
		// Services take only the taxes still left after the government orders have been executed.
		publicSector.buyServicesWithRemainingTaxesAvailable();
		
		return taxesCollected;
	}
	
	public void setFinalPricesAndConvertSpecials()
	{
		market.setFinalPricesAndConvertSpecials();
	}
	
	//the turn phases having to do with
	//people - capital depreciation, consumption, investment
	public void calculateConsumptionAndInvestment()
	{
		// Stocks decay before people consume and invest in the same phase.
		applyDepreciationToInfra();
		
		privateSector.peopleConsumeAndInvest(market);
	}
	
	//generic query to get econ info out - for CAI menu
	//also good for dev work, since don't need to write new function
	//for every new option
	public float getEconomicInfo(String descriptor)
	{
		// Descriptors match case-insensitively. An unknown descriptor goes to ErrorDisplay.exit,
		// and 0 is returned only if that call returns.
		if (descriptor.equalsIgnoreCase("estimated tax revenues"))
			return getEstimatedTaxIncomePerTurn();
		
		else if (descriptor.equalsIgnoreCase("production tax base"))
			return publicSector.getProductionTaxBase();
		
		else if (descriptor.equalsIgnoreCase("production tax base last turn"))
			return publicSector.getLastTurnProductionTaxBase();
		
		else
			ErrorDisplay.exit("MapSquareEconomy: descriptor \""+ descriptor + "\" does not exist in getEconomicInfo");
					
		return 0;
	}

	//generic query to get econ info out - for CAI menu
		//also good for dev work, since don't need to write new function
		//for every new option
	public float getEconomicSectorInfo(String sectorName,String descriptor)
	{
		// An unknown sectorName gives a null from the map and fails on the first sector call.
		if (descriptor.equalsIgnoreCase("labor"))
			return getLabor(sectorName);
		
		else if (descriptor.equalsIgnoreCase("amount produced"))
			return getAmountProduced(sectorName);
		
		else if (descriptor.equalsIgnoreCase("amount produced last turn"))
			return getAmountProducedLastTurn(sectorName);
		else if (descriptor.equalsIgnoreCase("total wages"))
			return (getEconSector(sectorName)).getTotalWages();

		else
			ErrorDisplay.exit("MapSquareEconomy: descriptor \""+ descriptor + "\" does not exist in getEconomicInfo");
					
		return 0;
	}
	
	
	
	/**
	 * In the context of economics, depreciation is loss of value over time, in other words the difference between what an asset is worth 
	 * when initially acquired and its resale value.
		
		Economic depreciation is used when a simplified set of calculated values is needed; in practice, there is a very wide range of alternative 
		accepted accounting methods that can be used for reporting or tax purposes.
	 */

	void applyDepreciationToInfra() {
		Iterator it = terrainForInfra.getInfrastructure();
		while (it.hasNext())
		{
			Infrastructure infra = (Infrastructure) it.next();
			infra.applyDecay(); //does whatever it does
		}
	}

	//only way to add is with *this* method - the consistency is important
	//used for newly created kapital, from private buying
	//as well as basic cultivation infra
	void addInfraToEconomy(Infrastructure infra) {
		// A duplicate name only logs a warning and is still added, so two stocks can share a name.
		if (infrastructureExistsHere(infra.getName()))
		{
			Output.economics.println(">>> Warning, trying to add infra type \""+ infra.getName() +"\""+ " that alredy exists here");
		}
		terrainForInfra.addInfrastructure(infra);
	}
	
	public void addToInfrastructureXUnits(String infraTypeName, float unitsToAdd) {
		// Only the first stock with a matching name gets the units. An unknown name is logged and
		// nothing changes.
		Iterator it = terrainForInfra.getInfrastructure();
		
		while(it.hasNext())
		{
			Infrastructure infra = (Infrastructure) it.next();
			if (infra.getName().equals(infraTypeName))
			{
				infra.addToValue(unitsToAdd);
				return;
			}
		}
		
		//should never happen unless there's a programming error
		Output.economics.println(getMapSquare().toString() + " Units to add " +unitsToAdd);
		Output.economics.println("Error in addToInfrastructureXUnits: infraTypeName "+ infraTypeName + " not found here!");
		
	}

	private void setSectorsAsListenersToKapitalInfrastructure()
	{
		Iterator iter = getAllEconSectors();
			
		while (iter.hasNext())
		{
			EconomicSector s = (EconomicSector) iter.next();
			// The cast requires every value in econSectors to be an EconomicSector, including the
			// wrapped prod sector.
			Infrastructure infra = getInfrastructureHere(s.getSecName() + " kapital" );
			infra.addObserver(s);
		}
		
	}


	/**
	 * amountToBuy is money and is turned into units at the final price, so 50 at a price of 2.5
	 * adds 20 units. Every matching stock is credited, and an unknown name does nothing.
	 */
	public void addToInfrastructure(String infraTypeName, float amountToBuy) {
		Iterator it = terrainForInfra.getInfrastructure();
		
		while(it.hasNext())
		{
			Infrastructure infra = (Infrastructure) it.next();
			if (infra.getName().equals(infraTypeName))
			{
				infra.addToValue(amountToBuy/infra.getFinalPrice());
			}
		}
		
		
	}


	public boolean infrastructureExistsHere(String infraTypeName)
	{
		Iterator it = terrainForInfra.getInfrastructure();
		
		while(it.hasNext())
		{
			Infrastructure infra = (Infrastructure) it.next();
			if (infra.getName().equals(infraTypeName))
			{
				return true;
			}
		}
		return false;
	}


	float getPopulation() {
		// 250,000 people is returned as 250.
		return getMapSquare().getPopulation()/1000f; //in thousands
	}


	void sendTaxesToGovt(float money) {
		// Taxes always go to the treasury of the square's controlling civilization.
		getCivEconomy().getCiv().addToTreasury(money);
		
	}


	public float addToTaxesAvailable(float toAdd) {
		return publicSector.addToTaxesAvailable(toAdd);
	}
	
	//agent determined by reference to good purchased
	//will fail if too pricey or not available
	//returns false if failed
	public boolean buyForGovt(String secName, float amountDesired, float pricePaid) {
		return market.buyForGovt(secName, amountDesired, pricePaid);
	}
	
	//used when governor is told to auto manage
	//adds to g-e-o ALL possible valid orders for each Infrastructure available here
	public void addAllPossibleOrdersHere()
	{
		getGovtEconOrders().addAllPossibleOrders(getAllInfrastructure());
	}
	
	

	/**
	 * The string selects a test run or a real run, as "real" is passed during the turn.
	 */
	public float executeGovtEconOrders(String testOrReal) {
		return publicSector.executeGovtEconOrders(testOrReal);
	}

	public float executeGovtEconOrders(String testOrReal,String orderName) {
		return publicSector.executeGovtEconOrders(testOrReal,orderName);
	}

	
	
	public float getTaxRate() {
		//return either tax rate set for this square, or its province
		//most square will return prov's
		if (taxRate==TAX_RATE_NOT_SET) //code for "use prov's"
		{
			return getProvEconomy().getTaxRate();
		}
		else //set for this economy
		{
			return taxRate;
		}
		
	}
	
	
	//ests only good for viewing, not tax collection
	public float getEstimatedTaxIncomePerTurn() {
		return publicSector.getEstimatedTaxIncomePerTurn();
	}
	
	//get total value of goods for which
	//there is a surplus, in terms of all surplus food
	//translate so can compare
	public float getValueOfAllGoodsAvailable() {
		return market.getValueOfAllGoodsAvailable();
	}
	
	
	public Iterator getAllEconSectors()
	{
		// HashMap values come back in no defined order, so callers must not depend on the order in
		// which sectors are processed.
		return econSectors.values().iterator();
	}
	
	public EconomicSector getEconSector(String sectorName)
	{
		return (EconomicSector) econSectors.get(sectorName);
	}
	
	
	public Iterator getAllInfrastructure()
	{
		return terrainForInfra.getInfrastructure();
	}


	//inspects order for infra type
	//if doesn't exist yet, add it in starting with value 0
	//needed i.e. for infra types that aren't built yet but
	//that will be built in future turns
	void addInfraTypeForOrderIfNeeded(GovtEconOrder govtEconOrder) {
		
		String orderName = govtEconOrder.getOrderName();
		
		//if it does exist, we're done
		if (infrastructureExistsHere(orderName)) return;
		
		//if we get here, doesn't exist
		//let's create as 0
		addInfraToEconomy(new Infrastructure(orderName, 0, this));
		
	}


	public void outputPayoffRateForSectors(float payoffRateForMaxCalculation) {
		Iterator it = getAllEconSectors();
		while (it.hasNext())
		{
			EconomicSector sec = (EconomicSector) it.next();
			getPriceOf(sec.getSectorOutputName());
			getInfrastructureHere(sec.getInfraName());
			float returnPerTurn = sec.getMarginalProductivityOfKapital();
			// The tax rate is held as a percent, so 10 becomes a benefit fraction of 0.1.
			float payoffRate = getPayoffRateForInfra(sec.getInfraName(),returnPerTurn,getTaxRate()/100f);
			float maxUnits = getMaxUnitsInfraToBuyForGovtGivenROI(sec.getInfraName(), payoffRateForMaxCalculation);
			Output.economics.println("payoffRate for "+ sec.getInfraName() + " invest. @10% taxes = " + payoffRate + "\r\n");
			Output.economics.println("Max units for " +payoffRateForMaxCalculation + " payoff = " + maxUnits + "\r\n");
		}
	}


	
	//calculates inputs for sectors that need them
	//and purchases those inputs from the market place
	void purchaseNextTurnsInputsForSectors() {
		Iterator it = getAllEconSectors();
		while (it.hasNext())
		{
			EconomicSector sec = (EconomicSector) it.next();
			sec.purchaseNextTurnsInputs();
		}
		
	}


	public PublicSector getPublicSector() {
		return publicSector;
	}

	
	public PrivateSector getPrivateSector() {
		return privateSector;
	}

	public MapSquare getMapSquare() {
		return square;
	}

	@Override
	public GovernmentEntity getOwningEntity() {
		return getMapSquare();
	}

	@Override
	public String getOwnerName() {
		return square.getName();
	}

	
	public Infrastructure getInfrastructureHere(String infraName)
	{
		return terrainForInfra.getInfrastructureHere(infraName);
	}

	//pass in how much it provides each turn
	//and whether is affected by tax rate, etc.
	public float getPayoffRateForInfra(String infraName,float valuePerTurn,float benefitFraction)
	{
		Infrastructure infra = getInfrastructureHere(infraName);
		BasicPrices prices = getMarketplace().getBasicPrices();
		return infra.getPayoffRate(prices,valuePerTurn,benefitFraction);
	}

	
	public float getMaxUnitsInfraToBuyForGovtGivenROI(String infraName, float rateNeeded)
	{
		return getMaxUnitsInfraToBuyGivenROI(infraName,rateNeeded,getTaxRate()/100f);
	}
	
	//pass in how much it provides each turn
		//and whether is affected by tax rate, etc.
		public float getMaxUnitsInfraToBuyGivenROI(String infraName, float payoffRateNeeded,float benefitFraction)
		{
			Infrastructure infra = getInfrastructureHere(infraName);
			BasicPrices prices = getMarketplace().getBasicPrices();
			
			//to calculate, need extra valuePerTurn param
			float valuePerTurn = 1f; //default
			// Stocks with no matching sector keep a value per turn of 1.
			EconomicSector theSector = getEconSector(SectorInfo.getSectorNameFromInfraName(infraName));
			if (theSector !=null)	
			{
				//e.g., for farm kapital, 80 farms, produces 80 amt;
				//of farm good
				valuePerTurn = theSector.getMarginalProductivityOfKapital();
			}
			return infra.getMaxUnitsToBuyWhileAchievingPayoffRate(payoffRateNeeded,prices,valuePerTurn,benefitFraction,this);
		}

	public Resource getResourceHere(String resourceName) {
		return terrainForInfra.getResourceHere(resourceName);
	}

	public float getLabor(String secName) {
		return ((EconomicSector) econSectors.get(secName)).getLabor();
	}
	
	public float getAmountProduced(String secName) {
		return ((EconomicSector) econSectors.get(secName)).getAmountProduced();
	}

	public float getAmountProducedLastTurn(String secName) {
		return ((EconomicSector) econSectors.get(secName)).getAmountProducedLastTurn();
	}


	public float getPriceOf(String secName) {
		return market.getPriceOf(secName);
	}


	public float getAmountAvailableOfGood(String goodName) {
		return market.getAmountAvailableOfGood(goodName);
	}

	//the price after various adjustments has made
	public float getFinalPriceOfGood(String goodName) {
		return market.getFinalPriceOfGood(goodName);
	}

	//returns the new amount there after addition. mainly used
	//for upgrading units, since this good first
	//must be bougth before it's available
	public float addToAmountAvailableOfGood(String goodName,float amtToAdd) {
		return market.addToAmountAvailableOfGood(goodName,amtToAdd);
	}


	public float getCostToBuy(float amountToBuy, String goodName) {
		return (float) market.getCostToBuy(amountToBuy,goodName);
	}



	public Marketplace getMarketplace() {
		return market;
	}

	public String getMarketSnapshotAsString() {
		return market.toString(); //fine for now
	}

	//used by view econ menu
	public String getInfrastructureAsString() {
		StringBuffer str = new StringBuffer("Infrastructure:\r\n");
		Iterator iter = getAllInfrastructure();
		while (iter.hasNext())
		{
			Infrastructure tempInfrastructure = (Infrastructure) iter.next();
			str.append(tempInfrastructure.toString() + "\r\n");
		}
		
		return str.toString();
	}

	public ProvEconomy getProvEconomy() {
		Province prov = getMapSquare().getControllingProv();
		return prov.getProvEconomy();
	}
	
	public CivEconomy getCivEconomy() {
		return (CivEconomy) getMapSquare().getControllingCiv().getEconomy();
	}

	public void buildUnit(Infrastructure infra) 
	{
		//default goes to square's civ
		Civilization civ = getCivEconomy().getCiv();
		// The unit archetype is looked up by the infrastructure's name, so unit-type stocks must
		// be named after an archetype.
		UnitArchetype arch = UnitBuilder.getInstance().getUnitArchetype(infra.getName());
		try {
			new Unit(infra.getName(),civ,arch,getMapSquare());
		} catch (MilitaryException e) {
			// A failed unit creation ends the program through ErrorDisplay.
			ErrorDisplay.exit(e);	
		}
	}
			
	
	//called by infra when it's finished - if it's a change to units
	//build the unit and notify the player via output
	public void update(Observable observable, Object data) 
	{
		//is observable
		if ( data.equals("Build") 
			 && (observable instanceof Infrastructure))
		{
			Infrastructure infra = (Infrastructure) observable;
			//city can't allow taskforce builds
			if (getMapSquare().isTaskForceBuildAllowed())
			{
				buildUnit(infra);
				String message = "NEW UNIT " + infra.getName() + " built in "
				+ getMapSquare() + ", in city "+ getMapSquare().getCityName()+
				", by " + getCivEconomy().getCiv().getName() + "s";
				Output.out.println(message);
				Output.economics.println(message);
			}
		}
	}
}

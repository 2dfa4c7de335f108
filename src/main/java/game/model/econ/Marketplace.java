package game.model.econ;

import game.view.output.Output;

import java.util.HashMap;
import java.util.Iterator;


/**
 * This is the marketplace for all goods in a mapsquaremarket.  The marketplace
 * organizes calculations and displays of the various markets, through an inner class
 * called GoodsMarkets that does just that.
 * <P>In addition, the methods buyForGovt and sellGoodsBundleByGovt are the points where a
 * mapSquareEconomy interacts with the various economic markets.  The only other interactions
 * a mapSquareEconomy has with the markets is
 * <UL>
 * <LI>setting the final prices of infrastructure from the final prices of the basic goods
 * </UL>
 *
 */

public class Marketplace {

	/** This is the value that functions like sellGoodsBundleByGovt send back when we want
	 * to indicate an abnormal occurrence.  The default is one million below zero.
	 */ 
	static float BAD_TRANSACTION_VALUE = -1000000f;  

	private MapSquareEconomy economy;    // this is the mapSquareEconomy that owns this marketplace.
	private GoodsMarkets goodsMarkets = new GoodsMarkets(); // this holds ALL of the markets 
														//      -- the GoodsMarkets class just
														//      orders this class


	public Marketplace(MapSquareEconomy econ) {
		super();
		this.economy = econ;
	}
	

	/**
	 * These four functions complete the finalization of prices.
	 * Note that it has to come after economy makes Base Goods.
	 *
	 */ 
	void setFinalPricesAndConvertSpecials() {		
		// Specials are priced first, while they are still on the market. They are then converted,
		// so the basic goods are priced with the converted amounts included. Infrastructure comes
		// last because it reads the final basic prices.
		setFinalPricesForSpecials();
		convertAllSpecialsToBasicGoods();
		setFinalPricesForBasicGoods();
		setFinalPricesForInfra();
	}

	// ******************************   FUNCTIONS EXTERNALLY VISIBLE   ***************************

	// Getting information out of Marketplace to other classes is rare for us.  We want
	// the mapSquareEconomy running the show
	
	/**
	 * Lets other classes get the economy this marketplace is in
	 * @return the MapSquareEconomy
	 */
	public MapSquareEconomy getMapSquareEconomy() {
		return economy;
	}
	
	/**
	 * A specialized way to get a MarketForGood for a specific goodName
	 * @param goodName
	 * @return the MarketForGood, or null if there is none
	 */ 
	public MarketForGood getMarketForGood(String goodName) {
		return goodsMarkets.getMarketForGood(goodName);
	}

	/**
	 * Returns the price per unit of goodName, estimated from the cost of buying
	 * a hundredth of a unit on the current market.
	 * @param goodName
	 * @return the unit price
	 */
	public float getPriceOf(String goodName) {
		// Price per unit is the cost of a hundredth of a unit, times 100. With pop > 0, Services
		// cost pop*B = amountToBuy, so 0.01 costs 0.01 and the price is 1.0. With pop <= 0 the
		// cost is 0.01*1000 = 10, so the price is 1000.
		return (float)(100 * this.getCostToBuy( 0.01F, goodName));
	}

	/**
	 * Convenience function (all the rest are in MarketForGoods, but these would be called often...
	 * @param goodName
	 * @return
	 */
	public float getAmountAvailableOfGood(String goodName) {
		
		// goodName must have a market; otherwise getMarketForGood returns null and this throws
		// NullPointerException.
		return getMarketForGood(goodName).getAmountAvailable();
	}
	
	/**
	 * Convenience function
	 * @param goodName
	 * @return
	 */
	public float getFinalPriceOfGood(String goodName) {
		
		return getMarketForGood(goodName).getFinalPrice();
	}
	
	/**
	 * Convenience function for adding a good to a market
	 * @param goodName
	 * @return
	 */
	public float addToAmountAvailableOfGood(String goodName, float amtToAdd) {
		return getMarketForGood(goodName).addToAmountAvailable(amtToAdd);
	}
	
	
	/**
	 * Creates a bundle of goods that would account for buying all goods available on the market.
	 * <P>Notes -- includes services, doesn't sell gold, etc.
	 * @return a core GoodsBundle that would be "liquidations" of all assets on the market
	 */
	public GoodsBundle getPurchaseOfAllGoodsAvailableAsBundle() {
		GoodsBundle marketBundle = new GoodsBundle();
		Iterator iter = getAllMarketsForGoods();
		while (iter.hasNext()) {
			MarketForGood tempMarket = (MarketForGood) iter.next();
			// Amounts go in negative, the bundle sign for goods taken off the market. Empty
			// markets are left out of the bundle.
			if (tempMarket.getAmountAvailable() != 0) 
				marketBundle.addToBundle(tempMarket.getGoodName(), -tempMarket.getAmountAvailable());
		}
		
		return marketBundle;				
	}
	
	/**
	 * Creates a bundle of goods that would account for buying all goods available on the market, then
	 * converts it so that only basic goods are in it.<P>
	 * Notes -- includes services, doesn't sell gold, etc.
	 * @return a core GoodsBundle that would be "liquidations" of all assets on the market
	 */
	public GoodsBundle getPurchaseOfAllGoodsAvailableAsBasicGoodsBundle() {
		GoodsBundle tempBundle = this.getPurchaseOfAllGoodsAvailableAsBundle();
		return this.convertBundleToBasicGoodsBundle(tempBundle); 
	}
	
	/**
	 * This takes a GoodsBundle and converts the special goods in it to a bundle without special goods.
	 * @param bundle   the GoodsBundle with only basic and special goods
	 * @return   the same bundle converted
	 */
	public GoodsBundle convertBundleToBasicGoodsBundle(GoodsBundle bundle) {
		Iterator iter = bundle.getAllGoodNamesInBundle();
		while (iter.hasNext()) {
			String tempGoodName = (String) iter.next();
			if (!(GoodsInfo.isBasicGood(tempGoodName))) {
				String basicGoodName = GoodsInfo.getBasicGoodItBecomes(tempGoodName);
				float amountOfSpecialGood = bundle.getAmountOfGood(tempGoodName);
				// The bundle holds negative amounts and the conversion takes a positive amount, so
				// the sign is flipped going in and coming out. The conversion also depends on the
				// economy's current production of the basic good's sector.
				float convertedAmount = -GoodsInfo.howMuchBasicGoodWillThisConvertTo(tempGoodName, 
					-amountOfSpecialGood, economy.getAmountProduced(SectorInfo.getSectorNameFromOutputName(basicGoodName)));
				// Adding the negative zeroes the special good. The same bundle object that was
				// passed in is changed and returned.
				bundle.addToBundle(tempGoodName, -amountOfSpecialGood);
				bundle.addToBundle(basicGoodName, convertedAmount);
			}
		}						
		return bundle;				
	}
	


	/**
	 * Converts every special good on the market to a basic good.  (It assumes that before this
	 * is called the economy has been revised to reflect the addition of the basic goods that are
	 * becoming the special goods).
	 */
	void convertAllSpecialsToBasicGoods() {
		Iterator iter = getAllMarketsForGoods();
		while (iter.hasNext()) {
			MarketForGood tempMarketForGood = (MarketForGood) iter.next();
			convertSpecialToBasicGoods(tempMarketForGood.getGoodName());		
		}		
	}

	/** 
	 * Does the conversion to convert a special good to a basic good: takes the amount
	 * left on the market and converts that amount to the equivalent in a basic good.
	 * @param goodName  the good specific good to be converted
	 */
	void convertSpecialToBasicGoods(String goodName) {
		// Basic goods are left untouched.
		if (GoodsInfo.isBasicGood(goodName)) return;  // do nothing if this isn't special
		
		String nameOfBaseGood = GoodsInfo.getBasicGoodItBecomes(goodName);
		float originalProducedAmountOfBasicGood = economy.getAmountProduced(SectorInfo.getSectorNameFromOutputName(nameOfBaseGood));
		
		this.getAmountAvailableOfGood(goodName);
		
		// Conversion uses the production figure read before any basic good is added here.
		float amountOfBaseGoodAfterConversion = this.getMarketForGood(goodName).
			howMuchBasicGoodWillThisConvertTo(originalProducedAmountOfBasicGood); 
	
		// The special market is emptied and its basic equivalent is credited to the basic market.
		this.addToAmountAvailableOfGood(goodName, -this.getAmountAvailableOfGood(goodName)); 
		this.addToAmountAvailableOfGood(nameOfBaseGood, amountOfBaseGoodAfterConversion); 
	}
	
	/**
	 * All unsold goods are converted to cash using the current prices
	 * (but note that it does NOT make sales by govt!)
	 *
	 */
	float convertAllGoodsLeftToCash() {
		// The value must be read before the markets are zeroed below.
		float value = getValueOfAllGoodsAvailable();
		Iterator iter = getAllMarketsForGoods();
		while (iter.hasNext()) {
			MarketForGood tempMarketForGood = (MarketForGood) iter.next();
			tempMarketForGood.setAmountAvailable(0.0F);
		}
		return value;
	}

	/**
	 * Convenience function to find the total cash value of all goods available on the market
	 * if the buyer had to liquidate ALL goods and buy them in pieces -- not as a bundle.
	 * <P>Use this function if you want to know the "wealth" of the given market.
	 * @return value or wealth of all the markets on this MapSquareMarket
	 */
	float getValueOfAllGoodsAvailable() {
		GoodsBundle bundle = getPurchaseOfAllGoodsAvailableAsBundle();
		// The bundle is negative, so the summed proceeds come out negative and are flipped. For
		// example, 10 Services give a bundle entry of -10 and proceeds of -10, so this returns 10.
		return -getValueOfAllGoodsInBundle(bundle);
	}
	
	/**
	 * Takes a bundle and sums the proceeds from selling each good in it separately.
	 * Note that we determine value by getting the bundle converted to BasicGoods first.
	 * @param bundle
	 * @return the summed proceeds
	 */
	float getValueOfAllGoodsInBundle(GoodsBundle bundle) {
		// This converts the caller's bundle in place.
		GoodsBundle basicBundle = convertBundleToBasicGoodsBundle(bundle);
		float value = 0.0F;
		Iterator iter = basicBundle.getAllGoodNamesInBundle();
		while (iter.hasNext()) {
			String tempGoodName = (String) iter.next(); 
			value += getProceedsFromSelling(basicBundle.getAmountOfGood(tempGoodName), tempGoodName);			
			// NOTE:  possible accumulation points for "pennies left over" from round off error??
		}
		return value;
	}
	
	/**
	 * This takes a bundle of goods and returns the cash value as determined by final prices of goods
	 * <P>Works with specials, etc.
	 * @param bundle
	 * @return
	 */
	float getValueOfBundleUsingFinalPrices(GoodsBundle bundle) {
		float value = 0;
		Iterator iter = bundle.getAllGoodNamesInBundle();
		while (iter.hasNext()) {
			String tempGoodName = (String) iter.next();
			// Final prices must already be set. Specials use their own final price here, not a
			// conversion.
			value += getFinalPriceOfGood(tempGoodName) * bundle.getAmountOfGood(tempGoodName);
		}
		return value;
	}

	
	/**
	 * Convenience function to get the money received for selling an amount of good
	 * on the market =  -(the cost of buying)
	 * <P>This takes into account supply and demand but returns the PRE-sale money.
	 * @param amountToSell
	 * @param goodName
	 * @return the money you'd get if you were selling
	 */
	double getProceedsFromSelling(float amountToSell, String goodName) {
		// Selling is buying a negative amount. Selling 5 means getCostToBuy(-5), and the result is
		// negated.
		return -(this.getCostToBuy(-amountToSell, goodName));
	}
	

	/**
	 * Finds the cost of buying an amount of good on the current market. <P> 
	 * This function uses log elasticity functions.
 	 * <P>
 	 * For BasicGoods go thru the formulas below.  Cost will be set by the log formula.
 	 * <P>
 	 * For SpecialGoods, it "changes" the specialGood to the BasicGoods and then
	 * uses THAT.  The costToBuy will be the cost of the BasicGoods, NOT of the specialGoods!!
	 * <P>
 	 * Trick is :
 	 *    costToBuy = costOfBasicGood(converted(howMuchOfASpecialGood) - 
 	 * 				    converted(howMuchOfASpecialGoodLeftAfterPurchase))
	 * @param amountToBuy  This is in units 
	 * @param goodName     the good to buy
	 * @return   the money you'd have to pay as a single buyer
	 */
	double getCostToBuy(float amountToBuy, String goodName) {  
		
		// All specials are converted, so special stock counts toward the per-person basic amounts
		// below.
		GoodsBundle marketBundle = getPurchaseOfAllGoodsAvailableAsBasicGoodsBundle();
		float pop = economy.getPopulation();
		// A buy may exceed the available amount by up to 0.02 before it is refused. Otherwise
		// every unit bought costs 1000 and a sale brings nothing. The pop check also keeps the
		// divisions below from dividing by zero.
		if ( (pop <= 0) || (amountToBuy > (getAmountAvailableOfGood(goodName) + 0.02)) ) {
			return (Math.max(amountToBuy, 0) * 1000.0f); // if someone wants more than is available
											// or the population is 0 or less, return a prohibitive cost
		}
//			The following are the amounts of goods per person
		float F = -marketBundle.getAmountOfGood("Food") / pop;
		float R = -marketBundle.getAmountOfGood("Resources") / pop;
		float P = -marketBundle.getAmountOfGood("Manufactured Goods") / pop;
		float S = -marketBundle.getAmountOfGood("Services") / pop;
		float B = amountToBuy/pop;

		if (goodName.equals("Food")) {
			// Keeping F-B above 3.5 keeps the log denominator at 0.5 or more.
			if ((F-B) > 3.5) {
				// Example: pop 100, S=0.5, F=5, B=1 gives 100*0.25*4*ln(2/1), about 69.3.
				return pop * 0.25 * (S+3.5) * java.lang.Math.log((F-3) / (F-B-3));
			}
			else if (F > 3.5) { 
				// The log term covers the stock down to 3.5 per person; 0.5 is 3.5-3. The B-F+3.5
				// bought below 3.5 is then added to it at 1 each.
				return pop * (0.25 * (S+3.5) * java.lang.Math.log((F-3) / 0.500) + (B-F+3.5));
			} else {
				// At 3.5 food per person or less, each unit costs 1.
				return pop * B;
			}
		} else if (goodName.equals("Resources"))  {
			// Resources are linear at the economy's final price, not this market's.
			return pop * B * economy.getFinalPriceOfGood("Resources");
		} else if (goodName.equals("Manufactured Goods"))  {
			// Cost grows without bound as B nears P+1.5. Example: pop 100, S=0.5, P=1.5, B=1.5
			// gives 100*0.5*4*ln2, about 138.6.
			return pop * (0.5 * (S + 3.5) * java.lang.Math.log((P + 1.5) / (P - B + 1.5)));
		} else if (goodName.equals("Services"))  {
			return pop * B;
		} else { 
			// Any name other than the four basic goods is treated as special.
			return getCostToBuySpecial(amountToBuy, goodName);
		}
	}

	/**
	 * Determines cost (if you're a customer) to buy an amount of special good using the
	 * base goods it converts to; the cost is that of buying
	 * howManyBaseGoodsWillThisConvertToBeforePurchase -
	 * 												howManyBaseGoodsWillThisConvertToAfterPurchase
	 * @param amountToBuy
	 * @param specialGoodName
	 * @return
	 */
	double getCostToBuySpecial(float amountToBuy, String specialGoodName) { 
		float specialAvailable = getAmountAvailableOfGood(specialGoodName);
		String basicGoodName = GoodsInfo.getBasicGoodItBecomes(specialGoodName);
		float convertedAmountForAllSpecial = 
			GoodsInfo.howMuchBasicGoodWillThisConvertTo(specialGoodName, 
				specialAvailable, economy.getAmountProduced(SectorInfo.getSectorNameFromOutputName(basicGoodName)));
		float convertedAmountForPartSpecial = 
			GoodsInfo.howMuchBasicGoodWillThisConvertTo(specialGoodName, 
				specialAvailable - amountToBuy, economy.getAmountProduced(SectorInfo.getSectorNameFromOutputName(basicGoodName)));
		// This prices the drop in basic-good equivalent caused by the purchase. The call is made
		// with the basic name, so it does not recurse further.
		return getCostToBuy( convertedAmountForAllSpecial - convertedAmountForPartSpecial,
			basicGoodName);		
	}
	
	/**
	 * Puts an artificial demand on a marketplace (but not on the entire economy) and returns cash
	 * The bundle is converted to basicgoods first in a similar way to selling and buying forgovt
	 * <P>FOR SELLING, use a NEGATIVE amount.  positive is for buying
	 * REMEMBER THE BUNDLE HAS NEGATIVE VALUES
	 * @return cash raised, or BAD_TRANSACTION_VALUE
	 */
	
	float sellGoodsBundleByGovt(GoodsBundle inbundle) {
		float value = 0.0F;
		GoodsBundle bundle = convertBundleToBasicGoodsBundle(inbundle);
		Iterator iter = bundle.getAllGoodNamesInBundle();
		while (iter.hasNext()) {
			float tempValue;
			String tempGoodName = (String) iter.next();
			// Bundle entries are negative for goods sold, while buyForGovt takes positive amounts
			// for buying. The stop below leaves goods already traded in earlier iterations as they
			// are.
			tempValue = buyForGovt(tempGoodName, - bundle.getAmountOfGood(tempGoodName)); /* govt sells if negative amt */
			/* NOTE NOTE NOTE THAT BAD_TRANSACTION_VALUE MUST BE THE RETURNED AMOUNT! */
			if (tempValue == BAD_TRANSACTION_VALUE) {
				Output.economics.println("Error in sellGoodsBundleByGovt, BAD_TRANSACTION_VALUE");
				return BAD_TRANSACTION_VALUE;
			}
			value += tempValue;
		}						
		return value;				
	}
	
	/**
	 * Buys specific amount of good for the cost determined by the getCostToBuy ...
	 * <P> CHECK THIS FN!
	 * @param amountDesired, positive to buy, negative to sell
	 */
	float buyForGovt(String goodName, float amountDesired) { 
		float cost = (float)(getCostToBuy(amountDesired, goodName));
		// The recheck recomputes the cost as a double, so the extra penny absorbs the float
		// rounding from the cast above.
		cost += 0.01f; /* this will make our buyer willing to pay a penny more than people
						* will accept.  this will take into account rounding errors */
		if (buyForGovt(goodName, amountDesired, cost ) == true) {
			return cost;
		}
		Output.economics.println("Error in buyForGovt, people refuse deal:");
		Output.economics.println("goodName = " + goodName + ", amountDesired = " + amountDesired 
				+ ", \r\n cost govt is willing to pay =" + cost);
		// On refusal nothing is traded and BAD_TRANSACTION_VALUE is returned.
		return BAD_TRANSACTION_VALUE;
	}
	
	/**
	 * Buys specific amount of good for the cost determined by the parameter
	 * Returns true if the deal went through, otherwise it doesn't buy anything at all
	 * <P>
	 * Must take into account that someone might be willing to pay more than other people actually are willing
	 * to pay for good!
	 * @param amountDesired  (if negative, the good is sold)
	 */
	boolean buyForGovt(String goodName, float amountDesired, float costGovtIsWillingToPayInThePast) {
		float amountAvailable;  // this is the amount available to buy
		amountAvailable = getAmountAvailableOfGood(goodName);
		// Sales pass in negative amounts, so they always clear this check.
		if (amountDesired > amountAvailable) {
			return false;
		}
		// The cost is recomputed against the market as it is now.
		double curCost = getCostToBuy(amountDesired, goodName);
		if (costGovtIsWillingToPayInThePast < curCost) {
			return false;
		}
		// A negative amount (a sale) adds the goods to the market.
		addToAmountAvailableOfGood(goodName, -amountDesired);
		return true;
	}

	/**
	 * This function goes thru all markets and sets the final prices for the base goods on the
	 * market.  It assumes that we start off with the convention that specialgoods = 0, and that the
	 * function to determine final prices of basic goods takes the amount of special goods into account. 
	 * 
	 */
	void setFinalPricesForBasicGoods() {
		
		Iterator iter = getAllMarketsForGoods();
		while (iter.hasNext()) {
			MarketForGood tempMarketForGood = (MarketForGood) iter.next();
			if (GoodsInfo.isBasicGood(tempMarketForGood.getGoodName())) {
				// This runs after conversion, so the basic stock includes the former specials.
				tempMarketForGood.setFinalPrice(getPriceOf(tempMarketForGood.getGoodName()));
			}
		}
		
	}

	
	/**
	 * This function goes thru all markets and sets the final prices for the special goods on the
	 * market.
	 */
	void setFinalPricesForSpecials() {		
		Iterator iter = getAllMarketsForGoods();
		while (iter.hasNext()) {
			MarketForGood tempMarketForGood = (MarketForGood) iter.next();
			if (GoodsInfo.isSpecialGood(tempMarketForGood.getGoodName())) {
				// Specials are priced through getCostToBuySpecial, that is, at the cost of their
				// basic equivalent.
				tempMarketForGood.setFinalPrice(getPriceOf(tempMarketForGood.getGoodName()));
			}
		}	
	}	
	
	/**
	 * This function goes thru all infrastructure and sets the final prices for each by 
	 * looking at the price of the basic goods
	 * <P>Must be sure that basic goods have prices set
	 * 
	 */
	void setFinalPricesForInfra() {
		Iterator iter = economy.getAllInfrastructure();
		while (iter.hasNext()) { 
			Infrastructure tempInfrastructure = (Infrastructure) iter.next();
			tempInfrastructure.setFinalPrice( getBasicPrices());  
		}
	}

	/**
	 * returns a very basic class -- it has a price for food, manufactured goods and 
	 * services in it.  It is the data used to price infrastructure, and so whatever labels
	 * are used should correspond to the names for Food, Manufactured Goods, and Services
	 * @return the BasicPrices using final prices for these 3 goods, in that order
	 */
	BasicPrices getBasicPrices() {
		// The order is Food, Manufactured Goods, Services.
		return new BasicPrices(getFinalPriceOfGood("Food"),
				getFinalPriceOfGood("Manufactured Goods"), getFinalPriceOfGood("Services")
		);  
	}	
	
	
	/**
	 * Returns an iterator to iterate over all the marketForGoods in this MSM
	 * @return
	 */
	Iterator getAllMarketsForGoods() {
		// The markets are in a HashMap, so iteration order is unspecified and may differ from the
		// order in GoodsInfo.
		return this.goodsMarkets.theMarkets.values().iterator();
	}

	/**
	 * Returns a well formatted snapshot of each market in this marketplace
	 */
	public String toString() {
		StringBuffer str = new StringBuffer("Market Snapshot:\r\n");
		Iterator iter = this.getAllMarketsForGoods();
		while (iter.hasNext()) {
			MarketForGood tempMarketForGood = (MarketForGood) iter.next();
			str.append(tempMarketForGood.toString() + "\r\n");
		}
		return str.toString();
	}
	
	// ***********************  INNER CLASS TO HOLD MARKETS FOR GOODS POSSIBLE ON THIS MAPSQUARE * *****

	/**
	 * this class contains a hash map of all of the markets for each good, and
	 * is necessary to supply the basic functionality of getting the markets, 
	 * which happens a lot
	 *
	 */
	class GoodsMarkets {
		/**
		 * Keyed by good name; one market per good.
		 */
		private HashMap theMarkets;  		// this holds all of the MarketForGoods
		
		/**
		 * Instantiates all of the MarketForGoods markets from the input list
		 *
		 */
		public GoodsMarkets() {
			super();			
			theMarkets = new HashMap();
			// Creates one market per good name listed in GoodsInfo.
			Iterator iter = GoodsInfo.getNamesOfAllGoods();
			while (iter.hasNext()) {
				String tempGoodName = (String) iter.next();
				addToGoodsMarkets(new MarketForGood(tempGoodName));
			}
		}
		

		/**
		 * Adds a market for a particular good
		 * @param _marketForGood
		 */
		void addToGoodsMarkets(MarketForGood _marketForGood) { 
			// A second market with the same name replaces the first.
			theMarkets.put(_marketForGood.getGoodName(), _marketForGood);
		}
		
		/**
		 * Supplies a specific marketForGood for the good name sent -- report
		 * error if that goodName didn't have a market
		 * @param _goodName -- the name of the market
		 * @return the MarketForGood, or null if no market was discovered
		 */
		MarketForGood getMarketForGood(String _goodName) {  
			MarketForGood theMarket = (MarketForGood) theMarkets.get(_goodName);
			if (theMarket == null) {
				// The miss is logged and null is returned; callers that dereference the result
				// will throw.
				Output.economics.println("Error: No Market for good " + _goodName);
				return null;
			}
			return theMarket;
		}
	
	}
}

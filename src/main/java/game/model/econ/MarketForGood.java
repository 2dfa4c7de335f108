package game.model.econ;

import game.view.output.ErrorDisplay;

import java.util.Observable;
import java.util.Observer;

//holds info for one economic good, in a marketplace
public class MarketForGood implements Observer {

	//name of good
	protected String goodName;
	//the actual amount available, what it *is now*
	//changes all throughout game
	private float amountAvailable;
	
	//for calculating max orders
	//the end result if demand raised to equil price via amounts queued by all orders at all infra here
	//if all succeeded (which they won't - they'll start bidding each other up)
	private float finalAmountAfterTrade = 0;
	
	//the final amount of the basic good (food for east asians) that this good will 
	//"turn into" i.e. if all the raw outputs are turned into food and total up to F(P(x))
	private float finalAmountOfBasicGoodItsWorth = 1;


	//this is where adjusted basic prices (e.g. raise set price if actual amount is low)
	//are stored - can be used directly in calcs, which is easier than
	//calling getPrice maps which are calculated only if DNE
	private float finalPrice = 1;

	
	/**
	 * Holds one good in a marketplace: the amount available, the final price, and what the good is
	 * worth in the basic good. The final price and the worth both start at 1.
	 */
	public MarketForGood(String _goodName)
	{
		goodName = _goodName;
	}

	
	
	//pass in # of units of good
	//return how much of original basic good (FD for east asians) it will convert to
	//the basic good, and its initial output, will be passed in as arg
	//if this *is* the basic good, then result is trivially itself i.e. that arg
	//		passed in, i.e. its ratio to itself is 1 (function returns 1 if is basic good)
	public float howMuchBasicGoodWillThisConvertTo(float originalProducedAmountOfBasicGood)
	{
		// The conversion uses the amount available right now, so the result changes as stock is
		// added or removed.
		return GoodsInfo.howMuchBasicGoodWillThisConvertTo(goodName,amountAvailable,originalProducedAmountOfBasicGood);
	
	}
	
	


	public float getAmountAvailable() {
		return amountAvailable;
	}

	//this will return the NEW amount
	public float addToAmountAvailable(float toAdd) {
		
		// No lower bound is applied here, so a negative toAdd can leave the amount below zero,
		// unlike setAmountAvailable.
		amountAvailable += toAdd;
		
		return amountAvailable;
	}

	public void setAmountAvailable(float newValue) {
		amountAvailable = newValue;
		// A negative amount is clamped to 0 with a warning, so setting -3 leaves 0.
		if (amountAvailable<0) 
		{
			amountAvailable = 0;
			ErrorDisplay.warn("MarketForGood: setAmountAvailable trying to remove more than exists");
		}
		
	}


	public String toString() {
		return goodName + ": " + "Amount = " + getAmountAvailable() + ", finalPrice = "
		+ finalPrice;
	}

	/**
	 * Notifications are received but ignored.
	 */
	public void update(Observable o, Object arg) {
		
	}


	public String getGoodName() {
		return goodName;
	}


	/**
	 * No check is made here, so any value, including zero or negative, is stored as given.
	 */
	public void setFinalPrice(float newFinalPrice) {
		finalPrice = newFinalPrice;
	}


	public float getFinalPrice() {
		return finalPrice;
	}
	
	public void setFinalAmountOfBasicGoodItsWorth(float newFinalAmountOfBasicGoodItsWorth)
	{
		finalAmountOfBasicGoodItsWorth = newFinalAmountOfBasicGoodItsWorth;
	}
	
	public float getFinalAmountOfBasicGoodItsWorth()
	{
		return finalAmountOfBasicGoodItsWorth;
	}
	


}

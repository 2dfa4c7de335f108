package game.model.military;

/**
 * Tactical order named "Attack"; an army accepts it only if allowedOrders yields that exact
 * string.
 */
public class AttackOrder extends UnitOrder{
	/**
	 * One shared, mutable instance: setOddsToAttack changes the odds for every user.
	 */
	public static AttackOrder ORDER = new AttackOrder();

	/** The default odds we'll accept when attacking.
	 */
	private float oddsAttack = 1.6f;


	private AttackOrder(){
		// Field initializers run before this body, so the value passed is 1.6.
		setOddsToDefend(oddsAttack);
	}// constructor

	public void setOddsToAttack(float newOdds){
		oddsAttack = newOdds;
	}//setOddsToAttack


	public float getOddsToAttack(){
		return oddsAttack;
	}//getOddsToAttack
	
	public float healRate() {
		return 0f;
	}

	/** Attack orders always return "Attack"
	 *@return "Attack"
	 */
	public String getName(){
		return "Attack";
	}
}// AttackOrder

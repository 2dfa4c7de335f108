package game.model.physical;

/**
 * Base class of the water table types; each type is a shared constant.
 */

public class WaterTable {
		
	/**
	 * Stateless instances distinguished only by identity; the fields are not final.
	 */
	public static WaterTable dry = new Dry();
	public static WaterTable wet = new Wet();
	
	public static class Dry extends WaterTable {
		protected Dry(){
		}
	}

	public static class Wet extends WaterTable {
		protected Wet(){
		}
	}
	
}

package game.model.physical;

/**
 * Base class of the soil types; each type is a shared constant.
 */

public class SoilType {
		
	/**
	 * Stateless instances distinguished only by identity. The fields are not final and can be
	 * reassigned.
	 */
	public static SoilType soil = new Soil();
	public static SoilType sand = new Sand();
	public static SoilType rock = new Rock();
	
	public static class Soil extends SoilType {
		protected Soil(){
		}
	}

	public static class Sand extends SoilType {
		protected Sand(){
		}
	}
	
	public static class Rock extends SoilType {
		protected Rock(){
		}
	}
	
}

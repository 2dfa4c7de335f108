package game.model.physical;

/**
 * Base class of the road types; each type is a shared constant.
 */

public class RoadType {
		
	/**
	 * The subclasses carry no state, so the instances differ only by identity. The fields are not
	 * final.
	 */
	public static RoadType ROAD = new Road();
	public static RoadType NO_ROAD = new NoRoad();
	public static RoadType RAILROAD = new RailRoad();

	protected RoadType(){	
	}
	
	public static class Road extends RoadType {
		protected Road(){
		}
	}

	public static class NoRoad extends RoadType {
		protected NoRoad(){
		}
	}
	
	public static class RailRoad extends RoadType {
		protected RailRoad(){
		}
	}
	
}

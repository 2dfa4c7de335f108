package game.model.physical;

import game.model.images.Images;
import game.model.mapsquares.MapSquare;
import game.model.military.Army;
import game.model.military.Category;
import game.model.military.Element;

import java.awt.Image;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class's duty is to store the information that describes a given square
 * of terrain.  Each square has a MapSquare container associated with it, to
 * keep a location reference.  The class also has the BaseTerrain
 * and proportionOfNatural members.  This last variable is a float between 0 and 1,
 * which represents the proportion of natural cover in the square.
 */

public class TerrainData {		
	private MapSquare square; //instance of the MapSquare in whose instance is this object
	private BaseTerrainData baseTerrain = null;
	/**
	 * Fraction of the square under natural cover, from 0 to 1; the rest is agricultural. The
	 * setter does not clamp it.
	 */
	float proportionOfNatural = 1.0f;
	/**
	 * Destination squares of roads leaving this square. A road counts only in the direction it was
	 * built, and duplicates are kept.
	 */
	private ArrayList roads = new ArrayList();
	private City city = null;
	
	public TerrainData(MapSquare _square){
		square = _square;
	}
	
	public void setTerrain(BaseTerrainData _baseTerrain){
		baseTerrain = _baseTerrain;
	}
	
	public void setTerrain(LandForm landForm, LandCover naturalCover, LandCover agriculturalCover){
		baseTerrain = BaseTerrainData.get(landForm, naturalCover, agriculturalCover);
	}
	
	public void setProportionOfNatural(float value){
		proportionOfNatural = value;
	}
	
	/**
	 * baseTerrain must be set first. The percentage appears only when both covers are present;
	 * 0.25 shows "(25.0%)".
	 */
	public String getDescription(){
		String result = baseTerrain.getLandForm().toString();
		LandCover agricultural = baseTerrain.getAgriculturalCover();
		if(agricultural != LandCover.NONE){
			result += ", " + agricultural;
		}
		LandCover natural = baseTerrain.getNaturalCover();
		if(natural != LandCover.NONE){
			result += ", " + natural;
		}
		if(agricultural != LandCover.NONE && natural != LandCover.NONE){
				result += new StringBuffer().append("(").append(100 * proportionOfNatural).append("%)").toString();
		}
		return result;
	}
	
	public void setCity(City value){
		city = value;
	}
	
	public City getCity(){
		return city;
	}

	public boolean hasCity(){
		return city != null;
	}
	
	/**
	 * Requires a city, so check hasCity first.
	 */
	public String getCityName(){
		return city.getName();
	}
		
	public void buildRoad(MapSquare destination){
		roads.add(destination);
	}
	
	public boolean hasRoad(MapSquare destination){
		return roads.contains(destination);
	}

	public ArrayList getRoads(){
		return roads;
	}

	public LandForm getLandForm(){
		return baseTerrain.getLandForm();
	}
	
	public Image getImage(){
		Image image = baseTerrain.getImage(proportionOfNatural);
		if(hasCity()){
			image = Images.overlay(image, city.getImage(), 0, 0);
		}
		return image;
	}
	
	/**
	 * Returns -1 when the army cannot make the move, and Path then closes the destination square.
	 * On a road usable by the whole army, only the source terrain sets the time.
	 */
	public float moveTime(Army army, MapSquare destination){
		float distance = Direction.distance(square, destination);
		boolean onRoad = hasRoad(destination);
		
		TFData sourceData = getTFData(army, onRoad);
		if(!sourceData.canEnterSquare){
			return -1.0f;
		}
		if(onRoad && sourceData.canUseRoads){
			return distance * sourceData.ticks;
		}
			
		TFData destinationData = destination.getTerrainData().getTFData(army, onRoad);
		if(!destinationData.canEnterSquare){
			return -1.0f;
		}
		// Average of both squares' ticks times distance, then scaled by 2.5. Ticks of 20 and 30 at
		// distance 1 give 25, then 62.5.
		float ticks = .5f * distance * (sourceData.ticks + destinationData.ticks);
		ticks *= 2.5;

		return ticks;
	}
	
	public TFData getTFData(Army army, boolean hasRoad){
		return new TFData(army, hasRoad);
	}
	
	private class TFData {
		public boolean canEnterSquare = true;
		public boolean canUseRoads = true;
		public float ticks = 0.0f;
		/**
		 * The slowest element sets the pace, and one element that cannot use roads keeps the whole
		 * army off them. The loop stops at the first element that cannot enter.
		 */
		public TFData(Army army, boolean hasRoad){
			Iterator iterator = army.listElements().iterator();
			while(iterator.hasNext() && canEnterSquare){
				Element element = (Element) iterator.next();
				checkElement(element, hasRoad);
			}
		}

		private void checkElement(Element element, boolean hasRoad){
			Category category = element.getCategory();
			// On a road, elements whose category uses roads skip the terrain checks entirely.
			if(hasRoad && category.canUseRoads()){
					ticks = Math.max(ticks, calculateTicks(element));
					return; // there's no point in going on... 
			}
			if(!category.canUseRoads()){
				canUseRoads = false;
			}
			if(!MovementEffects.isPossible(category, baseTerrain.getLandForm())){
				canEnterSquare = false;
				return; // no point in going on...
			}
			// With impassable natural cover, the square stays open only if agricultural cover is
			// passable and natural cover is at most half. A value of 0.5 passes and 0.6 does not.
			if(!MovementEffects.isPossible(category, baseTerrain.getNaturalCover())){
				if(!MovementEffects.isPossible(category, baseTerrain.getAgriculturalCover())){
					canEnterSquare = false;
					return; // no point in going on...
				}
				else if (proportionOfNatural > 0.5){
					canEnterSquare = false;
					return; // no point in going on, since the natural cover is not crossable...
				}
			}
			float newTicks = calculateMultiplier(element); 
			if(newTicks > ticks){
				ticks = newTicks;
			}
		}
		
		/**
		 * Base ticks per element: movement 5 gives 100 / 15 = 6.67. Zero movement counts as 1.
		 */
		private float calculateTicks(Element element){
			float movement = element.getMovement();
			if(movement == 0.0f){  //avoid dividing by zero
				movement = 1.0f;
			}
			float ticks = 100.0f / (3.0f * movement);
			return ticks;
		}

		/**
		 * Land form adjustment times the cover blend p * natural + (1 - p) * agricultural. FLAT
		 * 1.5 with FOREST 1.2 at p 0.75 and CROPS 1.2 gives 1.5 * 1.2 = 1.8.
		 */
		private float calculateMultiplier(Element element){
			Category category = element.getCategory();
			float multiplier = MovementEffects.getAdjustment(category, baseTerrain.getLandForm());
			float coverMultiplier = 1.0f;
			float naturalMultiplier = 0.0f;
			LandCover naturalCover = baseTerrain.getNaturalCover();
			if(naturalCover != null){
				naturalMultiplier = proportionOfNatural * MovementEffects.getAdjustment(category, naturalCover);
			}
			float agriculturalMultiplier = 0.0f;
			LandCover agriculturalCover = baseTerrain.getAgriculturalCover();
			if(agriculturalCover != null){
				agriculturalMultiplier = (1.0f - proportionOfNatural) * MovementEffects.getAdjustment(category, agriculturalCover);
			}
			if(naturalCover != null || agriculturalCover != null){
				coverMultiplier = naturalMultiplier + agriculturalMultiplier;
				multiplier *= coverMultiplier;
			}
			float ticks = multiplier * calculateTicks(element);
			return ticks;
		}

		private float ticks(Element element){
			return ticks;
		}
		
		private void combine(TFData subunitData){
			if(!subunitData.canEnterSquare){
				canEnterSquare = false;
			}
			if(!subunitData.canUseRoads){
				canUseRoads = false;
			}
			if(ticks < subunitData.ticks){
				ticks = subunitData.ticks;
			}
		}
	}
	
}

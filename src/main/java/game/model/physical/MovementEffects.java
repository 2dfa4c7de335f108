/*
 * Keeps a static table of how each terrain affects movement, as an adjustment plus a flag saying
 * whether movement is possible at all. Entries can be registered for every category at once, or
 * for one category and terrain to override that default. getValue looks in the category table
 * first, then the default table, and treats a terrain found in neither as impassable.
 */
package game.model.physical;

import java.util.HashMap;
import java.util.Map;

public class MovementEffects {
	/**
	 * Category to inner map of terrain to Value; an inner map is created on the first add for its
	 * category.
	 */
	private static Map map = new HashMap();
	private static Map defaultMap = new HashMap();
	
	public static void add(Object terrain, float adjustment){
		defaultMap.put(terrain, new Value(adjustment));
	}
	
	/**
	 * Registering without an adjustment marks the terrain impassable for every category lacking
	 * its own entry.
	 */
	public static void add(Object terrain){
		defaultMap.put(terrain, new Value());
	}
	
	public static void add(Object category, Object terrain, float adjustment){
		add(category, terrain, new Value(adjustment));
	}
	
	public static void add(Object category, Object terrain){
		add(category, terrain, new Value());
	}

	private static void add(Object category, Object terrain, Value value){
		Map innerMap = (Map) map.get(category);
		if(innerMap == null){
			innerMap = new HashMap();
			map.put(category, innerMap);
		}
		// A later add with the same category and terrain replaces the earlier entry.
		innerMap.put(terrain, value);
	}
	
	public static float getAdjustment(Object category, Object terrain){
		return getValue(category, terrain).getAdjustment();
	}
	
	public static boolean isPossible(Object category, Object terrain){
		return getValue(category, terrain).isPossible();
	}
	
	public static Value getValue(Object category, Object terrain){
		Value value = null;
		Map innerMap = (Map) map.get(category);
		if(innerMap != null){
			value = (Value) innerMap.get(terrain);
		}
		if(value == null){
			value = (Value) defaultMap.get(terrain);
		}
		if(value == null){
			value = new Value();
		}		
		return value;
	}

	private static class Value {
		private float adjustment;
		private boolean possible;
		
		public Value(float _adjustment){
			adjustment = _adjustment;
			possible = true;
		}

		/**
		 * Impassable marker with adjustment 0, also returned by getValue for unregistered terrain.
		 */
		public Value(){
			adjustment = 0.0f;
			possible = false;
		}

		public float getAdjustment(){
			return adjustment;
		}
		
		public boolean isPossible(){
			return possible;
		}
		
		public String toString(){
			if(isPossible()){
				return "adjustment is " + getAdjustment();
			}
			else {
				return "movement not possible";
			}
		}
		
	}
}

/*
 * Defines movement categories as eight instances of nested subclasses that answer whether a unit
 * can use roads, fly, or travel on ground or sea. Each instance is registered under its toString
 * name while the class loads, so get can look one up by name. Water-based kinds forbid roads and
 * ground and allow sea; air flies and goes on both ground and sea.
 */
package game.model.military;

import java.util.HashMap;
import java.util.Map;

public class Category {

    //>>>>>> Class interface

    // > Internal data structure

    private static Map map = null;
    
    // > Class Constants
    
    public static final Category FOOT = save(new Foot());
    public static final Category HORSE = save(new Horse());
    public static final Category WHEEL = save(new Wheel());
    public static final Category TRACK = save(new Track());
    public static final Category RIVERINE = save(new Riverine());
    public static final Category COASTAL = save(new Coastal());
    public static final Category NAVAL = save(new Naval());
    public static final Category AIR = save(new Air());
    
    // > Factory Method
    
    private static Category save(Category category) {
        // The map is created on first save because the constants are initialized in declaration
        // order; the null-initialized map field must stay above them, or its initializer would
        // wipe the map after they were registered.
        if (map ==  null) map = new HashMap();
        map.put(category.toString(), category);
        return category;
    }
    
    public static Category get(String name) {
        // Returns null for a name that was never registered; names are the lowercase toString
        // values such as "foot".
        return (Category) map.get(name);
    }
    
    // >>>>>>> Instances
    
    private Category() {
        
    }
    
    // Model behavior
    
    public boolean canUseRoads() { return true; }
    
    /**
     * Base defaults are roads and ground allowed, no flight and no sea; subclasses override what
     * differs.
     */
    public boolean canFly() { return false; }
    
    boolean canGoOnGround() { return true; }
    
    boolean canGoOnSea() { return false; }
    
    // >>>>>>>>> Subclasses
    
    protected static class WaterBased 
            extends Category {
        
        protected WaterBased() {
            super();
        }

        /**
         * Riverine, coastal and naval all inherit these rules and differ only in their names.
         */
        public boolean canUseRoads() { return false; }
        
        public boolean canGoOnGround() { return false; }
        
        boolean canGoOnSea() { return true; }
    }
    
    public static class Riverine 
            extends WaterBased {
        
        protected Riverine() {
            
        }

        public String toString() { return "riverine"; }
    }
    
    public static class Coastal 
            extends WaterBased {
        
        protected Coastal() {
            
        }

        public String toString() { return "coastal"; }
    }
    
    public static class Naval 
            extends WaterBased {
        
        protected Naval() {
            
        }
        
        public String toString() { return "naval"; }
    }
    
    public static class Foot 
            extends Category {
        
        protected Foot() {
            super();
        }

        public String toString() { return "foot"; }
    }
    
    public static class Horse 
            extends Category {
        
        protected Horse() {
            super();
        }

        public String toString() { return "horse"; }
    }
    
    public static class Wheel 
            extends Category {
        
        protected Wheel() {
            super();
        }

        public String toString() { return "wheel"; }
    }
    
    public static class Track 
            extends Category {
        
        protected Track() {
            super();
        }

        public String toString() { return "track"; }
    }
    
    public static class Air 
            extends Category {

        protected Air() {
            super();
        }
        
        /**
         * Air keeps ground travel from the base class and adds sea travel, so both ground and sea
         * are open to it.
         */
        public boolean canFly() { return true; }
    
        boolean canGoOnSea() { return true; }

        public String toString() { return "air"; }
    }
}

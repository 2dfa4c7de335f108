/*
 * Each kind of land cover is a nested subclass that fixes an image name and gives a readable label
 * from toString, while getName still returns the image name. One shared instance of each kind sits
 * in the static fields at the end. BaseTerrainData pairs a natural and an agricultural cover and
 * falls back to the land form's image, or the main image, when a cover's image is null.
 */
package game.model.physical;

/**
 * Anything that covers the land surface: crops, pasture, scrub, swamp,
 * forest, jungle and dunes.
 */
public class LandCover extends AbstractTerrain {
    
    /**
     * @param _imageName
     */
    public LandCover(String _imageName) {
        super(_imageName);
    }
    /**
     * Has no image name, so getName returns null even though toString gives a label.
     */
    public static class None extends LandCover {
        protected None() {
            super(null);
        }
        @Override
        public String toString() {
            return "no land cover";
        }
        
    }
    /**
     * Crops and Pasture share the flat image, so getName returns flat for both and only toString
     * tells them apart.
     */
    public static class Crops extends LandCover {
        protected Crops() {
            super("flat");
        }
        @Override
        public String toString() {
            return "crops";
        }
        
    }
    public static class Pasture extends LandCover {
        protected Pasture() {
            super("flat");
        }
        @Override
        public String toString() {
            return "pasture";
        }
        
    }
    /**
     * Scrub borrows the swamp image, so getName gives swamp for both Scrub and Swamp.
     */
    public static class Scrub extends LandCover {
        protected Scrub() {
            super("swamp");
        }
        @Override
        public String toString() {
            return "scrub";
        }
        
    }
    public static class Swamp extends LandCover {
        protected Swamp() {
            super("swamp");
        }
        @Override
        public String toString() {
            return "swamp";
        }
        
    }
    public static class Forest extends LandCover {
        protected Forest() {
            super("forest");
        }
        @Override
        public String toString() {
            return "forest";
        }
        
    }
    public static class Jungle extends LandCover {
        protected Jungle() {
            super("jungle");
        }
        @Override
        public String toString() {
            return "jungle";
        }
        
    }
    public static class Dunes extends LandCover {
        protected Dunes() {
            super("dunes");
        }
        @Override
        public String toString() {
            return "dunes";
        }
        
    }
    /**
     * The nested constructors are protected, so outside this package the named kinds are reached
     * through these shared instances.
     */
    public static LandCover NONE = new LandCover.None();
    public static LandCover CROPS = new LandCover.Crops();
    public static LandCover PASTURE = new LandCover.Pasture();
    public static LandCover SCRUB = new LandCover.Scrub();
    public static LandCover SWAMP = new LandCover.Swamp();
    public static LandCover FOREST = new LandCover.Forest();
    public static LandCover JUNGLE = new LandCover.Jungle();
    public static LandCover DUNES = new LandCover.Dunes();


}

/*
 * Each land form is a nested subclass that only fixes its image name, which also serves as its
 * name and toString. Every constructor is private, so the six static fields hold the only
 * instances.
 */
package game.model.physical;

/**
 * Anything that forms the land surface. Flat, Hills, Mountains, Ocean.
 */
public class LandForm extends AbstractTerrain {
    
    private LandForm(String _imageName) {
        super(_imageName);
    }
    public static class Flat extends LandForm {
        private Flat() {
            super("flat");
        }
    }
    public static class Rolling extends LandForm {
        private Rolling() {
            super("rolling");
        }
    }
    public static class Broken extends LandForm {
        private Broken() {
            super("broken");
        }
    }
    public static class Massif extends LandForm {
        private Massif() {
            super("mountain");
        }
    }
    /**
     * Ocean and Coastal both use the ocean image, so getName and toString return ocean for both
     * and only the class tells them apart.
     */
    public static class Ocean extends LandForm {
        private Ocean() {
            super("ocean");
        }
    }
    public static class Coastal extends LandForm {
        private Coastal() {
            super("ocean");
        }
    }

    public static LandForm FLAT = new LandForm.Flat();
    public static LandForm ROLLING = new LandForm.Rolling();
    public static LandForm BROKEN = new LandForm.Broken();
    public static LandForm MASSIF = new LandForm.Massif();
    public static LandForm OCEAN = new LandForm.Ocean();
    public static LandForm COASTAL = new LandForm.Coastal();


}

package game.model.physical;

import game.model.images.Images;

import java.awt.Image;

/**
 * Common behavior for all kinds of terrain.
 */
public abstract class AbstractTerrain {

    /**
     * Null until first requested; the lookup repeats on each call while Images.get returns null.
     */
    private Image image = null;
    private String imageName = null;
    private String name;

    /**
     * @param _imageName The image name, also used as the name.
     */
    protected AbstractTerrain(String _imageName) {
        imageName = _imageName;
        // The name defaults to the image key, so terrains sharing an image also share a name.
        name = _imageName;
    }

    /**
     * @return Returns the image, loaded on first use.
     */
    public Image getImage() {
        if (image == null) {
           image = Images.get(imageName);
        }
        return image;
    }
    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }

}

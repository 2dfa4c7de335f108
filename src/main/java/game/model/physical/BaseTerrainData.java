package game.model.physical;

import java.awt.Image;
import java.util.HashMap;
import java.util.Map;

/**
 * A cached combination of land form, natural cover and agricultural cover,
 * with precomputed images.
 */
public class BaseTerrainData {
    /**
     * A three-level cache: land form, then natural cover, then agricultural cover, leading to one
     * instance. Terrains do not override equals, so the shared constants act as keys by identity.
     */
    private static Map forms = new HashMap();
    
    private LandForm landForm;
    
    private LandCover naturalCover;
    
    private LandCover agriculturalCover;
    
    /** Two precomputed images. */
    private Image mainImage;

    private Image agriculturalImage;
    
    /**
     * Look up a BaseTerrainData, creating and caching it if it has not been
     * encountered before.
     */
    static BaseTerrainData get(LandForm landForm, LandCover naturalCover, LandCover agriculturalCover) {
        // Each missing level is created on demand, so any combination is built only once.
        Map form = (Map)forms.get(landForm);
        if (form == null) {
            form = new HashMap();
            forms.put(landForm, form);
        }
        Map natural = (Map)form.get(naturalCover);
        if (natural == null) {
            natural = new HashMap();
            form.put(naturalCover, natural);
        }
        BaseTerrainData base = (BaseTerrainData)natural.get(agriculturalCover);
        if (base == null) {
            base = new BaseTerrainData(landForm, naturalCover, agriculturalCover);
            natural.put(agriculturalCover, base);
        }
        return base;
    }

    /**
     * Call get() to use the cache.
     */
    public BaseTerrainData(LandForm _landForm, LandCover _naturalCover, LandCover _agriculturalCover) {
        landForm = _landForm;
        naturalCover = _naturalCover;
        agriculturalCover = _agriculturalCover;
        // Compute agricultural image but if missing use normal one
        mainImage = naturalCover.getImage();
        agriculturalImage = agriculturalCover.getImage();
        if (mainImage == null) mainImage = landForm.getImage();
        if (agriculturalImage == null) agriculturalImage = mainImage;
    }
    
    /**
     * @return Returns the landForm.
     */
    public LandForm getLandForm() {
        return landForm;
    }
    /**
     * @return Returns the naturalCover.
     */
    public LandCover getNaturalCover() {
        return naturalCover;
    }
    /**
     * @return Returns the agriculturalCover.
     */
    public LandCover getAgriculturalCover() {
        return agriculturalCover;
    }

    /**
     * Above one half natural cover shows the natural image; exactly 0.5 already shows the
     * agricultural one.
     */
    public Image getImage(float proportionOfNaturalCover) {
        if (proportionOfNaturalCover > 0.5f) return mainImage;
        return agriculturalImage;
    }
}

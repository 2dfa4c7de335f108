/*
 * Terrain item whose name is set apart from its image name, unlike the base class.
 */
package game.model.physical;

public class Artifact extends AbstractTerrain {
    private String name;
    public Artifact(String _name, String imageName) {
        super(imageName);
        name = _name;
    }
    
    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }
}

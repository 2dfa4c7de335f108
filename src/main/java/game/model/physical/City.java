/*
 * Named artifact; RomanCity fixes the image name to cityRoman, so only the city name varies.
 */
package game.model.physical;

public class City extends Artifact {
    
    protected City(String name,
    		String imageName) {
        super(name, imageName);
	}
    
    public static class RomanCity extends City {
        public RomanCity(String name) {
            super(name, "cityRoman");
        }
    }

}

package game.model;

import game.view.output.Output;

/**
 * A named resource and its number of sites.
 */
public class Resource {
    String resourceName = "None";
    float sites = 0f;

    /**
     * If the name of the resource is correct, this constructor sets up a resource
     * of given name and sites.
     *
     * @param _resourceName name of resource
     * @param _sites resource sites
     */
    public Resource(String _resourceName, float _sites) {
        // An unknown name is logged, not thrown. The resource then keeps the name "None" and 0
        // sites.
        if (ResourceInfo.resourceExists(_resourceName)) {
            this.resourceName = _resourceName;
            this.sites = _sites;
        }
        else {
            Output.economics.println("Error: in Resource Constructor -- Resource of name "
                    + _resourceName + " does not exist ");
        }
    }

    /**
     *
     * @return name of resource
     */
    public String getName() {
        return this.resourceName;
    }

    /**
     *
     * @return resource sites
     */
    public float getSites() {
        return this.sites;
    }

    /**
     * Adds to the sites, never going below zero.
     *
     * @param additional
     * @return the new number of sites
     */
    float addToSites(float additional) {
        // Clamped at zero: 2 sites plus -5 gives 0, not -3.
        this.sites += additional;
        if (this.sites < 0) {
            this.sites = 0;
        }
        return this.sites;
    }

    /**
     * @return  a String description of this Resource, containing
     *              the Resource name followed by the Resource sites
     */
    public String toString() {
        return this.resourceName + ": " + this.sites;
    }
}

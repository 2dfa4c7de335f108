package game.model;

import game.view.output.Output;

import java.util.HashMap;
import java.util.Iterator;

/**
 *  This holds the information about all known resources.
 *
 */
public class ResourceInfo {

    /**
     * Keyed by resource name. The static block fills it once, and every caller shares it.
     */
    private static HashMap theResources = new HashMap(); //List of Resources
    private String resourceName;

    static {
        // These five names, spelled exactly, are the only ones resourceExists accepts, including
        // the space in "gold mining". getNumberOfResources therefore returns 5.
        ResourceInfo tempResourceInfo = new ResourceInfo("farm");
        theResources.put(tempResourceInfo.getResourceName(), tempResourceInfo);

        tempResourceInfo = new ResourceInfo("res");
        theResources.put(tempResourceInfo.getResourceName(), tempResourceInfo);

        tempResourceInfo = new ResourceInfo("prod");
        theResources.put(tempResourceInfo.getResourceName(), tempResourceInfo);

        tempResourceInfo = new ResourceInfo("serv");
        theResources.put(tempResourceInfo.getResourceName(), tempResourceInfo);

        tempResourceInfo = new ResourceInfo("gold mining");
        theResources.put(tempResourceInfo.getResourceName(), tempResourceInfo);

    }

    /**
     * Sets up a resource with a given name.
     *
     * @param _resourceName name of the resource
     */
    public ResourceInfo(String _resourceName){
        // Creating a ResourceInfo does not register it; only the entries put in the static block
        // count.
        this.resourceName = _resourceName;
    }

    /**
     * Uses HashMap size() method to determine number of resources.
     *
     * @return Number of existing resources
     */
    public static int getNumberOfResources() {
        return theResources.size();
    }

    /**
     *
     * @return name of resource
     */
    String getResourceName(){
        return this.resourceName;
    }

    /**
     * Looks for the ResourceInfo with correct name.
     *
     * @param _resourceName name of resource
     * @return ResourceInfo of desired resource or null if such resource does not exist
     */
    static ResourceInfo getResourceInfo(String _resourceName) {
        // Logs a message and returns null for an unknown name; resourceExists does the same check
        // without logging.
        ResourceInfo theResource = (ResourceInfo)theResources.get(_resourceName);
        if (theResource == null) {
            Output.economics.println(" Null object in getResourceInfo(String _resourceName) ");
        }
        return theResource;
    }

    /**
     *
     * @return Iterator for the resource names
     */
    static Iterator getNamesOfAllResources() {
        return theResources.keySet().iterator();
    }

    /**
     * Checks if there exists the resource of the specifed name
     *
     * @param _resourceName name of resource
     * @return true if resource exists, otherwise false
     */
    static boolean resourceExists(String _resourceName) {
        ResourceInfo theResource = (ResourceInfo)theResources.get(_resourceName);
        if (theResource != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Prints the quoted names of all resources to the economics output.
     */
    public static void printNamesOfAllResources() {
        // HashMap key order is unspecified, so the printed order may differ from the order of
        // registration.
        Iterator iter = getNamesOfAllResources();
        while (iter.hasNext()) {
            String tempResourceName = (String)iter.next();
            Output.economics.print("\"" + tempResourceName + "\"  ");
        }
        Output.economics.println(" ");
    }

}

package game.model.military;

import game.model.military.parser.MilitaryUnitParser;
import game.view.output.ErrorDisplay;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class is a singleton which reads in the Unit Element XML file to
 * generate the units.
 */
public class UnitBuilder {
    /**
     * Created lazily by getInstance() and never reset, so the XML resource is read only once.
     */
    private static UnitBuilder instance = null;
    private Map elements;
    private Map units;

    /** Static call to ensure the instance is indeed unique. */
    public static UnitBuilder getInstance() {
        if (instance == null) {
            // The instance is assigned before init() runs because the parse calls getInstance()
            // again to register archetypes; assigning it afterwards would start a second parse.
            instance = new UnitBuilder();
            instance.init();
        }
        return instance;
    }

    private UnitBuilder() {
    }

    /** xml file is found in /resources and a parse is attempted.  */
    private void init() {
        elements = new HashMap();
        units = new HashMap();
        try {
            
            MilitaryUnitParser parser = new MilitaryUnitParser();
            // The leading slash makes the resource path absolute from the classpath root.
            InputStream inStream = UnitBuilder.class.getResourceAsStream("/resources/UnitBuilder.xml");

            parser.parseStream(inStream);
        }
        catch (Exception error) {
            ErrorDisplay.exit("Error reading xml file");
        }
    }

    /** Get a list of the unit types defined */
    public Iterator listUnitArchetypes() {
        // Iteration order follows the HashMap and is unspecified.
        return units.values().iterator();
    }

    /** Get a list of the element types defined */
    public Iterator listElementArchetypes() {
        return elements.values().iterator();
    }

    /** Get a specific archetype by name */
    public UnitArchetype getUnitArchetype(String name) {
        return (UnitArchetype)units.get(name);
    }

    /** Get a specific archetype by name */
    public ElementArchetype getElementArchetype(String name) {
        return (ElementArchetype) elements.get(name);
    }

    /** register these elements archetypes with this builder.*/
    public void addElement(ElementArchetype value) {
        // Keyed by name, so a later archetype with the same name replaces the earlier one.
        elements.put(value.getName(), value);
    }

    /** register these units archetypes with this builder.*/
    public void addUnit(UnitArchetype value)
    {
        units.put(value.getName(), value);
    }
}

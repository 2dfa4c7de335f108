package game.model.military.parser;

import game.model.military.ElementArchetype;
import game.model.military.UnitBuilder;

import org.xml.sax.Attributes;

/**
 * Reads the default of an element archetype.  The default is looked up by name
 * among the element archetypes already registered with the unit builder.
 */
public class DefaultElementMethod extends MilitaryXMLElementMethod {

    private MilitaryXMLElementMethod enclosingTag;

    public void setContext(MilitaryXMLElementMethod tag) {
        enclosingTag = tag;
    }

    public void start(String name, Attributes attributes) {
    }

    public void end(String name) {
    }

    public void interpret(String contents) {
        if (contents.length() == 0)
            return;
        ElementArchetypeElementMethod method =
                (ElementArchetypeElementMethod) enclosingTag;
        ElementArchetype element = method.getElement();
        // look up the substitute element archetype by name
        ElementArchetype defaultValue = UnitBuilder.getInstance().getElementArchetype(contents);
        // An unknown name leaves the element's default unchanged.
        if (defaultValue != null)
            element.setDefault(defaultValue);
    }
}

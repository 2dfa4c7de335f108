package game.model.military.parser;

import game.model.military.Category;
import game.model.military.ElementArchetype;

import org.xml.sax.Attributes;

/**
 * Reads the category of an element archetype.  Categories are more general
 * military units that many different units can subscribe to.
 */
public class CategoryElementMethod extends MilitaryXMLElementMethod {

    private MilitaryXMLElementMethod enclosingTag;

    public void setContext(MilitaryXMLElementMethod tag) {
        enclosingTag = tag;
    }

    public void start(String name, Attributes attributes) {
    }

    public void end(String name) {
    }

    public void interpret(String contents) {
        // Empty text runs are skipped, so an empty tag leaves the category unchanged.
        if (contents.length() == 0)
            return;
        ElementArchetypeElementMethod method =
                (ElementArchetypeElementMethod) enclosingTag;
        ElementArchetype element = method.getElement();
        // The text is handed to Category.get as it stands, including any surrounding whitespace.
        element.setCategory(Category.get(contents));
    }
}

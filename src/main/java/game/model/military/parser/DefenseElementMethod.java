package game.model.military.parser;

import game.model.military.ElementArchetype;

import org.xml.sax.Attributes;

/**
 * Reads the defense value of an element archetype, e.g. <defense>5</defense>.
 */
public class DefenseElementMethod extends MilitaryXMLElementMethod {

    /**
     * Set by the parser to the handler on top of its stack when <defense> opens.
     */
    private MilitaryXMLElementMethod enclosingTag;

    public void setContext(MilitaryXMLElementMethod tag) {
        enclosingTag = tag;
    }

    public void start(String name, Attributes attributes) {
    }

    public void end(String name) {
    }

    public void interpret(String contents) {
        // The enclosing tag is the element archetype being read
        if (contents.length() == 0)
            return;
        // Throws ClassCastException unless <defense> is enclosed by <element>.
        ElementArchetypeElementMethod method =
                (ElementArchetypeElementMethod) enclosingTag;
        ElementArchetype element = method.getElement();
        // Non-numeric text throws NumberFormatException.
        float defenseValue = Float.parseFloat(contents);
        element.setDefense(defenseValue);
    }
}

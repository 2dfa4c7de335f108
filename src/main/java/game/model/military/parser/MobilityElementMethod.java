/*
 * Reads the mobility value of the enclosing element archetype. For example, the text 1.5 sets
 * mobility to 1.5.
 */
package game.model.military.parser;

import game.model.military.ElementArchetype;

import org.xml.sax.Attributes;

public class MobilityElementMethod extends MilitaryXMLElementMethod {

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
        // Float.parseFloat ignores surrounding whitespace but throws on any other non-numeric
        // text, and that exception ends the program through the parser's catch.
        float floatValue = Float.parseFloat(contents);
        element.setMobility(floatValue);
    }
}

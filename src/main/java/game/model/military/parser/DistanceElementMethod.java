/*
 * Reads the distance of the element archetype whose tag encloses this one; the parser passes the
 * text when the next tag starts or ends.
 */
package game.model.military.parser;

import game.model.military.ElementArchetype;

import org.xml.sax.Attributes;

public class DistanceElementMethod extends MilitaryXMLElementMethod {

    private MilitaryXMLElementMethod enclosingTag;

    public void setContext(MilitaryXMLElementMethod tag) {
        enclosingTag = tag;
    }

    /**
     * Empty start and end override the parent's messages about unknown tags.
     */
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
        float floatValue = Float.parseFloat(contents);
        element.setDistance(floatValue);
    }
}

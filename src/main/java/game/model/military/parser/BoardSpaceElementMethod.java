/*
 * Reads a whole number of boarding space into the element archetype whose tag encloses this one.
 * For example, the text 4 sets its boarding space to 4.
 */
package game.model.military.parser;

import game.model.military.ElementArchetype;

import org.xml.sax.Attributes;

/**
 * Amount of space needed to board this unit.
 */
public class BoardSpaceElementMethod extends MilitaryXMLElementMethod {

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
        // Integer.parseInt rejects surrounding whitespace and decimals such as 2.5; the exception
        // reaches the parser's catch, which ends the program.
        int intValue = Integer.parseInt(contents);
        element.setBoardingSpace(intValue);
    }
}

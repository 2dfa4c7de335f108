package game.model.military.parser;

import game.model.military.ElementArchetype;

import org.xml.sax.Attributes;

/**
 * Reads the attack value of an element archetype, e.g. <attack>2</attack>.
 */
public class AttackElementMethod extends MilitaryXMLElementMethod {

    /**
     * Set by the parser to the handler on top of its stack when <attack> opens.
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
        // The nearest recognised enclosing tag must be <element>, or the cast fails.
        ElementArchetypeElementMethod method =
                (ElementArchetypeElementMethod) enclosingTag;
        ElementArchetype element = method.getElement();
        // Non-numeric text throws NumberFormatException.
        float floatValue = Float.parseFloat(contents);
        element.setAttack(floatValue);
    }
}

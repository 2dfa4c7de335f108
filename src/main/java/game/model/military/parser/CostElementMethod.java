package game.model.military.parser;

import game.model.military.ElementArchetype;
import game.model.military.ElementCost;

import org.xml.sax.Attributes;

/**
 * Cost is associated with an element to define food, production,
 * decay, services and training values.
 */
public class CostElementMethod extends MilitaryXMLElementMethod {

    private MilitaryXMLElementMethod enclosingTag;
    /**
     * Each <cost> tag starts from the defaults, food 0, production 6, services 1, decay 0.03 and
     * training 1, and its food, production, decay, services and training tags replace them.
     */
    public float food = 0f,  production = 6f,  decay = .03f,  services = 1f,  training = 1f;

    public void setContext(MilitaryXMLElementMethod tag) {
        enclosingTag = tag;
    }

    public void start(String name, Attributes attributes) {
        food = 0f;  production = 6f;  decay = .03f;  services = 1f;  training = 1f;
    }

    public void end(String name) {
        ElementArchetypeElementMethod method =
                (ElementArchetypeElementMethod) enclosingTag;
        ElementArchetype element = method.getElement();
        // ElementCost takes services before decay, which differs from the order of the field
        // declarations.
        element.setCost(new ElementCost(food, production, services, decay, training));
    }

    public void interpret(String contents) {
    }
}

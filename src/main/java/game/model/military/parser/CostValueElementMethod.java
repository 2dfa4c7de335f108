package game.model.military.parser;

import org.xml.sax.Attributes;

/**
 * Reads one value of the enclosing <cost> tag: food, production, decay, services or training,
 * as named when the method is made.
 */
public class CostValueElementMethod extends MilitaryXMLElementMethod {

    private MilitaryXMLElementMethod enclosingTag;
    private String valueName;

    public CostValueElementMethod(String valueName) {
        this.valueName = valueName;
    }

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
        // The nearest recognised enclosing tag must be <cost>.
        CostElementMethod cost = (CostElementMethod) enclosingTag;
        // Non-numeric text throws NumberFormatException.
        float floatValue = Float.parseFloat(contents);
        if (valueName.equals("food"))
            cost.food = floatValue;
        else if (valueName.equals("production"))
            cost.production = floatValue;
        else if (valueName.equals("decay"))
            cost.decay = floatValue;
        else if (valueName.equals("services"))
            cost.services = floatValue;
        else
            cost.training = floatValue;
    }
}

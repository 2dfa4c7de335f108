package game.model.military.parser;

import game.model.military.ElementArchetype;

import org.xml.sax.Attributes;

/**
 * Reads the armor value of an element archetype, e.g. <armor>1.33</armor>.
 *
 * This tag is specific to archetypes, so its implementation is not in the abstract
 * parent class.
 */
public class ArmorElementMethod extends MilitaryXMLElementMethod {
  /**
   * Set by the parser to the handler on top of its stack when <armor> opens.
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
    // Throws ClassCastException unless the nearest recognised enclosing tag is <element>.
    ElementArchetypeElementMethod method = (ElementArchetypeElementMethod) enclosingTag;
    ElementArchetype element = method.getElement();
    // Throws NumberFormatException on non-numeric text. Surrounding whitespace is trimmed.
    float floatValue = Float.parseFloat(contents);
    element.setArmor(floatValue);
  }
}

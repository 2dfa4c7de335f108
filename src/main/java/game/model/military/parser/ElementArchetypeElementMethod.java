/*
 * Start makes a fresh element archetype, nested tag methods fill it through getElement, and end
 * registers it with the unit builder.
 */
package game.model.military.parser;

import game.model.military.ElementArchetype;
import game.model.military.UnitBuilder;

import org.xml.sax.Attributes;

/**
 * Creates an element archetype and registers it with the unit builder
 * when its tag ends.
 */
public class ElementArchetypeElementMethod extends MilitaryXMLElementMethod {

  private ElementArchetype archetype;
  private MilitaryXMLElementMethod enclosingTag;

  public void setContext(MilitaryXMLElementMethod tag) {
    enclosingTag = tag;
  }

  public void start(String name, Attributes attributes) {
    archetype = new ElementArchetype("New element");
  }

  /**
   * It is stored under its name at this point, so a later archetype with the same name replaces
   * the earlier one.
   */
  public void end(String name) {
    if (archetype != null)
      UnitBuilder.getInstance().addElement(archetype);
  }

  public void interpret(String contents) {
  }

  public ElementArchetype getElement() {
    return archetype;
  }
}

/*
 * Reads the morale of the element archetype whose tag encloses this one.
 */
package game.model.military.parser;

import game.model.military.ElementArchetype;

import org.xml.sax.Attributes;

public class MoraleElementMethod extends MilitaryXMLElementMethod
{
  private MilitaryXMLElementMethod enclosingTag;
  
  /**
   * The parser passes the nearest enclosing known tag method here before calling start, so
   * interpret can reach the archetype.
   */
  public void setContext(MilitaryXMLElementMethod tag)
  {
    enclosingTag = tag;
  }
  
  public void start(String name, Attributes attributes)
  {
  }

  public void end(String name)
  {
  }

  public void interpret(String contents)
  {
    if (contents.length() == 0)
      return;    
    ElementArchetypeElementMethod method = (ElementArchetypeElementMethod) enclosingTag;
    ElementArchetype element = method.getElement();
    float floatValue = Float.parseFloat(contents);
    element.setMorale(floatValue);
  }
}

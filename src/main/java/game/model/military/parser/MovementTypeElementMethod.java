/*
 * Stores the tag's text as the movement type of the enclosing element archetype.
 */
package game.model.military.parser;

import game.model.military.ElementArchetype;

import org.xml.sax.Attributes;

public class MovementTypeElementMethod extends MilitaryXMLElementMethod
{
  private MilitaryXMLElementMethod enclosingTag;
  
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
    // The text is stored as given, with no trimming or parsing, so any whitespace around it is
    // kept.
    element.setMovementType(contents);
  }
}

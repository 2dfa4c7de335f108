/*
 * Sets the name of the enclosing element archetype, which the element tag later uses as its key in
 * the unit builder.
 */
package game.model.military.parser;

import game.model.military.ElementArchetype;

import org.xml.sax.Attributes;

public class NameElementMethod extends MilitaryXMLElementMethod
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
    // The name is set on the element archetype of the enclosing tag
    if (contents.length() == 0)
      return;
    ElementArchetypeElementMethod method = (ElementArchetypeElementMethod) enclosingTag;
    ElementArchetype element = method.getElement();
    // A second name tag in one element replaces the first.
    element.setName(contents);
  }
}

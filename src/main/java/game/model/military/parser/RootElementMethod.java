/*
 * Handles the outermost tag and warns when it has attributes.
 */
package game.model.military.parser;

import org.xml.sax.Attributes;

public class RootElementMethod extends MilitaryXMLElementMethod
{
  public void start(String name, Attributes attributes)
  {
    int numberAttributes = attributes.getLength();    
    if (numberAttributes > 0)
      System.err.println("Unexpected attributes in Root tag");
  }

  public void end(String name)
  {
  }

  /**
   * Left empty so that text between child tags prints nothing.
   */
  public void interpret(String contents)
  {
  }
}

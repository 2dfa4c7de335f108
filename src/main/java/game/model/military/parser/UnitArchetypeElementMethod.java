package game.model.military.parser;

import game.model.military.ElementArchetype;
import game.model.military.UnitArchetype;
import game.model.military.UnitBuilder;
import game.view.output.ErrorDisplay;

import java.util.StringTokenizer;

import org.xml.sax.Attributes;

/** Implementation of XMLElementMethod for tag <UnitArchetype>.
 */
public class UnitArchetypeElementMethod extends MilitaryXMLElementMethod
{
	/** Currently built archetype.*/
	private UnitArchetype archetype;
	/** Surrounding context.*/
	private MilitaryXMLElementMethod enclosingTag;
	
	/** Defines the surrounding context.
	 * @param context The context.
	 */
	public void setContext(MilitaryXMLElementMethod context)
	{
		enclosingTag = context;
	}

	/** Analyzes attributes (mainly : name).
	 * @param raw The raw tag.
	 * @param attr The tag's attributes.
	 */
	public void start(String raw, Attributes attr) 
	{
		// Cleared so that a Name from an earlier tag is never reused. If there is no Name
		// attribute, the archetype stays null until interpret() takes the name from the content.
		this.archetype = null;
      int numberAttributes = attr.getLength();
      for (int index = 0; index < numberAttributes; index++) 
      {
         String attribute = attr.getQName(index);
         String value = attr.getValue(index);
         if (attribute.equalsIgnoreCase("Name"))
        	 	archetype = new UnitArchetype(value,null);
         }
   }
	
	/** Finish processing once end-of-element is found.
	 * @param raw The tag.
	 */
	public void end(String raw)
	{
		// The archetype is registered only once a name has come from either the attribute or the
		// content. Otherwise nothing is added.
		if (archetype != null)
			UnitBuilder.getInstance().addUnit(archetype);
	}

	/** Interprets the contents of element <UnitArchetype>.
	 * @param content The content between tags.
	 */
	public void interpret(String content) 
	{
		StringTokenizer tokens = new StringTokenizer(content);
		if (tokens.hasMoreTokens())	
		{
			// Without a Name attribute, the first token of the content is the name. Example: "N A
			// 3 B 1" gives name N.
			if (this.archetype == null)
				archetype = new UnitArchetype(tokens.nextToken(),null);
			while (tokens.hasMoreTokens())
			{
				String elementName = tokens.nextToken();
				// After the name, tokens must come in pairs of element name and count. A lone
				// trailing token makes nextToken() throw NoSuchElementException.
				String numberString = tokens.nextToken();
				ElementArchetype element = UnitBuilder.getInstance().getElementArchetype(elementName);
				// A count that is not an integer throws NumberFormatException.
				int number = Integer.parseInt(numberString);
				if (element != null)
					archetype.addElements(element,number);
				else
					ErrorDisplay.exit("UnitArchetypeElementMethod: Element "+elementName+" not found");
			}
		}

	}
	
	/** Returns built unit.
	 * @return A UnitArchetype.
	 */
	public UnitArchetype getUnit()
	{
		return archetype;
	}

}

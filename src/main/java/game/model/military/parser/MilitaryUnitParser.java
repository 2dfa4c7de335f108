package game.model.military.parser;

import game.view.output.ErrorDisplay;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Responsible for configuring the xml handler and initiating the parsing of xml files.
 */
public class MilitaryUnitParser extends DefaultHandler {

  /* SAX Parser class name */        
  private static final String     DEFAULT_PARSER_NAME       = "org.apache.xerces.parsers.SAXParser";
  private static final String     ROOT                      = "root";
  private static final String     UNITARCHETYPE             = "unit";
  private static final String     ELEMENT                   = "element";
  private static final String     NAME                      = "name";
  private static final String     ATTACK                    = "attack";
  private static final String     CATEGORY                  = "category";
  private static final String     DEFENSE                   = "defense";
  private static final String     DEFAULT                   = "default";
  private static final String     MOVEMENT                  = "movement";
  private static final String     MOBILITY                  = "mobility";
  private static final String     ARMOR                     = "armor";
  private static final String     DISTANCE                  = "distance";
  private static final String     HEALTH                    = "health";
  private static final String     MORALE                    = "morale";
  private static final String     COST                      = "cost";
  private static final String     FOOD                      = "food";
  private static final String     PRODUCTION                = "production";
  private static final String     DECAY                     = "decay";
  private static final String     SERVICES                  = "services";
  private static final String     TRAINING                  = "training";
  private static final String     CIV                       = "civ";
  private static final String     TERRAIN                   = "terrain";
  private static final String     MOVEMENT_COST             = "movement cost";
  private static final String     TASKFORCE                 = "taskforce";
  private static final String     UNITID                    = "unitid";
  /**
   * Static and filled by the first constructor, so every parser shares the same handler objects
   * and their state.
   */
  private static HashMap          methodsMap;
  private Stack currentTag;
  /** Text read since the last tag; it is interpreted whole when the next tag starts or ends. */
  private StringBuffer text = new StringBuffer();

  /** Builds the internal mapping for writing the parser output */
  public MilitaryUnitParser() {
    super();
    // Keys must be lower case because tag names are lowercased before lookup.
    if (methodsMap == null) {
      methodsMap = new HashMap();
      methodsMap.put(ROOT, new RootElementMethod());
      methodsMap.put(UNITARCHETYPE, new UnitArchetypeElementMethod());
      methodsMap.put(ELEMENT, new ElementArchetypeElementMethod());
      methodsMap.put(NAME, new NameElementMethod());
      methodsMap.put(CATEGORY, new CategoryElementMethod());
      methodsMap.put(ATTACK, new AttackElementMethod());
      methodsMap.put(DEFENSE, new DefenseElementMethod());
      methodsMap.put(DEFAULT, new DefaultElementMethod());
      methodsMap.put(ARMOR, new ArmorElementMethod());
      methodsMap.put(MORALE, new MoraleElementMethod());
      methodsMap.put(MOBILITY, new MobilityElementMethod());
      methodsMap.put(DISTANCE, new DistanceElementMethod());
      methodsMap.put(HEALTH, new HealthElementMethod());
      methodsMap.put(MOVEMENT, new MovementElementMethod());
      methodsMap.put(COST, new CostElementMethod());
      methodsMap.put(FOOD, new CostValueElementMethod(FOOD));
      methodsMap.put(PRODUCTION, new CostValueElementMethod(PRODUCTION));
      methodsMap.put(DECAY, new CostValueElementMethod(DECAY));
      methodsMap.put(SERVICES, new CostValueElementMethod(SERVICES));
      methodsMap.put(TRAINING, new CostValueElementMethod(TRAINING));
      // These tags use the base handler, which logs their start, end and text to System.err.
      methodsMap.put(CIV, new MilitaryXMLElementMethod("Civ Tag"));
      methodsMap.put(TASKFORCE, new MilitaryXMLElementMethod("TF Tag"));
      methodsMap.put(UNITID, new MilitaryXMLElementMethod("Unit ID Tag"));
    }
    // Holds only recognised tags. Text inside an unknown tag goes to the nearest recognised tag
    // around it.
    currentTag = new Stack();
  }

  // SAX Parser Methods
  public void startDocument() throws SAXException {
  }

  /** XML has started a new tag, determine how the tag handler ought to deal with it. */
  public void startElement(String namespace, String LocalName, String rawName, Attributes namedAttributes) {
    interpretText();
    // Lookup uses the qualified name lowercased, so tag matching ignores case.
    Object method = methodsMap.get(rawName.toLowerCase());
    if (method != null && method instanceof MilitaryXMLElementMethod) {
      // Set the parent context for this method
      if (!currentTag.empty()) {
        MilitaryXMLElementMethod context = (MilitaryXMLElementMethod) currentTag.peek();
        ((MilitaryXMLElementMethod) method).setContext(context);
      }
      currentTag.push(method);
      ((MilitaryXMLElementMethod) method).start(rawName, namedAttributes);
    }
  }

  /** reached the end of the tag, defer to the methods end method. */
  public void endElement(String namespace, String LocalName, String rawName) {
    interpretText();
    // Unknown end tags are ignored, which keeps pushes and pops paired with the recognised start
    // tags.
    Object method = methodsMap.get(rawName.toLowerCase());
    if (method != null && method instanceof MilitaryXMLElementMethod) {
      ((MilitaryXMLElementMethod) method).end(rawName);
      currentTag.pop();
    }
  }

  /** given the data within the tag, convert the info into the cooresponding data-element. */
  public void characters(char[] data, int start, int length) {
    // SAX may split one run of text across several calls, so the pieces are gathered and
    // interpreted together at the next tag.
    text.append(data, start, length);
  }

  /** Hands the text gathered since the last tag to the innermost known tag method. */
  private void interpretText() {
    if (text.length() == 0)
      return;
    String contents = text.toString();
    text.setLength(0);

    // Hand the contents to the innermost known tag method
    MilitaryXMLElementMethod method = (MilitaryXMLElementMethod) currentTag.peek();
    method.interpret(contents);
  }

  public void ignorableWhitespace(char[] data, int start, int length) {
  }

  // Error handlers
  public void warning(SAXParseException ex)
  {
    // Warnings and recoverable errors are only logged, and parsing continues.
    System.err.println("[Warning] " + ex.getMessage());
  }

  public void error(SAXParseException ex)
  {
    System.err.println("[Error] " + ex.getMessage());
  }

  public void fatalError(SAXParseException ex)
          throws SAXException
  {
    // Only logs; under SAX the document is unusable after a fatal error.
    System.err.println("[Fatal Error] " + ex.getMessage());
  }

  public void parseFile(final String fileName) {
    try {
      // Xerces is loaded reflectively and must be on the classpath. Any failure goes to
      // ErrorDisplay.exit.
      XMLReader parser = (XMLReader) Class.forName(DEFAULT_PARSER_NAME).newInstance();
      // External general and parameter entities are not fetched.
      parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
      parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      parser.setContentHandler(this);
      parser.setErrorHandler(this);
      // The argument is a SAX system identifier, a URI, rather than a plain path.
      parser.parse(fileName);
    } catch (Exception error) {
      ErrorDisplay.exit(error);
    }
  }

  /** Parses the xml data read from the given stream. */
  public void parseStream(InputStream inputData) {
    try {
      // A new reader is created for each call, but the handlers in methodsMap are shared.
      XMLReader parser = (XMLReader) Class.forName(DEFAULT_PARSER_NAME).newInstance();
      parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
      parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      parser.setContentHandler(this);
      parser.setErrorHandler(this);
      // Failures here are caught and handed to ErrorDisplay.exit rather than returned to the
      // caller.
      parser.parse(new InputSource(inputData));
    } catch (Exception error) {
      ErrorDisplay.exit(error);
    }
  }
}

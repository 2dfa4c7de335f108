package game.model.military.parser;

import org.xml.sax.Attributes;

/**
 * To use this parser for any xml configuration file data, the tag handler
 * maintains a stack of tag methods which define how the parser should respond
 * to these tags.  As it starts an element, it first pushes the tag onto the
 * stack, and then pulls it off the stack once the end of the tag has been reached.
 *
 * Hence, these methods are given the enclosing tag method to determine what element
 * they exist within.  In addition, care must be taken to ensure one xml tag doesn't
 * map to another xml tag used within a different, seperate context.  If this
 * occurs, the parser will make strange inferences.
 */
public class MilitaryXMLElementMethod {

    /**
     * Optional label returned by toString().
     */
    private String itsName;

    public MilitaryXMLElementMethod() {
    }

    public MilitaryXMLElementMethod(String name) {
        itsName = name;
    }

    /** Receives the tag method of the enclosing element. */
    public void setContext(MilitaryXMLElementMethod tag) {
    }

    /** Look for an XML Opening tag and do work */
    public void start(String name, Attributes attributes) {
        // The default handlers log to System.err and change nothing.
        System.err.println("Unknown beginning tag: " + name);
    }

    /** Look for an XML Closing tag and do work */
    public void end(String name) {
        System.err.println("Unknown ending tag: " + name);
    }

    /** Upon encountering character data within the tag, do something with it. */
    public void interpret(String contents) {
        // Subclasses that expect whitespace between child tags override this to keep it out of the
        // log.
        System.err.println("Interpret: " + this + " : " + contents);
    }

    public String toString() {
        // Falls back to Object's identity string when no name was given.
        if (itsName == null)
            return super.toString();
        else
            return itsName;
    }
}

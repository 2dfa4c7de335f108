package game.libraries.parser;

import game.view.output.ErrorDisplay;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads XML one character at a time through a chain of states. Elements are recorded only when
 * their tag is registered or when they open inside an element already recorded.
 */
public class Parser {
    Map registrations = new HashMap();
    private List elements = new ArrayList();
    // Top-level recorded elements, in document order
    private List topElements = new ArrayList();
    State state;
    private Reader reader;
    
    public Parser(Reader _reader) {
        reader = _reader;
    }
    
    public Parser(String fileName) {
        try {
            reader = new FileReader(fileName);
        }
        catch (FileNotFoundException e) {
            abort(e);
        }
    }

    /**
     * Parses the document; tags have to be registered before.
     */
    public void run() {
        state = new EmptyState();

        try {
            int ch = reader.read();
            while (ch != -1) {
                // A state returns false to have the same character checked again by the state now
                // current. Every false therefore has to come with a state change, or this loop
                // never ends.
                while (! state.checkCharacter((char)ch)) {
                    // nothing here to execute
                }
                
                ch = reader.read();
            }
            // The document must not end inside a tag or inside a recorded element.
            if (!(state instanceof EmptyState) || (elements.size() > 0)) {
                throw new Illegal("Unexpected end of document");
            }
        }
        catch (IOException e) {
            abort(e);
        }
        catch (Illegal e) {
            abort(e);
        }
    }

    private void abort(Exception e) {
        ErrorDisplay.exit(e);
    }

    public void register(XML xml) {
        // Keyed by the tag exactly as given; a second registration with the same tag replaces the
        // first.
        registrations.put(xml.getTag(), xml);
    }

    public List getElements() {
        return topElements;
    }

    private abstract class State {
        /**
         * Each state owns its buffer, so a new state always starts empty.
         */
        private StringBuffer buffer = new StringBuffer(20);

        public State() {

        }
        
        /**
         * Check is a character is valid.  This method will call addCharacter in
         * order to add the character to the state.  Each state has it's own method.
         * @param ch character to add
         * @return true if the algorithm should go through to the next character or
         * false if the character should be checked again
         * @throws Illegal thrown if the character added is not suitable for this
         * state.
         */
        protected boolean checkCharacter(char ch) throws Illegal {
            /* 
             * Characters ignorable in identifiers are skipped and
             * not given to the state
             */
            if (Character.isIdentifierIgnorable(ch)) {
                return true;
            }
            else {
                return addCharacter(ch);
            }
        }
        
        /**
         * To override. Add a character to a specific state.
         * @param ch character to add
         * @throws Illegal if the character is not suited for the state of the parser
         */
        protected abstract boolean addCharacter(char ch) throws Illegal;

        /**
         * Add a char simply to the buffer in cumulating every character.
         * @param ch character to add.
         */
        protected void add(char ch) {
            buffer.append(ch);
        }
        
        /**
         * Returns the current String representing the buffer. It won't be
         * clear though.
         * @return String containing all the characters added until the call of
         * this method.
         */
        protected String getBuffer() {
            return buffer.toString();
        }
        
        /**
         * Knows if characters have been added to the buffer.
         * @return true if characters as been added or false otherwise.
         */
        protected boolean hasCharacters() {
            return buffer.length() > 0;
        }
    }

    
    private class EmptyState extends State {
        public EmptyState() {
        }

        protected boolean addCharacter(char ch) {
            if (ch == '<') {
                state = new Tag();
                // Outside a tag, everything except '<' is dropped, apart from the text of a
                // recorded element, kept from its first non-whitespace character.
                return true; // we don't want to add the '<' character
            }
            else if ((elements.size() > 0) && ! Character.isWhitespace(ch)) {
                state = new Contents(ch);
                return true;
            }
            else {
                // ignore anything else
                return true;
            }
        }
    }

    
    private class Tag extends State {
        public Tag() {
        }

        protected boolean addCharacter(char ch) throws Illegal {
            if (ch == '/') {
                // A slash after a name ("<name/") may end an empty element; a slash right after
                // '<' starts a closing tag.
                if (hasCharacters()) {
                    if (checkTag()) {
                        state = new PotentialEmptyElement(getBuffer());
                    }
                    else {
                        state = new EmptyState();
                    }
                }
                else {
                    state = new EndTag();
                }
                return true; // we don't want to add the '/' character to the buffer
            }
            else if (isNormal(ch)) {
                this.add(ch);
                return true;
            }
            else if (Character.isWhitespace(ch)) {
                // Whitespace ends the tag name; attributes may follow.
                if (checkTag()) {
                    state = new PotentialAttribute(getBuffer());
                }
                else {
                    state = new EmptyState();
                }
                return true; // we don't want to add the whitespace
            }
            else if ((ch == '>') && hasCharacters()) {
                // The start tag ends; it is recorded or not, and contents follow.
                checkTag();
                state = new EmptyState();
                return true;
            }
            else {
                throw new Illegal("Unexpected character '" + ch + "' in tag " + getBuffer());
            }
        }
        
        /**
         * Check if this Tag is a start tag mentioned in the xml registration
         * or nested inside an element already opened, and if so add it
         * @return true if the tag is stored in the registration or elements
         * have been added until now, false otherwise
         */
        private boolean checkTag() {
            String tag = getBuffer();
            // The registration lookup is exact and case-sensitive, unlike Element lookups, which
            // lowercase.
            if ((elements.size() == 0) && (registrations.get(tag) == null)) {
                return false;
            }
            else {
                // The list works as a stack of open elements: the new one is attached to the
                // innermost open element, then pushed.
                Element element = new Element(tag);
                
                if (elements.size() > 0 ) {
                    // We add the new data to the last element
                    Element lastElement = (Element)elements.get(elements.size() - 1);
                    lastElement.add(element);
                }
                else {
                    topElements.add(element);
                }
                elements.add(element);
                
                return true;
            }
        }
    }

    
    private class PotentialEmptyElement extends State {
        String tag;
        public PotentialEmptyElement(String _tag) {
            tag = _tag;
        }
        
        protected boolean addCharacter(char ch) throws Illegal {
            if (ch == '>') {
                // The empty element is terminated
                // so it is no longer open
                elements.remove(elements.size() - 1);
                state = new EmptyState();
                return true;
            }
            
            // only '>' may follow the '/' of an empty element
            throw new Illegal("Expected '>' after '/' in tag " + tag);
        }
    }
    
    
    private class EndTag extends State {
        public EndTag() {
        }
        
        /**
         * Closes the innermost recorded element, which must have the same tag. End tags met
         * while nothing is recorded belong to skipped elements and are ignored.
         */
        protected boolean addCharacter(char ch) throws Illegal {
            if (isNormal(ch)) {
                this.add(ch);
                return true;
            }
            else if (ch == '>') {
                if (elements.size() > 0) {
                    Element lastElement = (Element)elements.remove(elements.size() - 1);
                    if (! lastElement.getTag().equals(getBuffer())) {
                        throw new Illegal("End tag " + getBuffer() + " in " + lastElement.getTag());
                    }
                }
                state = new EmptyState();
                return true;
            }
            else {
                throw new Illegal("Unexpected character '" + ch + "' in end tag " + getBuffer());
            }
        }
    }
    
    
    private class PotentialAttribute extends State {
        String tag;

        public PotentialAttribute(String _tag) {
            tag = _tag;
        }

        protected boolean addCharacter(char ch) throws Illegal {
            if (Character.isWhitespace(ch)) {
                return true;
            }
            else if (ch == '/') {
                state = new PotentialEmptyElement(tag);
                return true;
            }
            else if (ch == '>') {
                state = new EmptyState();
                return true;
            }
            else if (isNormal(ch)) {
                state = new AttributeName();
                return false; // the name starts with this character
            }
            else {
                throw new Illegal("Unexpected character '" + ch + "' in tag " + tag);
            }
        }
    }
    
    
    private class AttributeName extends State {
        public AttributeName() {
        }

        protected boolean addCharacter(char ch) throws Illegal {
            if (isNormal(ch)) {
                this.add(ch);
                return true;
            }
            else if (ch == '=') {
                state = new AttributeValue(getBuffer());
                return true;
            }
            else {
                throw new Illegal("Expected '=' after attribute " + getBuffer());
            }
        }
    }
    
    
    private class AttributeValue extends State {
        String name;
        // The opening quote, '"' or '\'', or 0 until it is read
        char quote = 0;

        public AttributeValue(String _name) {
            name = _name;
        }

        protected boolean addCharacter(char ch) throws Illegal {
            if (quote == 0) {
                if ((ch != '"') && (ch != '\'')) {
                    throw new Illegal("Attribute " + name + " needs a quoted value");
                }
                quote = ch;
            }
            else if (ch == quote) {
                // The value is set on the element of this tag, the innermost open one
                Element lastElement = (Element)elements.get(elements.size() - 1);
                lastElement.setAttribute(name, getBuffer());
                state = new PotentialAttribute(lastElement.getTag());
            }
            else {
                this.add(ch);
            }
            return true;
        }
    }
    
    
    private class Contents extends State {
        public Contents(char ch) {
            this.add(ch);
        }

        protected boolean addCharacter(char ch) throws Illegal {
            if (ch == '<') {
                // The text ends with the next tag; trailing whitespace is dropped.
                Element lastElement = (Element)elements.get(elements.size() - 1);
                lastElement.add(getBuffer().trim());
                state = new Tag();
            }
            else {
                this.add(ch);
            }
            return true;
        }
    }
    
    
    public class Illegal extends Exception {
        public Illegal(String message) {
            super(message);
        }

        protected boolean addCharacter(char ch) throws Illegal {
            return false;
        }
    }

    
    /**
     * Tells if a character is normal.  This is useful to discard
     * non standards character like '/' for example.  This method
     * should be loose enough to accept every written language.
     * @param ch character to test
     * @return true if the given character is a letter, a digit, an underscore or a dot
     */
    private boolean isNormal(char ch) {
        // Names accept letters and digits of any script plus '_' and '.', but not '-' or ':'.
        return Character.isLetterOrDigit(ch) || (ch == '_') || (ch == '.');
    }
}

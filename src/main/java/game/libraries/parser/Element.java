/*
 * Holds one node of a parsed document: its tag, attributes keyed in lower case, ordered contents
 * mixing text and child nodes, and a lookup of children by lowercased tag. getData answers a name
 * with a child node or else an attribute value wrapped in a tag-less node, so toString gives text
 * either way.
 */
package game.libraries.parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Element {
    private String tag;
    private Map attributes;
    private List contents;
    /**
     * A later child with the same lowercased tag replaces the earlier one here, though both stay
     * in contents.
     */
    private Map elements;
    
    public Element() {
        tag = null;
        attributes = new HashMap();
        contents = new ArrayList();
        elements = new HashMap();
    }

    public Element(String _tag) {
        tag = _tag;
        attributes = new HashMap();
        contents = new ArrayList();
        elements = new HashMap();
    }

    public String getTag() {
        return tag;
    }

    public void add(Element element) {
        contents.add(element);
        String tag = element.getTag();
        // Lowercasing matches getData, so lookups ignore case.
        tag = tag.toLowerCase();
        elements.put(tag, element);
    }

    public void add(String content) {
        contents.add(content);    
    }

    /**
     * Only the no-argument constructor leaves tag null, as getData does for wrapped attribute
     * values.
     */
    public boolean isContents() {
        return tag == null;
    }

    public void setAttribute(String name, String value) {
        String lcName = name.toLowerCase();
        attributes.put(lcName, value);
    }

    public Element getData(String tag) {
        String lcTag = tag.toLowerCase();
        Element element = (Element)elements.get(lcTag);
        // A child element wins over an attribute of the same name.
        if (element == null) {
            // If we have a constant value
            String value = (String)attributes.get(lcTag);
            if (value != null) {
                element = new Element();
                element.add(value);
            }
        }
        
        return element;
    }
    
    public Object create()
    {
        return null;
    }
    
    public String toString() {
        String result = "";
        // Child elements are skipped, so text "a", a child, then "b" yields "ab".
        for (Iterator iterator = contents.iterator(); iterator.hasNext(); ) {
            Object object = iterator.next();
            if (object instanceof String) {
                result += (String)object;
            }
        }

        return result;
    }
}

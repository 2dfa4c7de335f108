/*
 * Parses an inline units document with a Parser that records only unit elements, takes the first
 * recorded element and hands it with a fresh Unit to ObjectBuilder, then prints the Unit. The tag
 * is registered before run, and getElements is read only after run returns.
 */
package game.libraries.parser;

import java.io.StringReader;

/**
 * Parses a small document, builds a Unit from its recorded element and prints it.
 */
public class ParserExample {
    public static class Unit {
        public String name;
        public int cost;
        public int strength;
        /**
         * Private, unlike the other fields, so it can only be filled through setNote.
         */
        private String note;

        public void setNote(String _note) {
            note = _note;
        }

        public String toString() {
            return name + ": cost " + cost + ", strength " + strength + ", " + note;
        }
    }

    public static void main(String[] args) {
        // Mixes double and single quoted attributes and a self-closing tag inside the recorded
        // element.
        String document = "<units>\n"
            + "  <unit name=\"Archer\" cost='12'>\n"
            + "    <strength>3</strength>\n"
            + "    <note>shoots from afar</note>\n"
            + "    <ranged/>\n"
            + "  </unit>\n"
            + "</units>\n";
        Parser parser = new Parser(new StringReader(document));
        parser.register(new XML("unit"));
        parser.run();

        // Index 0 is the single unit element in this document.
        Element element = (Element)parser.getElements().get(0);
        Unit unit = new Unit();
        ObjectBuilder.build(element, unit);
        System.out.println(unit);
    }
}

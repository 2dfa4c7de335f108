/*
 * Feeds XML text to Parser, with only the unit tag registered, and checks the Element tree it
 * returns. It also checks how ObjectBuilder copies an element's attributes and children into an
 * object's fields. The parse helper is the shared path: it wraps the string in a StringReader,
 * registers the tag, runs the parser and returns the top-level elements. Malformed input is
 * recognised from the stack of the HeadlessException raised when ErrorDisplay tries to show its
 * dialog. Unit and Piece are the build targets, mixing public fields, private fields with setters,
 * and initial values.
 */
package game.libraries.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.HeadlessException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ParserTest {
    static {
        // ErrorDisplay.exit shows a dialog before System.exit; headless, the dialog throws
        // HeadlessException first, so a test sees the exit without the JVM ending.
        System.setProperty("java.awt.headless", "true");
    }

    /**
     * The note field is private with only a setter, so building it exercises a value that cannot
     * be set as a public field.
     */
    public static class Unit {
        public String name;
        public int cost;
        private String note;

        public void setNote(String _note) {
            note = _note;
        }
    }

    /**
     * Every field has a recognisable starting value, so the build tests can tell a field that was
     * written from one left alone; private fields with setters sit beside public ones.
     */
    public static class Piece {
        public boolean ready;
        public double weight = 1.5;
        public char mark = 'x';
        public short rank;
        public String name = "none";
        public Unit unit;
        private boolean selectable = true;
        private double speed;
        private int level = 4;
        private String note = "old";

        public void setSelectable(boolean _selectable) {
            selectable = _selectable;
        }

        public void setSpeed(double _speed) {
            speed = _speed;
        }

        public void setLevel(int _level) {
            level = _level;
        }

        public void setNote(String _note) {
            note = _note;
        }
    }

    private List parse(String document) {
        Parser parser = new Parser(new StringReader(document));
        parser.register(new XML("unit"));
        parser.run();
        return parser.getElements();
    }

    @Test
    public void parsesAttributesTextNestingAndEmptyElements() {
        List elements = parse("<unit name=\"Archer\" type='bow'>Fast<strength> 3 </strength>"
            + "<ranged/><note kind=\"short\">long range</note></unit>\n<unit name='Pike'/>");

        assertEquals(2, elements.size());
        Element archer = (Element)elements.get(0);
        assertEquals("unit", archer.getTag());
        assertEquals("Archer", archer.getData("name").toString());
        assertEquals("bow", archer.getData("type").toString());
        // An element's toString gives its own text, "Fast", without the text of nested children.
        assertEquals("Fast", archer.toString());
        // Surrounding spaces are trimmed, so " 3 " reads back as "3".
        assertEquals("3", archer.getData("strength").toString());
        Element ranged = archer.getData("ranged");
        // A self-closing element has empty text, and looking up a child it lacks gives null.
        assertEquals("", ranged.toString());
        assertNull(ranged.getData("note"));
        assertEquals("long range", archer.getData("note").toString());
        // Attributes of a nested element are reached through getData, just as child elements are.
        assertEquals("short", archer.getData("note").getData("kind").toString());
        assertEquals("Pike", ((Element)elements.get(1)).getData("name").toString());
    }

    @Test
    public void skipsUnregisteredOuterTag() {
        List elements = parse("<world size=\"2\">hi<unit name=\"Archer\"/><city>Rome</city>"
            + "</world>");

        // Only the registered unit inside the unregistered world element is returned, and the city
        // sibling is not attached to it.
        assertEquals(1, elements.size());
        Element unit = (Element)elements.get(0);
        assertEquals("Archer", unit.getData("name").toString());
        assertNull(unit.getData("city"));
    }

    @Test
    public void reportsMalformedInputThroughErrorDisplay() {
        // The six documents have, in order: mis-nested closing tags, an unquoted attribute, a
        // space after the slash, an unclosed element, an unterminated quote and an empty tag.
        List malformed = Arrays.asList("<unit><b></unit></b>", "<unit a=1/>", "<unit/ >",
            "<unit>text", "<unit a='1>", "<>");
        for (Object document : malformed) {
            try {
                parse((String)document);
                fail("No error for " + document);
            }
            catch (HeadlessException e) {
                // The trace must contain both Parser.abort and ErrorDisplay.exit, tying the
                // exception to the parser's abort path rather than to some other dialog.
                String trace = Arrays.toString(e.getStackTrace());
                assertTrue(document.toString(), trace.contains("ErrorDisplay.exit"));
                assertTrue(document.toString(), trace.contains("Parser.abort"));
            }
        }
    }

    @Test
    public void buildsObjectFromParsedElement() {
        List elements = parse("<unit name=\"Archer\" cost='12'><note>far</note></unit>");
        Element element = (Element)elements.get(0);
        Unit unit = new Unit();

        ObjectBuilder.build(element, unit);

        assertEquals("Archer", unit.name);
        // The attribute text '12' ends up as the int 12.
        assertEquals(12, unit.cost);
        assertEquals("far", unit.note);
    }

    @Test
    public void buildsBooleanDoubleCharAndShortValues() {
        Element element = (Element)parse("<unit ready='true' weight='2.5' mark='m' rank='7'"
            + " selectable='false' speed='0.5'/>").get(0);
        Piece piece = new Piece();

        ObjectBuilder.build(element, piece);

        assertTrue(piece.ready);
        assertEquals(2.5, piece.weight, 0);
        assertEquals('m', piece.mark);
        assertEquals(7, piece.rank);
        // Both private fields are written, through setSelectable and setSpeed, from attribute
        // text.
        assertEquals(false, piece.selectable);
        assertEquals(0.5, piece.speed, 0);
    }

    @Test
    public void buildLeavesValuesWithoutEntryUnchanged() {
        Element element = (Element)parse("<unit/>").get(0);
        Piece piece = new Piece();

        ObjectBuilder.build(element, piece);

        // An empty unit element leaves every field at its initial value: 1.5, "none", null, true,
        // 4 and "old".
        assertEquals(1.5, piece.weight, 0);
        assertEquals("none", piece.name);
        assertNull(piece.unit);
        assertTrue(piece.selectable);
        assertEquals(4, piece.level);
        assertEquals("old", piece.note);
    }
}

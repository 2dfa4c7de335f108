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

    public static class Unit {
        public String name;
        public int cost;
        private String note;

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
        assertEquals("Fast", archer.toString());
        assertEquals("3", archer.getData("strength").toString());
        Element ranged = archer.getData("ranged");
        assertEquals("", ranged.toString());
        assertNull(ranged.getData("note"));
        assertEquals("long range", archer.getData("note").toString());
        assertEquals("short", archer.getData("note").getData("kind").toString());
        assertEquals("Pike", ((Element)elements.get(1)).getData("name").toString());
    }

    @Test
    public void skipsUnregisteredOuterTag() {
        List elements = parse("<world size=\"2\">hi<unit name=\"Archer\"/><city>Rome</city>"
            + "</world>");

        assertEquals(1, elements.size());
        Element unit = (Element)elements.get(0);
        assertEquals("Archer", unit.getData("name").toString());
        assertNull(unit.getData("city"));
    }

    @Test
    public void reportsMalformedInputThroughErrorDisplay() {
        List malformed = Arrays.asList("<unit><b></unit></b>", "<unit a=1/>", "<unit/ >",
            "<unit>text", "<unit a='1>", "<>");
        for (Object document : malformed) {
            try {
                parse((String)document);
                fail("No error for " + document);
            }
            catch (HeadlessException e) {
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
        assertEquals(12, unit.cost);
        assertEquals("far", unit.note);
    }
}

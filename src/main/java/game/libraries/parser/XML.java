package game.libraries.parser;

/**
 * A registration for the Parser: elements with this tag, and everything inside them, are
 * recorded.
 */
public class XML {
    private String tag;

    public XML(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}

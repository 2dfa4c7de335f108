package game.libraries.gui;

/**
 * 
 * This interface represent a class which could be selected by an user or not.  This is useful
 * to provide a list and block non-selectable object (like locked games for example).
 *
 */
public interface Selectable {
    /**
     * Knows if an object is selectable or not
     * @return true if selectable or false otherwise
     */
    boolean isSelectable();
    
    /**
     * Sets the state of the object
     * @param selectable state of the object
     */
    void setSelectable(boolean selectable);
}

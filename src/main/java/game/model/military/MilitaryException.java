/*
 * Checked exception carrying only a message, declared by MilitaryUnit.unload for a failed
 * drop-off.
 */
package game.model.military;

public class MilitaryException extends Exception {
    
    public MilitaryException(String message) {
        super(message);
    }
}

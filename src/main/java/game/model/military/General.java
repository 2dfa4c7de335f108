package game.model.military;

import game.model.orders.Order;

/**
 * The General makes the regular decisions for a secondary civ and especially
 * navigates the battles. He tells each army what to do and how to position itself.
 * His choices are obviously more limited than that of a player, so the purpose
 * of this class is to approximate a reasonable choice
 */
public interface General {
    
    /**
     * Decides one order for the given army, approximating what a player would choose.
     */
    public Order giveOrder(Army army);
    
}

package game.model;

import game.model.econ.Economy;

import java.util.Iterator;

/**
 * A GovernmentEntity is an entity that has a government,
 * and provides a tax base to the civilization as well as
 * requests other behavior.  GovernmentEntities also
 * have their own economies that allow other government
 * entities to tax them.
 */
public interface GovernmentEntity {
    /**
     * Provide a list of all the sub-entities of this entity.
     * For a Civilization these are its provinces.
     * @return Iterator
     */
    public Iterator getAllSubEntities();

    /**
     * Get the entity that is the economic parent to this one,
     * namely give them the government just above you, and I'll
     * give you my economic base, since I've given away any
     * governmental power.
     *
     * @return the GovernmentEntity in charge of this one, or
     * this entity if there's no one above you.
     */
    public GovernmentEntity getGovernmentEntityOneStepUp();

    /**
     * Get your economy.  For a Province, if you give up government
     * power then you give up and your parent uses you
     * as a stepping stoop and it's economy is actually your economy.
     * However, to support Civilizations, you still need to have
     * your own economy that you inherit from (or that is a super
     * economy if nothing has given up power, etc, etc. etc.)
     * This is where a CivEconomy would come in.
     *
     * @return the parent's economy, or just your own economy.
     */
    public Economy getEconomy();

    /**
     * Owners of provinces often have sub-economies set up.  This
     * method checks if you have one of these, or if our current
     * holder does.
     *
     * @return if you don't have a personal economy it returns the
     * economy of an entity above you (or the global economy)
     *
     */
    public Economy getEconomyOneStepUp();
}

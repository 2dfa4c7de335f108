package game.model.military;

import game.model.Civilization;
import game.model.mapsquares.MapSquare;

import org.junit.Assert;
import org.junit.Test;

public class ElementTest {

	/** testFight's lone element has no task force: when it dies it leaves its square. */
	@Test
	public void aLoneElementThatDiesLeavesItsSquare() {
		MapSquare square = new MapSquare(0, 0);
		Element element = new Element(new ElementArchetype("Lone"), new Civilization("Lone civ"));
		element.move(square);
		element.takeDamage(element.maxHealth());
		Assert.assertFalse(square.hasTaskForces());
	}

	/** A killing blow passes on only the damage the element's health did not absorb. */
	@Test
	public void aKillingBlowReturnsOnlyTheExcess() {
		ElementArchetype type = new ElementArchetype("Frail");
		type.setHealth(3);
		Element element = new Element(type, new Civilization("Frail civ"));
		element.move(new MapSquare(0, 0));
		Assert.assertEquals(0, element.takeDamage(2), 0);
		Assert.assertEquals(1, element.takeDamage(2), 0);
	}

	/** Unloading frees the carrier's space, so it can take others on board again. */
	@Test
	public void anUnloadedCarrierHasItsSpaceBack() throws MilitaryException {
		ElementArchetype boat = new ElementArchetype("Boat");
		boat.setBoardingSpace(1);
		Civilization civ = new Civilization("Sailors");
		Element carrier = new Element(boat, civ);
		new Element(new ElementArchetype("Rower"), civ).board(carrier);
		carrier.unload(new MapSquare(0, 0));
		Assert.assertEquals(1, carrier.spaceLeft());
	}
}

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
}

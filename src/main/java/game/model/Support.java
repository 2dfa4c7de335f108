package game.model;

import java.util.Hashtable;

/**
 *  This is the support class, which is supposed to aggregate the support
 *  levels of the different classes for an ideology.
 *
 */
public class Support {
	private Civilization selected_civ;
	private Ideology selected_ideology;
	private int knowledge_level;
	private int ruler;
	private int people;
	private int capital;
	private int religion;
	private int warrior;
	private Hashtable others;

	public Support(Ideology i) {
		selected_ideology = i;
		// Knowledge level starts at 10; the class powers start at 0.
		knowledge_level = 10;
		others = new Hashtable();
	}
	public void setKnowledgeLevel(int k) {
		knowledge_level = k;
	}
	public int getKnowledgeLevel() {
		return knowledge_level;
	}
	public void setRuler(int p) {
		ruler = p;
	}
	public int getRuler() {
		return ruler;
	}
	public void setPeople(int p) {
		people = p;
	}
	public int getPeople() {
		return people;
	}
	public void setCapital(int c) {
		capital = c;
	}
	public int getCapital() {
		return capital;
	}
	public void setReligion(int r) {
		religion = r;
	}
	public int getReligion() {
		return religion;
	}
	public void setWarior(int w) {
		warrior = w;
	}
	public int getWarrior() {
		return warrior;
	}
	public int getOtherClass(String c) {
		Integer i = (Integer) others.get(c);
		// A class with no entry has no support yet, like the class powers above. A null c throws in
		// Hashtable.get.
		return i == null ? 0 : i;
	}
	public void setSupportLevels() {
	}
}

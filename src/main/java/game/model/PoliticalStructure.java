/*
 * Holds five class power values and the dominant ethnic group, with a getter and setter for each.
 * Setters store any int, and nothing checks or totals the powers.
 */
package game.model;

/**
 *  This contains the power held by each class (ruler,  people,  capital,
 *  religion,  warrior) and the dominant ethnic group.
 *
 */
public class PoliticalStructure {
	/**
	 * Ruler power starts at 100 and the other four start at 0. dominant_eg stays null until
	 * setDominantEG is called.
	 */
	private int ruler = 100;
	private int people;
	private int capital;
	private int religion;
	private int warrior;
	private EthnicGroup dominant_eg;

	public void setDominantEG(EthnicGroup eg) {
		dominant_eg = eg;
	}
	public EthnicGroup getDominantEG() {
		return dominant_eg;
	}
	public void setRulerPower(int p) {
		ruler = p;
	}
	public int getRulerPower() {
		return ruler;
	}
	public void setPeoplePower(int p) {
		people = p;
	}
	public int getPeoplePower() {
		return people;
	}
	public void setCapitalPower(int p) {
		capital = p;
	}
	public int getCapitalPower() {
		return capital;
	}
	public void setReligionPower(int p) {
		religion = p;
	}
	public int getReligionPower() {
		return religion;
	}
	public void setWarriorPower(int p) {
		warrior = p;
	}
	public int getWarriorPower() {
		return warrior;
	}
}

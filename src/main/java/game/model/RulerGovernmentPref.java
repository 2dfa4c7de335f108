/*
 * Stores a ruler's personal government preferences as ints. The constructor fills in defaults
 * through initData, and each value then has its own getter and setter. The setters store any int,
 * so the 1 to 100 scale in the class comment is not enforced here, and callers must keep values in
 * range.
 */
package game.model;

/**
 *  This contains government preferences - tax rates,
 *  civil rights,  social stuff like slavery / religious
 *  discrimination. 1 - 100 values on ruler's personal preference.
 *
 */
public class RulerGovernmentPref {
	private int tax_rate;
	private int civil_rights;
	private int ethnic_discrimination;
	private int religious_discrimination;
	private int slavery;
	/**
	 * This default differs from Ideology, which starts private property at 100, so the two classes
	 * don't share a baseline.
	 */
	private int private_property;
	//1 = No planning,  50 = NEP,  100 = Full planning
	private int economic_planning;
	private int social_policy;
	private int foreign_policy;

	public RulerGovernmentPref() {
		this.initData();
	}
	/**
	 * Most policy axes start at the midpoint 50. Tax starts at 20, and discrimination and slavery
	 * start near the bottom of the scale (5, 3 and 1), so a new ruler leans toward low values on
	 * those three.
	 */
	private void initData() {
		tax_rate = 20;
		civil_rights = 50;
		ethnic_discrimination = 5;
		religious_discrimination = 3;
		slavery = 1;
		private_property = 50;
		economic_planning = 50;
		social_policy = 50;
		foreign_policy = 50;
	}
	/**
	 * No clamping, so for example 150 is stored as 150.
	 */
	public void setTaxRate(int r) {
		tax_rate = r;
	}
	public int getTaxRate() {
		return tax_rate;
	}
	public void setCivilRights(int r) {
		civil_rights = r;
	}
	public int getCivilRights() {
		return civil_rights;
	}
	public void setEthnicDiscrimination(int d) {
		ethnic_discrimination = d;
	}
	public int getEthnicDiscrimination() {
		return ethnic_discrimination;
	}
	public void setReligiousDiscrimination(int d) {
		religious_discrimination = d;
	}
	public int getReligiousDiscrimination() {
		return religious_discrimination;
	}
	public void setSlavery(int s) {
		slavery = s;
	}
	public int getSlavery() {
		return slavery;
	}
	public void setPrivateProperty(int p) {
		private_property = p;
	}
	public int getPrivateProperty() {
		return private_property;
	}
	public void setEconomicPlanning(int p) {
		economic_planning = p;
	}
	public int getEconomicPlanning() {
		return economic_planning;
	}
	public void setSocialPolicy(int p) {
		social_policy = p;
	}
	public int getSocialPolicy() {
		return social_policy;
	}
	public void setForeignPolicy(int p) {
		foreign_policy = p;
	}
	public int getForeignPolicy() {
		return foreign_policy;
	}
}

package game.model;

/**
 *  An Ideology contains various levels of government power
 *  for ruler,  capital,  and people;
 *  religion and warrior power; and controls for private property,
 *  planning and social policy.
 * 
 */
public class Ideology {
	private String name;
	private int ruler;
	private int people;
	private int capital;
	private int religion;
	// ruler and a military person are not identical.
	private int warrior;
	//1 = 1%,  100 = 100%,  50 = NEP level.
	private int private_property;
	private int economic_planning;
	private int social_policy;

	public Ideology() {
		this.initData();
	}
	public Ideology(String n) {
		this.setName(n);
		this.initData();
	}
	/**
	 * Ruler power starts at 100 and the other class powers at 0. Private property starts at 100%,
	 * and economic planning and social policy at 50.
	 */
	private void initData() {
		ruler = 100;
		private_property = 100;
		economic_planning = 50;
		social_policy = 50;
	}
	public void setName(String n) {
		name = n;
	}
	public String getName() {
		return name;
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
	public void setPrivateProperty(int p) {
		private_property = p;
	}
	public int getPrivateProperty() {
		return private_property;
	}
	public void setEconomicPlanning(int e) {
		economic_planning = e;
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
	/**
	 * Returns the name, which is null until a name is set.
	 */
	public String toString() {
		return name;
	}
}

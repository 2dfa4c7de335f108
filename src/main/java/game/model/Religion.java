package game.model;

/*
 * This interface is implemented by various religions to give them characteristics
 * that apply to all of them.
 */
public interface Religion {
	/**
	 * Only the name and the nine scores are exposed. The doctrines and traits of PrimitiveReligion
	 * are reached only through that class.
	 */
	public void setName(String n);
	public String getName();
	public void setEthnicTolerance(int t);
	public int getEthnicTolerance();
	public void setReligiousTolerance(int t);
	public int getReligiousTolerance();
	public void setAggressiveness(int a);
	public int getAggressiveness();
	public void setTraditionalism(int t);
	public int getTraditionalism();
	public void setNationalism(int n);
	public int getNationalism();
	public void setLandConnection(int c);
	public int getLandConnection();
	public void setAsceticism(int a);
	public int getAsceticism();
	public void setImportanceOfReligion(int r);
	public int getImportanceOfReligion();
	public void setIndividualism(int i);
	public int getIndividualism();
}

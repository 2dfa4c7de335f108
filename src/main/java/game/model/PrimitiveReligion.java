package game.model;

import java.util.Enumeration;
import java.util.Vector;

/**
 *  This just contains a list of Policy objects (or extensions thereof) that
 *  represent doctrines and traits,  along with the religion's social values.
 * 
 */
public class PrimitiveReligion implements Religion {
	private String name;
	private Vector doctrines;
	private Vector traits;
	private int ethnic_tolerance;
	//Faction may get a mandate to allow heterodox ideas...
	private int religious_tolerance;
	private int aggressiveness;
	//How norms change.
	private int traditionalism;
	private int nationalism;
	//If religion deeply associated with land,  must move to rebuild the temples.
	private int land_connection;
	private int asceticism;
	private int importance_of_religion;
	private int individualism;

	/**
	 * initData only sets the name and the scores, so it can run before the vectors exist.
	 */
	public PrimitiveReligion(String n) {
		this.initData(n);
		doctrines = new Vector();
		traits = new Vector();
	}
	private void initData(String n) {
		this.setName(n);
		// These are the default scores. The setters below store whatever value they are given.
		ethnic_tolerance = 30;
		religious_tolerance = 30;
		aggressiveness = 30;
		traditionalism = 90;
		land_connection = 90;
		asceticism = 70;
		importance_of_religion = 80;
		individualism = 20;
		nationalism = 80;
	}
	public void setName(String n) {
		name = n;
	}
	public String getName() {
		return name;
	}
	public void addReligousDoctrine(Policy p) {
		// Removing an equal policy first keeps each doctrine once and moves a re-added one to the
		// end.
		doctrines.removeElement(p);
		doctrines.addElement(p);
	}
	public void addReligousDoctrine(String key,  int value) {
		doctrines.removeElement(new Policy(key, value));
		doctrines.addElement(new Policy(key, value));
	}
	public Policy getReligousDoctrine(String p) {
		Enumeration enumeration = doctrines.elements();
		while (enumeration.hasMoreElements()) {
			Policy pol = (Policy) enumeration.nextElement();
			// The match is decided by Policy.equals against the String; null means no doctrine
			// matched.
			if (pol.equals(p))
				return pol;
		}
		return null;
	}
	public Enumeration getAllDoctrines() {
		return doctrines.elements();
	}
	/*
	 * Traits signify ingrained practices AND beliefs. The two are intended to be
	 * kind of mixed up, so that when a new belief (doctrine) comes along, the
	 * existing tradition (trait) and importance placed on that trait can cause
	 * revulsion.
	 */
	public void addTrait(Policy p) {
		// Traits follow the same rule as doctrines: an equal trait is dropped before the new one
		// is appended, so each is held once.
		traits.removeElement(p);
		traits.addElement(p);
	}
	public Policy getTrait(String t) {
		Enumeration enumeration = traits.elements();
		while (enumeration.hasMoreElements()) {
			Policy p = (Policy) enumeration.nextElement();
			// Null when no trait equals t.
			if (p.equals(t))
				return p;
		}
		return null;
	}
	public Enumeration getAllTraits() {
		return traits.elements();
	}
	public void setEthnicTolerance(int t) {
		ethnic_tolerance = t;
	}
	public int getEthnicTolerance() {
		return ethnic_tolerance;
	}
	public void setReligiousTolerance(int t) {
		religious_tolerance = t;
	}
	public int getReligiousTolerance() {
		return religious_tolerance;
	}
	public void setAggressiveness(int a) {
		aggressiveness = a;
	}
	public int getAggressiveness() {
		return aggressiveness;
	}
	public void setTraditionalism(int t) {
		traditionalism = t;
	}
	public int getTraditionalism() {
		return traditionalism;
	}
	public void setNationalism(int n) {
		nationalism = n;
	}
	public int getNationalism() {
		return nationalism;
	}
	public void setLandConnection(int c) {
		land_connection = c;
	}
	public int getLandConnection() {
		return land_connection;
	}
	public void setAsceticism(int a) {
		asceticism = a;
	}
	public int getAsceticism() {
		return asceticism;
	}
	public void setImportanceOfReligion(int r) {
		importance_of_religion = r;
	}
	public int getImportanceOfReligion() {
		return importance_of_religion;
	}
	public void setIndividualism(int i) {
		individualism = i;
	}
	public int getIndividualism() {
		return individualism;
	}
	public String toString() {
		return name;
	}
}

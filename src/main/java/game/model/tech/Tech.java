package game.model.tech;

import java.util.Iterator;
import java.util.Observable;

/**
 * This class is used to define a Tech being held by a Player.	If the player
 * has the tech then "techLevel" will be above 0.
 * <p>
 * The variables in this class are:
 * <UL>
 * <LI>techLevel
 * </UL>
 * <p>
 *
 */
public class Tech extends Observable {

	private TechSpecs techSpecs;

	protected float	techLevel; // how much has the tech been advanced?

	private Technologies technologies;
	private float previousLevel;

	private boolean active = true;

	private transient float levelScale;
	private transient float value;
	private transient float helperFactor;

	/**
	 * This constructor initiates a Tech object for the
	 * player to use.
	 * <p>
	 * "techSpecs" is the specifics of the type of technology this is.
	 * For example, the Agriculture technology is, naturally,
	 * an agricultural technology, as shown in it's Tag, it has
	 * a helper tech in it's HelperTech, etc.
	 * <p>
	 * "lev" is how far advanced the player is at the time
	 * that this constructor is called. If the player has none
	 * of this technology then send in a level of 0.
	 */
	public Tech(TechSpecs techSpecs, double lev, Technologies technologies) {

    initdata(techSpecs, lev, technologies);

	}

    private void initdata(TechSpecs _techSpecs, double lev,
                          Technologies _technologies) {
      this.techSpecs = _techSpecs;
      this.technologies = _technologies;
      this.techLevel = (float)lev;

      // Negative starting levels are clamped to 0, and previousLevel starts equal to the clamped
      // level.
      if (techLevel < 0) techLevel = 0;
      previousLevel = techLevel;
    }


    public void oneTurn(double RPs) {
        this.value = calculateV(RPs);
    }

    /** calculate V using RPs. */
    private float calculateV(double RPs) {

      float dr = techSpecs.getDR();
      float m = techSpecs.getM();
      float c = techSpecs.getC();
      float i = techSpecs.getI();
      float e = techSpecs.getE();

      this.levelScale = calculateK();
      this.helperFactor = calculateH();

      // Example with RPs 100, dr 1, m 0.013, helperFactor 1, i 1, e 1, c 0.016, levelScale 1:
      // 100*0.013 - 0.016 = 1.284.
      this.value = (float) Math.pow(RPs, dr) * m * helperFactor * i -
                    e * c * levelScale;

      return this.value;
    }

    /** part of the v equation */
    private float calculateK() {

        float MV = TechInfo.getMV();
        float GV = TechInfo.getGV();
        float Ts = techSpecs.getTs();

        // With MV 2, GV 10, level 20 and Ts 0: 2^(20/10) = 4, so every GV levels above Ts
        // multiplies the upkeep term by MV.
        this.levelScale =  (float)Math.pow(MV,(techLevel-Ts)/GV);

        return this.levelScale;
    }

    /** part of the V equation */
    private float calculateH() {

      float MV = TechInfo.getMV();

      float   runningTotalForNumerator = 0 ;  // the numerator
      // Starting at 0.01 keeps the division below finite when the tech has no helpers.
      float 	sumofHs =(float) 0.01;   // the denominator

      // Go through each helper tech
      Iterator iter = techSpecs.getAllHelperTechs();
      while (iter.hasNext()) {
        HelperTech hTech = (HelperTech)iter.next();
        // denominator
        sumofHs += hTech.getH();
        // numerator
        runningTotalForNumerator += getHelperTechNumerator(hTech);
      }

      float THL = runningTotalForNumerator/sumofHs;

      return THL;
    }

    /** part of the HelpeFactor calculation */
    private float getHelperTechNumerator(HelperTech hTech) {

      // Every helper name must have a Tech in the same Technologies; a null result throws
      // NullPointerException on the lines below.
      Tech theHelper = technologies.getTech(hTech.getName());

      float helperWeight = hTech.getH();

      float helperLevel  =  theHelper.techLevel;
      float helperTs =  theHelper.techSpecs.getTs();
      float helperOffset = hTech.getO();

      // Weight 0.3, helper level 8, Ts 0, offset -5 gives 0.3*(8-0-5) = 0.9; it turns negative
      // when level plus offset is below Ts.
      float numerator = helperWeight* (helperLevel-helperTs+helperOffset);
      return numerator;
    }

	/**
	 * Increases or decreases the level of this technology.
	 */
	public float addToTechLevel(float toAdd) {
		previousLevel = techLevel;
    techLevel += toAdd;
		// Clamped after the change, so adding -5 to 3 gives 0 while previousLevel keeps 3.
		if (techLevel < 0) techLevel = 0;
		return(techLevel);
	}

	/**
	 * Returns the level that this tech is at.
	 */
	public float getTechLevel() { return(techLevel); }

	/**
	 * Sets the level of tech at the given avlue.
	 */
	public void setTechLevel(float newLevel) {
		previousLevel = techLevel;
		techLevel = newLevel;
		if (techLevel < 0) techLevel = 0;
	}

	/**
	 * Returns true if this technology is being advanced.
	 */
	public boolean isActive() { return(active); }

	public void addRPs(float RPs) {
	}

	/**
	 * Returns the name of the tech that this object is
	 * specifying, such as "Agriculture".
	 */
	public String getName() { return techSpecs.getName(); }

	/**
	 * Returns the level of the tech before the last change.
	 */
	public float getPreviousLevel() { return(previousLevel); }

	public String toString() {
		return(getName() + ": " + "Level = " + techLevel + ", " +
		"previousLevel = " + previousLevel + ", " +
		"Active = " + active);
	}

	public void notifyObservers(Object data) {
		setChanged();
		super.notifyObservers(data);
	}

}

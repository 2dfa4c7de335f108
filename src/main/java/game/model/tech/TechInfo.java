package game.model.tech;

import java.util.HashMap;
import java.util.Iterator;

/**
 * This class holds static information created by the game
 * creator about all the technologies in the game.
 * <p>
 * A <strong>tag</strong> describes major groupings of types 
 * of technology, such as "agriculture". A 
 * <strong>hold</strong> tells the entire group of players 
 * how many, if any, of that tech we have, for example, "Atomic 
 * Bomb" might have a tholds value of 1 becase there is only
 * one atomic bomb in existence, while the tholds of the tech
 * "music" might have a tholds of infinity. In actuality, an exact
 * value probably would be chosen.
 * <p>
 * A tag has many elements, such as economic,
 * agricultural, etc. These elements can be "weighted". For	example,
 * the "Atomic Bomb" tech might have a tholds of 1
 * and a tags of "Economic, 5; Military 10; Factory 5"	because
 * it uses half military technologies and half of	economical elements
 * for it's manufacture.	Then when the game creator or player notes
 * that a new factory will be built or an economical element
 * is discovered, then the Atomic Bomb technology is automatically
 * upgraded or downgraded.
 * <p>
 * The variables in this class are:
 * <UL>
 * <LI>theTechs
 * <LI>M - maximum portion of RPs theoretically used on any tech
 * <LI>C - minimum percent of RPs needed naturally to keep tech
 * <LI>W - wealth weight
 * <LI>DR - Diminishing Returns parameter
 * <LI>The global values M, C, W and DR are used only for
 * the RP distribution algorithm and for convincing Sid2
 * which technology to learn.
 * <LI>MV - multiplicative value of advancing another level in the tech scale
 * <LI>GV - gravity inhibition against advancement
 * </UL>
 * <p>
 * One of the reason that we are looking at using integers instead of
 * floats for K and H is that if they are floats then you won't
 * get an even integer sum of RPs ended up and you would have to trim
 * the leftovers in some fashion. Unless, when a player does an rps
 * allocation the AI system disperses the left overs.	In that case
 * you may rng toss the leftover on a random tech, or compute
 * advancement level for each tech and put more on the techs closer
 * to sience victory, or of course put the excess RPs in civ good.
 * <p>
 * <strong>Pretty Picture Alert:
	<UL>
	<LI>Since...
				<i>RPs per Tech = m*RPs^DR*H*I*bases</i>
		</i>
	<LI>and...
	<LI><b>H</b> = Hs  / (0.01 + SUM( Hsx )
	<LI>and...
				<i>Hs = <b>Hw</b>*(Tn-Tsx+<b>Ho</b>) </i>.
	<LI>or...
				<i>
				<b>H</b> =  <b>Hw</b>*( Tx - Tsx + <b>Ho</b>  )<br>
					   -------------------------<br>
					   <b>0.01</b> + SUMofall( <b>Hw</b>*(Tn-Ts+<b>Ho</b>)x <br>
				</i>
				<br>
		<b>Hw</b> (dependent upon maximum ever possible) describes 
		what percent of a tech will show up on this tech
		(2^Hw). Remember you can have more then 100 percent, 
		so Hw is a range of from -infinity to plus infinity
		like a standard log function. If you want a 100 percent bump
		then set Hw to 1.
	<LI><b>Ho</b>, tech offset, is used to model that a real world
		second tech hasn't incubated the ideas to use data from
		the first tech (yet). For most cases this should be negative 
		(so the helper tech is in effect a step behind), but 
		you could have other cases. <br>
	<LI>Example: Telegraphy helping the Explorer or even
		the Fighter (helped by warships) <br>
	<LI>If the <b>Tn-Ts+Ho</b> is clipped at 0 (Ts=Tn) or floor at 0 then
		more tech advancement is NOT more negative. In other words
		tech of level 5 compared to a helper level of 3 depending
		on offset yield save value. Tech level 5 vs helper 300
		yields save result.
		<br>
</ul>
* <p>
*
 */

	/*
	 * TO DO: Another thing that we need to be carefull of
	 *		is the way racial bias will appear.	If in the beginning
	 *		all tech gives out 2 RPs and we want one race to be better
	 *		at agriculture we may give that race 1d6+1 times
	 *		whatever the tech gives out, or for a harder punch we might
	 *		give a race double+(2d6) but someone should figure out
	 *		an ideal way to do this.
	 */

public class TechInfo {

	/**
	 * Shared by all players and keyed by tech name; adding a spec with an existing name replaces
	 * the earlier one.
	 */
	private static HashMap theTechs = new HashMap();
	/**
	 * Global bases; TechSpecs.getM, getC, getW and getDR multiply them by per-tech factors on
	 * every call, so a setter here affects every tech at once.
	 */
	private static float m = (float)0.01;
	private static float c = (float)0.02;
	private static float W = (float)1.5;
	/**
	 * DR is the exponent on RPs in Tech; with 1 the value grows linearly with RPs, and below 1
	 * each extra RP adds less.
	 */
	private static float DR = (float)1;
	private static float MV = (float)2;
	private static float GV = (float)10;
	static {

      // One Tags instance is shared by every spec below, so a tag added to it appears on all of
      // them.
      Tags sciTags = new Tags(Tag.SCIENCE, 10);


      TechSpecs tempTechSpecs = new TechSpecs("A", 1, "test tech", sciTags);
      theTechs.put(tempTechSpecs.getName(),tempTechSpecs);
      // Argument order is mX, cX, WX, DRX; for A, m becomes 0.01*1.3 = 0.013 and c becomes
      // 0.02*0.8 = 0.016.
      tempTechSpecs.setAllX(1.3, 0.8, 1.0, 1.0);


      tempTechSpecs = new TechSpecs("B", 1, "test tech", sciTags);
      theTechs.put(tempTechSpecs.getName(),tempTechSpecs);

      // Helpers hold only a name, so they may point at specs added later in this block, as A1
      // names B2 and A1b names B1a. Weight 0.3 and offset -5 make A count five levels lower toward
      // B.
      HelperTech tmpHelper = new HelperTech("A",0.3,-5,0);
      tempTechSpecs.addHelperTech(tmpHelper);
      tempTechSpecs.setAllX(1.0, 0.9, 1.0, 1.0);

      tempTechSpecs = new TechSpecs("A1", 2, "test tech", sciTags);
      theTechs.put(tempTechSpecs.getName(),tempTechSpecs);

      tmpHelper = new HelperTech("B2",0.35,-5,0);
      tempTechSpecs.addHelperTech(tmpHelper);
      tempTechSpecs.setAllX(0.8, 1.1, 1.0, 1.0);


      tempTechSpecs = new TechSpecs("B1", 2, "test tech", sciTags);
      theTechs.put(tempTechSpecs.getName(),tempTechSpecs);

      tmpHelper = new HelperTech("A1",0.2,5,0);
      tempTechSpecs.addHelperTech(tmpHelper);
      tempTechSpecs.setAllX(0.9, 1.2, 1.0, 1.0);


      tempTechSpecs = new TechSpecs("B2", 2, "test tech", sciTags);
      theTechs.put(tempTechSpecs.getName(),tempTechSpecs);
      tempTechSpecs.setAllX(1.1, 1.0, 1.0, 1.0);


      tempTechSpecs = new TechSpecs("A1a", 3, "test tech", sciTags);
      theTechs.put(tempTechSpecs.getName(),tempTechSpecs);
      tempTechSpecs.setAllX(1.1, 1.0, 1.0, 1.0);


      tempTechSpecs = new TechSpecs("A1b", 3, "test tech", sciTags);
      theTechs.put(tempTechSpecs.getName(),tempTechSpecs);
      tmpHelper = new HelperTech("B1a",0.4,-10,0);
      tempTechSpecs.addHelperTech(tmpHelper);
      tempTechSpecs.setAllX(0.85, 1.1, 1.0, 1.0);


      tempTechSpecs = new TechSpecs("B1a", 3, "test tech", sciTags);
      theTechs.put(tempTechSpecs.getName(),tempTechSpecs);

      tmpHelper = new HelperTech("B2a",0.15,10,0);
      tempTechSpecs.addHelperTech(tmpHelper);
      tempTechSpecs.setAllX(0.85, 1.0, 1.0, 1.0);


      tempTechSpecs = new TechSpecs("B2a", 3, "test tech", sciTags);
      theTechs.put(tempTechSpecs.getName(),tempTechSpecs);
        tempTechSpecs.setAllX(1.0, 1.2, 1.0, 1.0);

      tempTechSpecs = new TechSpecs("B2b", 3, "test tech", sciTags);
      theTechs.put(tempTechSpecs.getName(),tempTechSpecs);


      tmpHelper = new HelperTech("A1a",0.25,0,0);
      tempTechSpecs.addHelperTech(tmpHelper);
      tempTechSpecs.setAllX(0.9, 1.2, 1.0, 1.0);
	}

	/**
	 * Returns the TechSpecs of the specified tech.
	 */
	public static TechSpecs getTech(String name) {
    // Returns null for an unknown name; Technologies.addToTechs checks for that before building a
    // Tech.
    TechSpecs theTech = (TechSpecs)theTechs.get(name);
		return(theTech);
	}

	/**
	 * Returns true if a tech type exists with the given name.
	 */
	static boolean techTypeExists(String name) {
		TechSpecs theTech = (TechSpecs)theTechs.get(name);
		if (theTech != null) return true;
		return false;
	}

	/**
	 * Adds a TechSpecs to TechInfo.
	 */
	public static void addToTechInfo(TechSpecs tempTechSpecs) {
		// A spec added here after a Technologies is built is not in that player's set, because
		// Technologies copies the names only on construction.
		theTechs.put(tempTechSpecs.getName(),tempTechSpecs);
	}

	/**
	 * Returns the names of all the techs in TechInfo.
	 */
	static Iterator getAllNames() { return(theTechs.keySet().iterator()); }

	/**
	 * Returns the number of tech types.
	 */
	public static int getNumberOfTechs() { return(theTechs.size()); }

	/**
	 * Returns the variable 'm'
	 */
	public static final float getM() {
      return m;
    }

	/**
	 * Sets the value of variable 'm'.
	 */
	public static final void setM(double newM) {
      // Cast to float; the new value is seen by the next getM call on any TechSpecs.
      m = (float)newM;
    }

	/**
	 * Returns the variable 'c'.
	 */
	public static final float getC() {
      return c;
    }

	/**
	 * Sets the value of the variable 'c'.
	 */
	public static final void setC(double newC) {
      c = (float)newC;
    }

	/**
	 * Returns the variable 'W'.
	 */
	public static final float getW() {
      return W;
    }

	/**
	 * Sets the value of the variable 'W'.
	 */
	public static final void setW(double newW) {
      W = (float)newW;
    }

	/**
	 * Returns the variable 'DR'.
	 */
	public static final float getDR() {
      return DR;
    }

	/**
	 * Sets the value of the variable 'DR'.
	 */
	public static final void setDR(double newDR) {
      DR = (float)newDR;
    }

	/**
	 * Returns the variable 'MV'.
	 */
	public static final float getMV() {
      return MV;
    }

	/**
	 * Sets the value of the variable 'MV'.
	 */
	public static final void setMV(double newMV) {
      // MV is the base of the level scale in Tech: every GV levels above Ts multiply that scale by
      // MV.
      MV = (float)newMV;
    }

	/**
	 * Returns the variable 'GV'.
	 */
	public static final float getGV() {
      return GV;
    }

	/**
	 * Sets the value of the variable 'GV'.
	 */
	public static final void setGV(double newGV) {
      // GV divides the level gap in that exponent, so a GV of 0 makes the exponent infinite or
      // NaN.
      GV = (float)newGV;
    }

	public static String allTechInfoToString() {

		StringBuffer str = new StringBuffer();
		Iterator iter = theTechs.values().iterator();

		while (iter.hasNext()) {
			Object o = iter.next();
			// One line per spec, in HashMap order, which is unspecified.
			str.append(o.toString() + "\n");
		}

		return(str.toString());
	}

}

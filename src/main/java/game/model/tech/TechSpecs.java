package game.model.tech;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class defines a type of technology, such as Agriculture,
 * Mathematics, or whatever. It also holds the starting points,
 * Ts, of this tech.
 * <p>
 * Also, a <strong>cX</strong> value,
 * a <strong>mX</strong> value,
 * a <strong>WX</strong> value, and
 * a <strong>DRX</strong> value is
 * stored here. For example,
 * Agriculture is far more costly to hold then, say, the
 * technology for Pluto would be, thus while the global 'c' value
 * may be a 0.15 (or 15 percent of the RPs spent outright for upkeep),
 * Agriculture in our scheme will probably cost three times more
 * then that of the Pluto technology.	This is signified by a cX
 * value of 3.0.
 * <p>
 * Also, we have attempted to describe several other tech facts:
 * <strong>techLayer</strong> gives some indication of how difficult
 * this technology is to learn (as most techs are pre-requisits),
 * while <strong>descrition</strong> simply describes
 * the technology.
 * <p>
 * The <strong>setAllX</strong> method can be used to set 
 * all of the X values in this object.
 * <p>
 * This
 * class contains a list of Helper Techs in an ArrayList.
 * <p>
 * <p>
 * A class diagram of the HelperTech objects (Hsx) in the
 * Helper Techs (H) formula is shown below:</p><p>
 * <img src="doc-files/Hexamples.gif" border="0">
 * <p>
 * The variables in this class are:
 * <UL>
 * <LI>theHelperTechs
 * <LI>name
 * <LI>techLayer
 * <LI>descrition
 * <LI>tags
 * <LI>Ts
 * <LI>cX
 * <LI>mX
 * <LI>WX
 * <LI>DRX
 * <LI>the Global values M, C, W and DR are used only for
 * the RP distribution algorithm and for convincing Sid2
 * what technology to try and learn.
 * </UL>
 * <p>
 *
 */
public class TechSpecs {

	private String name;
	private int techLayer;
	private String descrition;
	private Tags tags;
	/**
	 * Stays 0 unless setTs is called; Tech subtracts it from the level in both the level scale and
	 * the helper terms.
	 */
	private float Ts = (float)0.0;
	/**
	 * Kept in insertion order; the same helper may be added twice and then counts twice in both
	 * sums.
	 */
	private ArrayList theHelperTechs = new ArrayList();
	/**
	 * Per-tech multipliers on the TechInfo globals; 1.0 leaves the global value unchanged.
	 */
	private float mX = (float)1.0, cX = (float)1.0,
	WX = (float)1.0, DRX = (float)1.0;

	/**
	 * This constructor will initialize all the variables that
	 * are passed to it.
	 */
	public TechSpecs(String Name, int _techLayer, String _descrition,
	Tags _tags) {

		name = Name;
		techLayer = _techLayer;
		descrition = _descrition;
		// Must not be null, because toString calls tags.toString.
		tags = _tags;
	}

	/**
	 * Returns the names of this tech.
	 */
	public String getName() { return(name); }

	public String toString() {
		// techLayer is printed under the label Level.
		return("Tech: " + getName() + ", Level " + techLayer + "\n" +
		"Ts: " + Ts + ", cX = " + cX + ", mX = " + mX +
		", DRX = " + DRX + ", WX = " + WX + "\n" +
		allHelperTechsToString() + tags.toString());
	}

	/**
	 * Returns an iterator of the helper techs.
	 * The calling method MUST accept an Object and cast it as a
	 * HelperTech.
	 */
	public Iterator getAllHelperTechs() { return(theHelperTechs.iterator()); }

	/**
	 * Adds a helper tech to this object.
	 */
	public void addHelperTech(HelperTech helper) {
		theHelperTechs.add(helper);
	}

	/**
	 * Sets the values of all the X's.
	 */
	public final void setAllX(double _mX, double _cX, double _WX,
	double _DRX) {
		// Order is mX, cX, WX, DRX; swapped arguments silently swap the factors.
		setMX(_mX);
		setCX(_cX);
		setWX(_WX);
		setDRX(_DRX);
	}

	/**
	 * Returns the value of Ts for this tech.
	 */
	public final float getTs() { return(Ts); }

	/**
	 * Sets the base tech layer value.
	 */
	public final void setTs(double newTs) {
		Ts = (float)newTs;
	}

	/**
	 * Returns the value of mX.
	 */
	public final float getMX() { return(mX); }

	/**
	 * Sets the mX.
	 */
	public final void setMX(double newMX) {
		mX = (float)newMX;
	}

	/**
	 * Returns the value of cX.
	 */
	public final float getCX() { return(cX); }

	/**
	 * Sets the base cX value.
	 */
	public final void setCX(double newCX) {
		cX = (float)newCX;
	}

	/**
	 * Returns the value of WX.
	 */
	public final float getWX() { return(WX); }

	/**
	 * Sets the base WX value.
	 */
	public final void setWX(double newWX) {
		WX = (float)newWX;
	}

	/**
	 * Returns the value of DRX.
	 */
	public final float getDRX() { return(DRX); }

	/**
	 * Sets the base DRX value.
	 */
	public final void setDRX(double newDRX) {
		DRX = (float)newDRX;
	}

	/**
	 * Returns the value of m.
	 */
	public final float getM() {
      // Computed on each call, so a later TechInfo.setM changes it; with m 0.01 and mX 1.3 this is
      // 0.013.
      return (TechInfo.getM() * mX);
    }

	/**
	 * Returns the value of c.
	 */
	public final float getC() {
      // With c 0.02 and cX 3.0 this is 0.06, three times the global upkeep rate.
      return (TechInfo.getC() * cX);
    }

	/**
	 * Returns the value of W.
	 */
	public final float getW() {
      return (TechInfo.getW() * WX);
    }

	/**
	 * Returns the value of DR.
	 */
	public final float getDR() {
      return (TechInfo.getDR() * DRX);
    }

  /**
   * Both fixed at 1, so they leave the products in Tech.calculateV unchanged.
   */
  public float getI() { return 1;}
  public float getE() { return 1;}

	public String allHelperTechsToString() {

		StringBuffer str = new StringBuffer();
		Iterator iter = theHelperTechs.iterator();

		while (iter.hasNext()) {
			HelperTech o = (HelperTech)iter.next();
			str.append(o.toString() + "\n");
		}

		return(str.toString());
	}

}

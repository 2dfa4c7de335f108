/*
 * Keeps four independent on/off switches for kinds of advisor messages (ruler, ethnic group,
 * government, ideology). Each switch has its own on and off setter and a getter, and no switch
 * affects another.
 */
package game.model;

/**
 *  Manages which kinds of advisor messages are switched on.
 *  All levels start switched on.
 *
 */

public class MessageLevel {
	private boolean ruler = true;
	private boolean ethnic_group = false;
	private boolean govt = true;
	private boolean ideology = false;

	/**
	 * The field initializers leave ethnic_group and ideology false, and this constructor turns
	 * them on. To change a starting state, edit both places.
	 */
	public MessageLevel() {
		ethnic_group = true;
		ideology = true;
	}
	public void setRulerOn() {
		ruler = true;
	}
	public void setRulerOff() {
		ruler = false;
	}
	public boolean getRulerLevel() {
		return ruler;
	}
	public void setEthnicGroupOn() {
		ethnic_group = true;
	}
	public void setEthnicGroupOff() {
		ethnic_group = false;
	}
	public boolean getEthnicGroupLevel() {
		return ethnic_group;
	}
	public void setGovernmentOn() {
		govt = true;
	}
	public void setGovernmentOff() {
		govt = false;
	}
	public boolean getGovernmentLevel() {
		return govt;
	}
	public void setIdeologyOn() {
		ideology = true;
	}
	public void setIdeologyOff() {
		ideology = false;
	}
	public boolean getIdeologyLevel() {
		return ideology;
	}
}

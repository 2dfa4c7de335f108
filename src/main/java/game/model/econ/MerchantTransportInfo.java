package game.model.econ;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Static registry of transport specs keyed by name, shared by all callers.
 */
public class MerchantTransportInfo {

	private static HashMap theSpecs;   // the references to the specifications

	static {
		// Runs once at class load and registers a spec named "Test", so the count starts at 1.
		theSpecs = new HashMap();
		MerchantTransportSpecs tempMerchantTransportSpecs;
		tempMerchantTransportSpecs = new MerchantTransportSpecs("Test", "descrip");
		theSpecs.put(tempMerchantTransportSpecs.getName(), tempMerchantTransportSpecs);
	}

	/**
	 * Gets a particular source by name, if it exists.  If not, returns null.
	 * @param name
	 * @return the MerchantTransportSpecs
	 */
	public static MerchantTransportSpecs getMerchantTransportSpecs(String name) {
		// Returns null for an unknown name.
		MerchantTransportSpecs theMerchantTransport =
			(MerchantTransportSpecs) theSpecs.get(name);

		return theMerchantTransport;
	}

	
	/**
	 * Identifies whether the info on this merchant transport type exists
	 * @param name (of the merchant transport type)
	 * @return true if the info exists in this info
	 */
	static boolean MerchantTransportTypeExists(String name) {
		MerchantTransportSpecs theMerchantTransport =
			(MerchantTransportSpecs) theSpecs.get(name);
		
		if (theMerchantTransport != null) return true;
		return false;
	}

	/**
	 * adds a merchantTransport to this info
	 * @param tempMerchantTransportSpecs
	 */
	public static void addToMerchantTransportInfo(MerchantTransportSpecs tempMerchantTransportSpecs)  {
		// A spec whose name is already present replaces the earlier one.
		theSpecs.put(tempMerchantTransportSpecs.getName(), tempMerchantTransportSpecs);
	}


	/**
	 * Returns an iterator of the names of all MerchantTransports in this info
	 * @return
	 */
	static Iterator getAllNames() {
		return theSpecs.keySet().iterator();
	}

	public static int getNumberOfMerchantTransports() {
		return theSpecs.size();
	}
	
	/**
	 * Returns a string of all of the specs.
	 * @return
	 */
	public static String allMerchantTransportInfoToString() {
		StringBuffer str = new StringBuffer();
		MerchantTransportSpecs o;
		// HashMap order is unspecified, so the line order of the output can vary.
		Iterator iter = theSpecs.values().iterator();
		while (iter.hasNext()) {
			o = (MerchantTransportSpecs) iter.next();				
			str.append(o.toString() + "\r\n");
		}
		return str.toString();
	}		
	
}

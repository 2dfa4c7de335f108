package game.model.econ;

import game.view.output.ErrorDisplay;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Static table of per-sector production and kapital cost parameters, keyed by sector name. The
 * tech-dependent getters return the low tech value up to tech level 5, the high tech value from
 * 250, and interpolate linearly in between.
 */
public class SectorInfo {
	
	// The static HashMap holding the sector data.
	// Keyed by sector name
	private static HashMap theSectors = new HashMap();
	
	// Members
	private String sectorName;
	private String sectorOutputName; // The name of the sector output.
	//   The amount produced when both L and K equal 1. Or TFP.
	private float yieldX;
	// Exponents in the low tech production function
	// Assumes constant returns to scale, so these must sum to 1
	private float lowTechLaborExponent;
	private float lowTechSitesExponent;
	private float lowTechKapitalExponent;
	
	// Exponents in the high tech production function.
	// Must sum to 1
	private float highTechLaborExponent;
	private float highTechSitesExponent;
	private float highTechKapitalExponent;
	
	// Items used to determine the price of kapital
	// Refers to a sector's kapital. NOT the amount of capital that all the firms in the
	// sector end up producing, but the amount of capital the sector NEEDS to produce
	private float lowTechCostF;
	private float lowTechCostP;
	private float lowTechCostS;
	
	private float highTechCostF;
	private float highTechCostP;
	private float highTechCostS;
	
	// Static initialization of the sector table
	static {
		SectorInfo tempSectorInfo;
		
		// Argument order: name, output name, yieldX, low tech L/S/K exponents, high tech L/S/K
		// exponents, low tech cost F/P/S, high tech cost F/P/S. In every entry each triple sums to
		// 1, e.g. farm 0.7+0.2+0.1 and 0.3+0.5+0.2.
		tempSectorInfo = new SectorInfo("farm", "Food", (float)1.0, (float)0.7, (float)0.2, (float)0.1, (float)0.5, (float)0.3, (float)0.2, (float)0.3, (float)0.5, (float)0.2, (float)0.3, (float)0.5, (float)0.2);
		// A second entry with the same name would replace this one.
		theSectors.put(tempSectorInfo.getSectorName(), tempSectorInfo);
		
		tempSectorInfo = new SectorInfo("res", "Resources", (float)1.0, (float)0.4, (float)0.35, (float)0.25, (float)0.4, (float)0.35, (float)0.25, (float)0.0, (float)0.9, (float)0.1, (float)0.0, (float)0.9, (float)0.1);
		theSectors.put(tempSectorInfo.getSectorName(), tempSectorInfo);
		
		tempSectorInfo = new SectorInfo("prod", "Manufactured Goods", (float)2.0, (float)0.35, (float)0.45, (float)0.2, (float)0.35, (float)0.45, (float)0.2, (float)0.0, (float)0.9, (float)0.1, (float)0.0, (float)0.9, (float)0.1);
		theSectors.put(tempSectorInfo.getSectorName(), tempSectorInfo);
		
		// A sites exponent of 0 means sites add nothing to services output at any tech level.
		tempSectorInfo = new SectorInfo("serv", "Services", (float)1.0, (float)0.7, (float)0.0, (float)0.3, (float)0.7, (float)0.0, (float)0.3, (float)0.0, (float)0.8, (float)0.2, (float)0.0, (float)0.8, (float)0.2);
		theSectors.put(tempSectorInfo.getSectorName(), tempSectorInfo);
		
		// The key contains a space, so the matching infra name is "gold mining kapital".
		tempSectorInfo = new SectorInfo("gold mining", "Gold", (float)1.0, (float)0.4, (float)0.35, (float)0.25, (float)0.4, (float)0.35, (float)0.25, (float)0.0, (float)0.9, (float)0.1, (float)0.0, (float)0.9, (float)0.1);
		theSectors.put(tempSectorInfo.getSectorName(), tempSectorInfo);
	}
	
	// CONSTRUCTOR
	public SectorInfo(String SectorName, String SectorOutputName, float YieldX,
			float LowTechLaborExponent, float LowTechSitesExponent, float LowTechKapitalExponent,
			float HighTechLaborExponent, float HighTechSitesExponent, float HighTechKapitalExponent,
			float LowTechCostF, float LowTechCostP, float LowTechCostS,
			float HighTechCostF, float HighTechCostP, float HighTechCostS) {
		
		sectorName = SectorName;
		sectorOutputName = SectorOutputName;
		yieldX = YieldX;
		lowTechLaborExponent = LowTechLaborExponent;
		lowTechSitesExponent = LowTechSitesExponent;
		lowTechKapitalExponent = LowTechKapitalExponent;
		highTechLaborExponent = HighTechLaborExponent;
		highTechSitesExponent = HighTechSitesExponent;
		highTechKapitalExponent = HighTechKapitalExponent;
		lowTechCostF = LowTechCostF;
		lowTechCostP = LowTechCostP;
		lowTechCostS = LowTechCostS;
		highTechCostF = HighTechCostF;
		highTechCostP = HighTechCostP;
		highTechCostS = HighTechCostS;
	}
	
	// Statics to retrieve the data based on a sector name
	public static float getAmountProducedX(String secName) {
		SectorInfo tempSectorInfo = (SectorInfo)theSectors.get(secName);
		if(tempSectorInfo == null) {
			// Error checking
			ErrorDisplay.exit("SectorInfo: Sector not found in getAmountProducedX");
		}
		return tempSectorInfo.yieldX;
	}
	public static float getLaborExponent(String secName, float techLevelA) {
		SectorInfo tempSectorInfo = (SectorInfo)theSectors.get(secName);
		if(tempSectorInfo == null) {
			// Error checking
			ErrorDisplay.exit("SectorInfo: Sector not found in getLaborExponent");
		}
		float lowTechExp = tempSectorInfo.lowTechLaborExponent;
		float highTechExp = tempSectorInfo.highTechLaborExponent;
		// Low tech value up to 5, high tech value from 250, linear in between
		if(techLevelA <= 5) {
			return lowTechExp;
		}
		else if (techLevelA >= 250) {
			return highTechExp;
		}
		else {
			// Dividing by 245 (250 - 5) makes the line meet both clamped ends. Example for farm at
			// A = 127.5: 0.7 + (0.5 - 0.7) * 122.5 / 245 = 0.6. Each end's triple sums to 1 and
			// all three exponents use the same weight, so the three interpolated exponents still
			// sum to 1.
			return lowTechExp + ((highTechExp - lowTechExp) * (techLevelA - 5) / 245);
		}
	}
	public static float getSitesExponent(String secName, float techLevelA) {
		SectorInfo tempSectorInfo = (SectorInfo)theSectors.get(secName);
		if(tempSectorInfo == null) {
			// Error checking
			ErrorDisplay.exit("SectorInfo: Sector not found in getSitesExponent");
		}
		float lowTechExp = tempSectorInfo.lowTechSitesExponent;
		float highTechExp = tempSectorInfo.highTechSitesExponent;
		// Low tech value up to 5, high tech value from 250, linear in between
		if(techLevelA <= 5) {
			return lowTechExp;
		}
		else if (techLevelA >= 250) {
			return highTechExp;
		}
		else {
			return lowTechExp + ((highTechExp - lowTechExp) * (techLevelA - 5) / 245);
		}
	}
	public static float getKapitalExponent(String secName, float techLevelA) {
		SectorInfo tempSectorInfo = (SectorInfo)theSectors.get(secName);
		if(tempSectorInfo == null) {
			// Error checking
			ErrorDisplay.exit("SectorINfo: Sector \"" + secName + "\" not found in getKapitalExponent");
		}
		float lowTechExp = tempSectorInfo.lowTechKapitalExponent;
		float highTechExp = tempSectorInfo.highTechKapitalExponent;
		// Low tech value up to 5, high tech value from 250, linear in between
		if(techLevelA <= 5) {
			return lowTechExp;
		}
		else if (techLevelA >= 250) {
			return highTechExp;
		}
		else {
			return lowTechExp + ((highTechExp - lowTechExp) * (techLevelA - 5) / 245);
		}
	}
	/**
	 * Kapital price is a basket of food, manufactured goods and services prices weighted by the
	 * cost triple. Example for farm at low tech with food 2, goods 1, services 1: 0.3*2 + 0.5*1 +
	 * 0.2*1 = 1.3.
	 */
	public static float getPriceOfKapital(String secName, float techLevelA, BasicPrices prices) {
		float foodPrice;
		float prodPrice;
		float servPrice;
		float lowTechPrice;
		float highTechPrice;
		// prices is read before the sector lookup, so it must be non-null for any sector name.
		foodPrice = prices.getFoodPrice();
		prodPrice = prices.getMfgGoodsPrice();
		servPrice = prices.getServicesPrice();
		SectorInfo tempSectorInfo = (SectorInfo)theSectors.get(secName);
		if(tempSectorInfo == null) {
			// Error checking
			ErrorDisplay.exit("SectorInfo: Sector not found in getPriceOfKapital");
		}
		float lowTechCostF = tempSectorInfo.lowTechCostF;
		float lowTechCostP = tempSectorInfo.lowTechCostP;
		float lowTechCostS = tempSectorInfo.lowTechCostS;
		
		float highTechCostF = tempSectorInfo.highTechCostF;
		float highTechCostP = tempSectorInfo.highTechCostP;
		float highTechCostS = tempSectorInfo.highTechCostS;
		lowTechPrice = (lowTechCostF * foodPrice) + (lowTechCostP * prodPrice) + (lowTechCostS * servPrice);
		highTechPrice = (highTechCostF * foodPrice) + (highTechCostP * prodPrice) + (highTechCostS * servPrice);
		// Low tech price up to 5, high tech price from 250, linear in between
		if(techLevelA <= 5) {
			return lowTechPrice;
		}
		else if (techLevelA >= 250) {
			return highTechPrice;
		}
		else {
			// Interpolating the two prices gives the same result as pricing the interpolated cost
			// weights, because both steps are linear.
			return lowTechPrice + ((highTechPrice - lowTechPrice) * (techLevelA - 5) / 245);
		}
	}
	
	// Other accessors
	public int getNumberOfSectors() {
		return theSectors.size();
	}
	public String getSectorName() {
		return sectorName;
	}
	public static String getSectorOutputName(String secName) {
		SectorInfo tempSectorInfo = (SectorInfo)theSectors.get(secName);
		// This getter has no lookup check, so secName must be a key in the table.
		return tempSectorInfo.sectorOutputName;
	}
	/**
	 * HashMap iteration order is unspecified, so callers must not depend on sector order.
	 */
	public static Iterator getAllSectors() {
		return theSectors.values().iterator();
	}
	public static Iterator getAllSectorNames() {
		return theSectors.keySet().iterator();
	}
	/**
	 * Output names are distinct in the table, so the first match is the only one. Returns null
	 * when nothing matches.
	 */
	public static String getSectorNameFromOutputName(String outputName) {
		Iterator iter = getAllSectors();
		while(iter.hasNext()) {
			SectorInfo tempSectorInfo = (SectorInfo)iter.next();
			if(tempSectorInfo.sectorOutputName.equals(outputName)){
				return tempSectorInfo.sectorName;
			}
		}
		return null;
	}
	public static String getSectorNameFromInfraName(String infraName) {
		Iterator iter = getAllSectors();
		while(iter.hasNext()) {
			SectorInfo tempSectorInfo = (SectorInfo)iter.next();
			// Infra names have the form "<sector name> kapital", e.g. "farm kapital" yields
			// "farm".
			if((tempSectorInfo.sectorName + " kapital").equals(infraName)) {
				return tempSectorInfo.sectorName;
			}
		}
		return null;
	}
}

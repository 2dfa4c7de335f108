/*
 * Ties a province's economy to its map squares. Government economic orders are run on every
 * square's economy and their costs summed. The tax rate falls back to the civilization's when none
 * is set here. Partly built unit infrastructure spread across squares is pooled until it covers a
 * unit's cost.
 */
package game.model.econ;

import game.model.Civilization;
import game.model.GovernmentEntity;
import game.model.Province;
import game.model.mapsquares.MapSquare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

/**
 * Economy of a province, spanning all of its map squares
 */
public class ProvEconomy extends Economy implements Observer {

	private Province prov;

	private EconStats econStats;

	private HashMap sectorStats;

	private PublicSector publicSector;
	
	public ProvEconomy( Province prov )
	{
		sectorStats = new HashMap();
		this.prov = prov;
		this.econStats = new EconStats();
	}

	/**
	 * @return Returns the sectorStats.
	 */
	public Iterator getAllSectorStats() {
		return sectorStats.values().iterator();
	}
	
	public Province getProv() {
		return prov;
	}
	
	public GovernmentEntity getOwningEntity()
	{
		return this.getProv();
	}
	
	public String getOwnerName() {
		return prov.getName();
	}	

	public void update(Observable o, Object arg) {
	}

	/**
	 * Passes testOrReal and orderName unchanged to each square and returns the sum of their costs,
	 * so a province with no squares costs 0.
	 */
	public float executeGovtEconOrders( String testOrReal, String orderName )
	{
		float cost = 0;
		Iterator it = this.getProv().getAllMapSquares();
		while( it.hasNext() )
		{
			MapSquare square = (MapSquare)it.next();
			cost += square.getMapSquareEconomy().executeGovtEconOrders( testOrReal, orderName );
		}
		
		return cost;
	}
	
	
	/**
	 * Goes through the province's civilization, so getTaxRate needs the province to have one
	 * whenever no rate of its own is set.
	 */
	public CivEconomy getCivEconomy()
	{
		Civilization civ = prov.getCivilization();
		return civ.getCivEconomy();
	}
	
	private void sendTaxesToGovt( float money )
	{
		getCivEconomy().getCiv().addToTreasury( money );
	}
	
	public float getTaxRate()
	{
		// sentinel value: use the civilization's tax rate
		if( taxRate == TAX_RATE_NOT_SET )
			return getCivEconomy().getTaxRate();
		else
			return taxRate;
	}
	
	/**
	 * Only infrastructure that InfrastructureInfo marks as completable is pooled.
	 */
	public void checkForDistributedMilitaryBuild()
	{
		Iterator iter = InfrastructureInfo.getAllInfrastructureNames();
		while( iter.hasNext() )
		{
			String s = (String)iter.next();
			if( InfrastructureInfo.canBeCompleted(s ) )
				this.checkForDistributedMilitaryBuild(s);	
		}
	}
	
	/**
	 * Scans squares in iteration order, adding each square's stock to a running total until one
	 * square would push it past the cost. For example, with a cost of 10 and stocks 4, 3, 5, the
	 * third square gives 12, pays the missing 3, keeps 2 and builds, and the first two squares are
	 * zeroed.
	 */
	private void checkForDistributedMilitaryBuild( String unitInfraName )
	{
		ArrayList infraList = new ArrayList();
		float runningTotalBuilt = 0;
		float costToComplete = InfrastructureInfo.getTotalUnitsRequiredToBuild(unitInfraName);
		Iterator iter = getProv().getAllMapSquares();
		while( iter.hasNext() )
		{
			MapSquareEconomy econ = ((MapSquare)iter.next()).getMapSquareEconomy();
			Infrastructure tempInfra;
			if( (tempInfra = econ.getInfrastructureHere(unitInfraName)) != null )
			{
				float unitsHere = tempInfra.getValue();
				if(  runningTotalBuilt+unitsHere > costToComplete  )
				{
					float unitsNeeded = costToComplete-runningTotalBuilt;
					tempInfra.addToValue(-unitsNeeded);
					econ.buildUnit(tempInfra);
					// Earlier contributors lose all their stock. The building square keeps
					// whatever is left over, and the squares after it start a new count.
					this.zeroOutValues(infraList);
					infraList.clear();
					runningTotalBuilt = 0;
				}
				else
				{
					runningTotalBuilt += unitsHere;
					infraList.add(tempInfra);
				}
			}
		
		}
	}
	
	private void zeroOutValues(ArrayList infraList)
	{
		Iterator iter = infraList.iterator();
		while( iter.hasNext() )
		{
			Infrastructure tempInfra = (Infrastructure)iter.next();
			tempInfra.setValue( 0 );
		}
	}
	

}

package game.model;

import game.model.econ.Economy;
import game.model.econ.ProvEconomy;
import game.model.mapsquares.MapSquare;

import java.util.Iterator;
import java.util.Vector;

/*
 *  Provinces are Groupings of MapSquares owned by a Civilization,  each
 *  with its own ProvEconomy.
 * 
 */
public class Province implements GovernmentEntity {
	private String prov_name;
	private int prov_number;
	private Vector mapSquares;
	private Civilization owningCiv;
	ProvEconomy provEconomy;

	public Province() {
		this.initData();
	}
	public Province(String name) {
		prov_name = name;
		this.initData();
	}
	public Province(String name,  Civilization _owningCiv) {
		prov_name = name;
		owningCiv = _owningCiv;
		this.initData();
	}
	/**
	 * This runs after the name and civilization are assigned, so both are already set when this is
	 * handed to ProvEconomy.
	 */
	private void initData() {
		mapSquares = new Vector();
		provEconomy = new ProvEconomy(this);

	}
	/**
	 * Returns the province's economy object.
	 *
	 * @return the province's ProvEconomy object
	 */
	public ProvEconomy getProvEconomy() {
		return provEconomy;
	}
	public Iterator getAllSubEntities() {
		return this.getAllMapSquares();
	}
	public GovernmentEntity getGovernmentEntityOneStepUp() {
		// Null for provinces built without a civilization.
		return this.getCivilization();
	}
	/*
	 * Returns the economy of the owning government entity.
	 * @see game.model.GovernmentEntity#getEconomyOneStepUp()
	 */
	public Economy getEconomyOneStepUp() {
		// Needs an owning civilization; with none this throws NullPointerException.
		return this.getGovernmentEntityOneStepUp().getEconomy();
	}
	/*
	 * @see game.model.GovernmentEntity#getEconomy()
	 */
	public Economy getEconomy() {
		return this.getProvEconomy();
	}
	public Civilization getCivilization() {
		return owningCiv;
	}
	public void addMapSquare(MapSquare msq) {
		// Adding a square whose controlling province is already this one changes nothing and never
		// duplicates it.
		if (msq.getControllingProv() != this) {
			msq.setControllingProv(this);
			msq.setControllingCiv(this.getCivilization());
			mapSquares.addElement(msq);
		}
	}
	/**
	 * A square not in the list is tolerated here; removeMapSquare below throws for one.
	 */
	public void loseMapSquare(MapSquare msq) {
		msq.setControllingCiv(null);
		msq.setControllingProv(null);
		mapSquares.remove(msq);
	}
	public void removeMapSquare(MapSquare msq) {
		msq.setControllingCiv(null);
		msq.setControllingProv(null);
		// msq must be in the list; otherwise indexOf gives -1 and removeElementAt throws.
		int index = mapSquares.indexOf(msq);
		mapSquares.removeElementAt(index);
	}
	public Iterator getAllMapSquares() {
		return mapSquares.iterator();
	}
	public boolean controls(MapSquare m) {
		for (Iterator it = getAllMapSquares();it.hasNext();) {
			MapSquare msq = (MapSquare) it.next();
			// Matches by identity, not equals.
			if (msq == m) {
				return true;
			}
		}
		return false;
	}
	public void addFoodToWarehouses(int f) {

	}
	/**
	 * A plain province holds no food; GovtProvince keeps real warehouses.
	 */
	public int getFoodInWarehouses() {
		return 0;
	}
	public String getName() {
		return prov_name;
	}
	/** This takes care of the basic economic turn for the Province.
	 *  It runs the economic turn of each MapSquare,  then checks for
	 *  distributed military builds and completes the economic turn.
	 */
	public void economicTurn() {
		for (Iterator iterator = getAllMapSquares(); iterator.hasNext(); ) {
			MapSquare square = (MapSquare)iterator.next();
			square.economicsTurn();
		}
		// This runs only after every square has had its economics turn, and completion comes last.
		this.getProvEconomy().checkForDistributedMilitaryBuild();
		this.getProvEconomy().econTurnCompleted();
	}
	public void populationTurn() {
		for (Iterator iterator = getAllMapSquares(); iterator.hasNext(); ) {
			MapSquare square = (MapSquare)iterator.next();
			square.populationTurn();
		}

	}
}

package game.model;

import game.model.mapsquares.MapSquare;

import java.util.Vector;

/**
 *  The concept here is that a GovtProvince would be composed of different
 *  separated MapSquares which wouldn't border each other,  or maybe sometimes
 *  would. Naturally, a province can have no MapSquares (ie.  have not yet been
 *  colonized).
 *
 *  Food is kept in the province's own warehouses.
 *
 */
public class GovtProvince extends Province {
	private String name;
	private Vector mapsquares;
	private WareHouse warehouses;

	public GovtProvince(String n) {
		this.setName(n);
		this.initData();
	}
	private void initData() {
		mapsquares = new Vector();
		warehouses = new WareHouse();
	}
	public void setName(String n) {
		name = n;
	}
	public String getName() {
		return name;
	}
	/**
	 * Replaces Province.addMapSquare: squares go only into this class's own list, and their
	 * controlling province and civilization are left untouched.
	 */
	public void addMapSquare(MapSquare msq) {
		mapsquares.addElement(msq);
	}
	public void removeMapSquare(MapSquare msq) {
		// msq must be in the list; otherwise indexOf gives -1 and removeElementAt throws.
		int x = mapsquares.indexOf(msq);
		mapsquares.removeElementAt(x);
	}
	public void addFoodToWarehouses(int f) {
		warehouses.addFood(f);
	}
	public int getFoodInWarehouses() {
		return warehouses.getFood();
	}
}

package game.model;

import game.model.mapsquares.MapSquare;
import game.view.output.Output;

import java.util.Iterator;

/**
 *  The MainMap is a multidimensional array of every MapSquare corresponding to
 *  every point on the game's map.
 *
 */
public class MainMap {
	// singleton implementation
	private static MainMap instance = null;
	/**
	 * Indexed [x][y], so the first index runs across the width.
	 */
	MapSquare[][] map;
	private int height;
	private int width;

	/**
	 * @return  The static instance of the MainMap
	 */
	public static MainMap getInstance() {
		// Null until setInstance is called; the constructor does not register itself.
		return MainMap.instance;
	}

	/**
	 *
	 * @param value The new static instance of the MainMap
	 */
	public static void setInstance(MainMap value) {
		MainMap.instance = value;
	}

	public MainMap(int _width,  int _height) {
		width = _width;
		height = _height;
		map = new MapSquare[width][height];
	}
	public void setMapSquare(MapSquare square) {
		// The square's own coordinates pick its slot, replacing any square already there.
		// Coordinates outside the map throw ArrayIndexOutOfBoundsException.
		map[square.getXLoc()][square.getYLoc()] = square;
	}
	/**	Returns the square at the given location, or null if it is off the map.
	 *
	 *  @param   x
	 *  @param   y
	 */
	public MapSquare getMapSquare(int x,  int y) {
		if (x < 0 || y < 0 || x >= width || y >= height)
			return null;
		return map[x][y];
	}
	public Iterator getAllMapSquares() {
		return new MapIterator();
	}
	// walks the map row by row
	public class MapIterator implements Iterator {
		// default x and y values
		int x = 0;
		int y = 0;
		public boolean hasNext() {
			return (y < height);
		}
		/**
		 * On a map 3 wide this yields (0,0), (1,0), (2,0), then (0,1). Slots never set come back
		 * as null.
		 */
		public Object next() {
			MapSquare square = getMapSquare(x, y);
			x++;
			if (x >= width) {
				x = 0;
				y++;
			}
			return square;
		}
		// These are here to comply to the strict qualifications of the Iterator interface
		public void remove() throws UnsupportedOperationException {
			throw new UnsupportedOperationException();
		}
	}
	public Iterator iterator() {
		return new MapIterator();
	}
	public int getHeight() {
		return height;
	}
	public int getWidth() {
		return width;
	}
	public void logUnits() {
		Output.log.printline();
		Output.log.println("LOG OF ALL UNITS\r\n");
		Iterator iterator = iterator();
		while (iterator.hasNext()) {
			MapSquare square = (MapSquare) iterator.next();
			// Every slot must have been filled by setMapSquare; an empty slot is null here.
			if (square.hasTaskForces()) {
				square.logUnits();
			}
		}
		Output.log.printline();
	}
}

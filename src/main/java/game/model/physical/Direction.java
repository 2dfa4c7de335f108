package game.model.physical;

import game.controller.Coordinator;
import game.libraries.general.Rand;
import game.model.mapsquares.MapSquare;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.Iterator;

/**
 * Superclass for all simple directions.
 * Supports moving from one MapSquare to adjacent MapSquares.
 * Provides a safe series of constants so you can take advantage of type
 * checking.
 * Provides a static method for determining which of 8 directions
 * (N, S, E, W, etc.) joins two adjacent MapSquares.
 */
public abstract class Direction {
	
	// Class methods start here
	private static Direction[] directions = new Direction[8];
	
	// Iterator over all directions
	public static Iterator iterator () {
		return new DirectionIterator();
	}
	
	// Return a random direction
	public static Direction random() {
		return directions[Rand.nextInt(8)];
	}
	/**
	 * Create a Direction corresponding to a key press.
	 * Return null if no direction correspond.
	 */
	public static Direction instance(KeyEvent event) {
		// Page Up, Page Down, Home and End give the diagonals, matching a numeric keypad layout.
		switch (event.getKeyCode()) {
		case KeyEvent.VK_PAGE_UP:
			return NORTHEAST;
		case KeyEvent.VK_PAGE_DOWN:
			return SOUTHEAST;
		case KeyEvent.VK_END:
			return SOUTHWEST;
		case KeyEvent.VK_HOME:
			return NORTHWEST;
		case KeyEvent.VK_LEFT:
			return WEST;
		case KeyEvent.VK_UP:
			return NORTH;
		case KeyEvent.VK_RIGHT:
			return EAST;
		case KeyEvent.VK_DOWN:
			return SOUTH;
		default:
			return null;
		}
	}

	/**
	 * Converts a pair of MapSquares into our idea of orthogonal coordinates.
	 * The x and y axes are at 45 degrees to the natural coordinates of MapSquare,
	 * which helps when mapping onto a display.
	 * @param source One of a pair of MapSquares
	 * @param destination Another MapSquare
	 * @return An orthogonalized distance between the two
	 */
	public static Dimension orthogonal(MapSquare source, MapSquare destination) {
		int x1 = source.getXLoc();
		int y1 = source.getYLoc();
		int x2 = destination.getXLoc();
		int y2 = destination.getYLoc();
		// Odd rows sit half a square to the right, so doubling x and adding the row parity gives a
		// column in half-square units. Example: (3,1) gives 7, (3,2) gives 6.
		x1 = 2 * x1 + y1 % 2;
		x2 = 2 * x2 + y2 % 2;
		int dx = x2 - x1;
		int dy = y2 - y1;

		// Rotates by 45 degrees. dx and dy always share parity, so both halvings are exact.
		// Example: (0,0) to (1,0) gives dx 2, dy 0, so (1,1).
		return new Dimension((dx - dy) / 2, (dx + dy) / 2);
	}

	private final static float ROOT2 = (float)Math.sqrt(2);
	/**
	 * Equals tan(22.5 degrees), about 0.4142, the half-width of each of the eight 45-degree
	 * sectors.
	 */
	private final static float TAN = (float)Math.sqrt((ROOT2 - 1)/(ROOT2 + 1));

	String name;
	int index;
	protected Direction oppositeDirection;
	protected Direction clockwiseDirection;
	protected Direction counterClockwiseDirection;
	
	/**
	 * Determine which of the 8 basic directions corresponds best to
	 * the destination as viewed from the source.
	 * @param source The MapSquare we're coming from.  
	 * @param destination The MapSquare we're going to.  
	 */
	public static Direction nearest(MapSquare source, MapSquare destination) {
		Direction result = null;
		Dimension ortho = orthogonal(source, destination);
		float dx = (float)ortho.getWidth();
		float dy = (float)ortho.getHeight();
		float adx = Math.abs(dx);
		float ady = Math.abs(dy);
		// If one rotated axis dominates by more than the 22.5-degree sector, the matching diagonal
		// wins: positive width is northeast, positive height is southeast.
		if (adx < ady) {
			if (TAN * ady > adx) {
				if (dy > 0) {
					result = SOUTHEAST;
				} else {
					result = NORTHWEST;
				}
			}
		} else {
			if (TAN * adx > ady) {
				if (dx > 0) {
					result = NORTHEAST;
				} else {
					result = SOUTHWEST;
				}
			}
		}
		// Otherwise the quadrant picks the compass point between the axes. A source equal to the
		// destination gives zero on both axes and ends up WEST.
		if (result == null) {
			if (dx > 0) {
				if (dy > 0) {
					result = EAST;
				} else {
					result = NORTH;
				}
			} else {
				if (dy > 0) {
					result = SOUTH;
				} else {
					result = WEST;
				}
			}
		}
		return result;
	}
	
	/**
	 * Computes the distance between two MapSquare's. This is done
	 * in orthogonal coordinates.
	 * @param source The MapSquare we're coming from.  
	 * @param destination The MapSquare we're going to.  
	 */
	public static float distance(MapSquare source, MapSquare destination) {
		Dimension ortho = orthogonal(source, destination);
		float dx = (float)ortho.getWidth();
		float dy = (float)ortho.getHeight();
		// Distances are in rotated units: a diagonal neighbour (northeast) is 1 away, while east
		// or north is sqrt(2), about 1.414.
		return (float)Math.sqrt(dx * dx + dy * dy);
	}
	
	/**
	 * Move in a random clockwise or counter-clockwise direction
	 * probabilistically.
	 * @param direction The direction to perturb.
	 * @param prob0 Number of parts to not move at all.
	 * @param prob1 Number of parts to move clockwise or counter-clockwise, 
	 * 				each.
	 * @return The perturbed direction.
	 */
	public static Direction perturb(Direction direction, int prob0, int prob1) {
		// Try to move this way
		int rand = Rand.nextInt(prob1 + prob1 + prob0);
		// The draw runs over 2*prob1 + prob0 parts. Example: prob0 2, prob1 1 gives clockwise 1/4,
		// counter-clockwise 1/4 and unchanged 1/2.
		if (rand < prob1) {
			return direction.clockwise();
		} else if (rand < prob1 + prob1) {
			return direction.counterClockwise();
		} else {
			// Stay home
			return direction;
		}
	}

	/**
	 * Private constructor.  Don't expect anyone to construct these except via
	 * the constants defined later.
	 */
	private Direction(String _name, int _index) {
		name = _name;
		index = _index;
		// Self-registration; each index from 0 to 7 must be used exactly once.
		directions[index] = this;
	}

	/**
	 * Return the MapSquare lying immediately in this direction from that
	 * specified.
	 */
	public MapSquare nextSquare(MapSquare source) {
		return nextSquare(source, 1);
	}
	
	/**
	 * Return the MapSquare lying some distance in this direction from that
	 * specified.
	 */
	public MapSquare nextSquare(MapSquare source, int distance) {
		return nextSquare(source.getXLoc(), source.getYLoc(), distance);
	}
	
    /**
     * Return the MapSquare lying some distance in this direction from that
     * specified.
     */
    public MapSquare nextSquare(int sourceX, int sourceY, int distance) {
        // The x offset depends on the source row because rows are staggered.
        int x = sourceX + distance * xOffset(sourceY);
        int y = sourceY + distance * yOffset();
        return Coordinator.getMapSquare(x, y);
    }
	/**
	 * Templates for native coordinates used internally for moving around.
	 * Rows are staggered, so the x offset depends on the row.
	 */
	protected abstract int xOffset(int y);
	protected abstract int yOffset();

	/**
	 * Adding 7 steps back one place without a negative remainder.
	 */
	public Direction opposite() { return directions[(index + 4) % 8]; }
	public Direction clockwise() { return directions[(index + 1) % 8]; }
	public Direction counterClockwise() { return directions[(index + 7) % 8]; }

	public String toString() { return name; }

	/**
	 * Subclasses for each of the 8 possible directions
	 */
	public static class North extends Direction {
		public North() { super("north", 0); }
		protected int xOffset(int y) { return 0; }
        /**
         * The square straight above is two rows up; the square one row up is a diagonal neighbour
         * because of the stagger.
         */
        protected int yOffset() { return -2; }
	}
	public static class Northeast extends Direction {
		public Northeast() { super("northeast", 1); }
		/**
		 * From an odd row the northeast neighbour is one column right; from an even row it is in
		 * the same column.
		 */
		protected int xOffset(int y) { return y % 2; }
        protected int yOffset() { return -1; }
	}
	public static class East extends Direction {
		public East() { super("east", 2); }
		protected int xOffset(int y) { return 1; }
        protected int yOffset() { return 0; }
	}
	public static class Southeast extends Direction {
		public Southeast() { super("southeast", 3); }
		protected int xOffset(int y) { return y % 2; }
        protected int yOffset() { return 1; }
	}
	public static class South extends Direction {
		public South() {super("south", 4); }
		protected int xOffset(int y) { return 0; }
        protected int yOffset() { return 2; }
	}
	public static class Southwest extends Direction {
		public Southwest() { super("southwest", 5); }
		/**
		 * From an even row the southwest neighbour is one column left; from an odd row it is in
		 * the same column.
		 */
		protected int xOffset(int y) { return (y % 2) - 1; }
        protected int yOffset() { return 1; }
	}
	public static class West extends Direction {
		public West() { super("west", 6); }
		protected int xOffset(int y) { return -1; }
        protected int yOffset() { return 0; }
	}
	public static class Northwest extends Direction {
		public Northwest() { super("northwest", 7); }
		protected int xOffset(int y) { return (y % 2) - 1; }
        protected int yOffset() { return -1; }
	}

	/**
	 * Building these fills the directions array; they must run after the array and the constants
	 * above are initialised.
	 */
	public final static North NORTH = new North();
	public final static Northeast NORTHEAST = new Northeast();
	public final static East EAST = new East();
	public final static Southeast SOUTHEAST = new Southeast();
	public final static South SOUTH = new South();
	public final static Southwest SOUTHWEST = new Southwest();
	public final static West WEST = new West();
	public final static Northwest NORTHWEST = new Northwest();

	public static class DirectionIterator implements Iterator {
		int current = 0;
		public boolean hasNext() {
			return current < 8;
		}

		public Object next() {
			// Yields directions in index order, clockwise from north.
			Direction result = directions[current++];
			return result;
		}

		public void remove() throws UnsupportedOperationException {
			throw new UnsupportedOperationException("Remove not supported for Direction");
		}

	}
}

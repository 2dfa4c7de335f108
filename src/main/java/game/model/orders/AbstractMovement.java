package game.model.orders;

import game.controller.Coordinator;
import game.controller.TickManager;
import game.model.mapsquares.MapSquare;
import game.model.military.Army;
import game.model.physical.Path;
import game.view.output.Output;

import java.awt.Graphics2D;
import java.util.Iterator;
import java.util.List;

/**
 * Common functionality for movement orders.
 */
abstract public class AbstractMovement extends ArmyOrder {
    /** Indicates whether we have started moving or not. This is used to
     *  determine whether or not we continue moving from a previous turn. */
    private boolean started = false;
    
    /** Ticks used for moving. */
    float ticks = 0;
    
    /**
     * The army is fixed for the order's lifetime; movement state lives in this order and in the
     * army's residual ticks.
     */
    protected AbstractMovement(Army army) {
        super(army);
    }

    /*
     * (non-Javadoc)
     * @see game.model.orders.Order#carryOut()
     */
    public void carryOut() {
        Output.log.println("=====================================================");
        Output.log.println("AbstractMovement army\r\n" + getArmy());
        Output.log.println("\r\nRoute\r\n" + this);
        Output.log.println("=====================================================");
        carryOut(true);
    }

    /*
     * (non-Javadoc)
     * @see game.model.orders.Order#finalSquare()
     */
    public MapSquare finalSquare() {
        // The last entry of the route is the end point, so the route must hold at least one entry.
        List route = getRoute();
        return ((Path.Movement)route.get(route.size() - 1)).square;
    }

    /* (non-Javadoc)
     * @see game.model.orders.Order#describe()
     */
    public String describe() {
        List route = getRoute();
	    return new StringBuffer("Move ")
        		.append(getArmy().getName())
        		.append(" from ")
        		.append(getSource(route).getName())
        		.append(" to ")
        		.append(getDestination(route).getName())
        		.toString();
    }

    /*
     * (non-Javadoc)
     * @see game.model.orders.Order#draw()
     */
    public void draw(Graphics2D g2) {
    	if (isFinished()) return;
        List route = getRoute();
    	// No route, or a single entry (the square the army stands on): there is no leg to draw.
    	if (route == null || route.size() < 2) {
    		System.out.println("AbstractMovement route " + route);
    		return;
    	}
        MapSquare source = getSource(route);
        MapSquare destination = getDestination(route);
        Coordinator.drawLine(g2, source, destination);
    	// The first leg (entries 0 to 1) is drawn before the loop, so the loop starts at entry 2
    	// and chains each leg from the previous end.
    	for (int ind = 2; ind < route.size(); ind++) {
    	    source = destination;
    	    destination = ((Path.Movement)route.get(ind)).square;
            Coordinator.drawLine(g2, source, destination);
        }
    }

    abstract protected List getRoute();

    /**
     * A null destination finishes the order and yields a null route. A route of fewer than two
     * entries (nothing left to move) finishes it too, as carryOut would.
     */
    protected List getRoute(MapSquare destination) {
        if (destination == null) {
            setFinished(true);
            return null;
        }
        MapSquare source = getArmy().getLocation();
        Path path = new Path(getArmy(), source, destination);
        List route = path.getMoves();
        if (route.size() < 2) setFinished(true);
        return route;
    }
    /**
     * Default implementation for movement, given an optional collision
     * check.
     */
    public void carryOut(boolean checkCollisions) {
        if (isFinished()) return;
        List route = getRoute();
        // Entry 0 is the square the army stands on, so fewer than two entries leaves no leg to
        // move.
        if (route == null || route.size() < 2) {
            setFinished(true);
            return;
        }
        // A negative cost from moveTime means the next leg cannot be taken; the order becomes
        // impossible but is not marked finished.
        float ticksRequired = getTicks(route);
        if (ticksRequired < 0) {
            setPossible(false);
            return;
        }
        
        // Before the first move, accumulated ticks are seeded from whatever the army carried over.
        if (started == false) {
            ticks = getArmy().getResidualTicks();
            started = true;
        }
        // A leg is taken once the stored ticks plus this turn's tick cover its cost. Example:
        // ticks 1.5, cost 2.5: 2.5 >= 2.5 moves, ticks drop to -1.0, then +1 leaves 0.0 as
        // residual.
        if (ticks + 1 >= ticksRequired) {
            if (checkCollisions && getDestination(route).hasEnemy(getArmy())) {
                // enemy at the next square: record the collision and stop here
                TickManager.saveCollision(this);
                // Returning here skips the tick increment, so a blocked turn adds nothing.
                return;
            }
            ticks -= ticksRequired;
            getArmy().move(getDestination(route));
            // Dropping the front entry makes the new location entry 0, so the next call works on
            // the following leg of the same list.
            route.remove(0);
            // One entry left means the army stands on the final square.
            if (route.size() <= 1) {
                route.clear();
                setFinished(true);
                arrived();
            }
        }
        // One tick is added every turn that reaches here, moved or not, and stored on the army so
        // the next order inherits the remainder.
        ticks += 1;
        getArmy().setResidualTicks(ticks);
    }

    /**
     * Override this method to take additional action when the move is complete.
     */
    public void arrived() {
    }

    public MapSquare finalSquare(List route) {
        return ((Path.Movement)route.get(route.size() - 1)).square;
    }
    
    /**
     * Counts only the next leg, not the rest of the route.
     */
    public float getTicksRemaining(List route) {
        return getTicks(route) - ticks;
    }
    
    public float getTicksRemaining() {
        List route = getRoute();
        return getTicks(route) - ticks;
    }
    
    public float getTicks(List route) {
        return getSource(route).moveTime(getArmy(), getDestination(route));
    }
    
    protected MapSquare getSource(List route) {
    	return ((Path.Movement)route.get(0)).square;
    }

    /**
     * Requires at least one entry in the route; with one, the army stays on its square.
     */
    protected MapSquare getDestination(List route) {
        return ((Path.Movement)route.get(Math.min(1, route.size() - 1))).square;
    }

    public MapSquare getSource() {
        List route = getRoute();
        return ((Path.Movement)route.get(0)).square;
    }

    public MapSquare getDestination() {
        List route = getRoute();
        return ((Path.Movement)route.get(1)).square;
    }

	public String toString() {
		String result = "";
		List route = getRoute();
		if (route == null) return result;
		for (Iterator i = route.iterator(); i.hasNext();) {
			Path.Movement movement = (Path.Movement)i.next();
			MapSquare square = movement.square;
			if (result != "") result += "\r\n";
			result += square.getName();
		}
		return result;
	}

}

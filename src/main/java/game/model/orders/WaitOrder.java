package game.model.orders;

import game.model.military.Army;
import game.model.military.TaskForce;
import game.model.military.Unit;

/**
 *  Stays on site for defense. A task force leaves its smallest unit behind
 *  on garrison duty; that unit itself just waits.
 */
public class WaitOrder extends ArmyOrder {

    /**
     * True asks a task force to detach its smallest unit as garrison; false makes carryOut do
     * nothing, so the army just stays.
     */
    private boolean smallest;
    
    public WaitOrder(Army army, boolean _smallest) {
        super(army);
        smallest = _smallest;
    }

    public WaitOrder(Army army) {
        this(army, true);
    }

    /* (non-Javadoc)
     * @see game.model.orders.Order#carryOut()
     */
    public void carryOut() {
    	if (smallest) {
	        Army army = getArmy();
	        // A Unit cannot be split, so it simply waits; any other army is assumed to be a
	        // TaskForce.
	        if (!(army instanceof Unit)) {
	        	TaskForce taskForce = (TaskForce)army;
	        	Army unit = taskForce.smallestUnit();
	        	taskForce.removeArmy(unit);
	        	// The task force's wait ends after one detachment; the detached unit gets a
	        	// non-splitting wait so it does not split again.
	        	cancel();
	        	unit.addStrategicOrder(new WaitOrder(unit, false));
	        }
    	}
    }

    /* (non-Javadoc)
     * @see game.model.orders.Order#describe()
     */
    public String describe() {
        return "garrison duty";
    }
}

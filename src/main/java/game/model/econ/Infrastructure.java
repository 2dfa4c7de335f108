/*
 * Tracks the build progress of one infrastructure type as a float value kept non-negative, and
 * reports each change to the MapSquareEconomy registered as its observer. Every mutator clamps the
 * value, runs checkIfCompleted and then sends a message carrying the old value. When progress
 * reaches a full build of a completable type, one build's worth is subtracted and a Build message
 * is sent first. Prices and decay come from InfrastructureInfo by name.
 */
package game.model.econ;

import game.view.output.Output;

import java.util.Observable;

public class Infrastructure extends Observable {
    // can be initialized with 0 amounts, but must be one of the types in theInfra in InfrastructureInfo

    protected String infraName;
    protected float value;

    private float finalPrice = 1f;

    public Infrastructure(String name, double val, MapSquareEconomy econ) {
        initdata(name, val, econ);
    }

    /**
     * An unknown name is reported but still stored, and a negative val starts at 0.
     */
    private void initdata(String name, double val, MapSquareEconomy econ) {
        if (!InfrastructureInfo.infraTypeExists(name)) {
            Output.economics.println("Infra name not legal in Infrastructure.initdata");
        }
        infraName = name;
        value = (float) val;
        if (value < 0) { value = 0f; }

        // econ is notified of every change to this infrastructure
        addObserver(econ);
    }

    public float getCostPerUnit(BasicPrices prices) {
        return InfrastructureInfo.getPriceOfOneUnitOf(infraName, prices);
    }

    public float addToValue(float toAdd) {
        float oldValue = value;
        value += toAdd;
        if (value < 0) { value = 0f; }
        checkIfCompleted();
        
        notifySectorOfKapitalBuild(oldValue);
        return value;
    }

     public float subtractFromValue(float toSubtract) {
        // the kapital build should not be able to go negative
        float oldValue = value;
        value -= toSubtract;
        if (value < 0) { value = 0f; }
        checkIfCompleted();

        notifySectorOfKapitalBuild(oldValue);
        return value;
    }

    public float multValueBy(float mult) {
       float oldValue = value;
        value *= mult;
        if (value < 0) { value = 0f; }
        checkIfCompleted();
        notifySectorOfKapitalBuild(oldValue);
        return value;
    }

    public float getValue() {
       return value;
    }

    /**
     * Gives the units still needed for one full build, never negative: 100 required with 30 built
     * gives 70.
     */
    float getMaxUnitsToBuild() {
        float maxUnits = InfrastructureInfo.getTotalUnitsRequiredToBuild(getName()) - value;
        return (maxUnits > 0) ? maxUnits : 0f;
    }

    public void setValue(float newValue) {
        float oldValue = value;
        value = newValue;
        if (value < 0) { value = 0f; }
        checkIfCompleted();

        notifySectorOfKapitalBuild(oldValue);
    }

    /**
     * Subtracts at most one build per call, so 250 against a requirement of 100 leaves 150. The
     * .01 slack lets a value such as 99.995 count as complete.
     */
    public void checkIfCompleted() {
       // will execute and subtract 1 level's worth of build points
       if (InfrastructureInfo.canBeCompleted(infraName) && value + .01 > InfrastructureInfo.getTotalUnitsRequiredToBuild(infraName)) {
           executeCompletedAction();
       }
    }

    void executeCompletedAction() {
        value -= InfrastructureInfo.getTotalUnitsRequiredToBuild(infraName);  
        notifyObservers("Build");
    }

    /**
     * A decay rate of 0.05 multiplies the value by 0.95; going through multValueBy means decay
     * also notifies observers.
     */
    public float applyDecay() {
        multValueBy(1 - InfrastructureInfo.getDecayRate(infraName));
        return value;
    }

    /**
     * valuePerTurn times (1 + d) / d sums the returns over the unit's life. With d = 0.1,
     * valuePerTurn 2, benefitFraction 0.5 and cost 10, the sum is 22, then 0.5 * 22 / 10 - 1 =
     * 0.1, a 10 percent net return.
     */
    public float getPayoffRate(BasicPrices prices, float valuePerTurn, float benefitFraction) {
        // returns summed over the decaying life of one unit, relative to its cost
        float decayRate = InfrastructureInfo.getDecayRate(infraName);
        float sumOfReturns = valuePerTurn * ((1 + decayRate) / decayRate);
        float infraCost = getCostPerUnit(prices);
        return benefitFraction * sumOfReturns / infraCost - 1;
    }

    public float getMaxUnitsToBuyWhileAchievingPayoffRate(float rateNeeded, BasicPrices prices, float valuePerTurn, float benefitFraction, MapSquareEconomy econ) {
        // effectively no limit
        return 10000000000f;
        
    }


    public String getName() {
        return infraName;
    }

    void setFinalPrice(float newFinalPrice) {
        finalPrice = newFinalPrice;   
    }

    /**
     * Recomputes the price from current prices and returns it; the other overload stores a given
     * price.
     */
    float setFinalPrice(BasicPrices prices) {
        finalPrice = getCostPerUnit(prices);
        return finalPrice;
    }

    public float getFinalPrice() {
        return finalPrice;
    }

    public String toString() {
        return infraName + ": Value = " + value + ", finalPrice = " + finalPrice;
    }

    /**
     * The old value lets the observer work out the change; after a completion, this message
     * follows the Build one.
     */
    private void notifySectorOfKapitalBuild(float oldValue) {
        notifyObservers("Built kapital -- old value = " + String.valueOf(oldValue));  // received by MapSquareEconomy in update
    }
    /**
     * Observable clears the changed flag after each send, so without setChanged here a second
     * message in the same call would be dropped.
     */
    public void notifyObservers(Object data) {
        // always mark as changed so observers get every notification
        setChanged();
        super.notifyObservers(data);
    }
}

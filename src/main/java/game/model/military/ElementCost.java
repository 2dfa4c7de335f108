package game.model.military;

import game.model.econ.InfrastructureInfo;

import java.util.Iterator;

/**
 * Represent the cost to create the unit.
 * Each element type might have its own cost
 */
public class ElementCost {
    
    // between 0 and 1? how much food it costs to support
    private float food;
    // same for basic goods
    private float production;
    // same for services
    private float services;
    // how much decay per turn, once it is constructed
    private float decay;
    // cost of training. Training might vary with the unit, or
    // with the experience level
    private float trainingCost;
    
    public ElementCost(float iFood, float iProduction, float iServices, float iDecay, float training) {
        food = iFood;
        production = iProduction;
        services = iServices;
        decay = iDecay;
        trainingCost = training;
    }
    
    /**
     * Take this ElementCost and return a new one with a cost corresponding to a given Training
     * The training cost is folded into services.
     */
    ElementCost costAtTraining(float trainingLevel) {
        // The result has a training cost of 0, so it carries no further training. Example:
        // services 0.4, training cost 10, level 2 gives services 20.4.
        return new ElementCost(food, production, services+trainingCost*trainingLevel, decay, 0);
    }
    
    /**
     * Returns the total cost to the whole unit of the various elements assembled
     */
    public static InfrastructureInfo totalCost(String name, Iterator elementCosts) {
        // Decay is the largest single decay, not a sum. Example: costs (food 0, production 0.6,
        // services 0.4) and (0.2, 0.3, 0.5) give amount 2.0 and shares 0.1, 0.45 and 0.45.
        float food = 0;
        float resource = 0;
        float services = 0;
        float decay = 0;
        float amount = 0;
        while (elementCosts.hasNext()) {
            ElementCost next = (ElementCost) elementCosts.next();
            food += next.food;
            resource += next.production;
            services += next.services;
            float higherdecay = next.decay;
            decay = (higherdecay > decay)?higherdecay:decay;
            amount += next.food+next.services+next.production;
        }
        // An empty iterator or all-zero costs give null, and nothing is registered.
        if (amount == 0) {
            return null;
        }
        InfrastructureInfo result = new InfrastructureInfo(name, true, food/amount, resource/amount, services/amount, decay, amount);
        // register the new infrastructure info
        InfrastructureInfo.addToInfrastructureInfo(result);
        return result;
    }
    
    
}

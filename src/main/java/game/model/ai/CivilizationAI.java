/*
 * Decides where computer-run armies move. Each attitude holds a fixed table of nine weights. On
 * unitOrders it draws one weighted action and replaces the army's strategic orders with a single
 * movement order toward its own or an enemy's capital, city, army or force. A CivilizationAI holds
 * one attitude, either given or drawn at random at construction, and forwards unitOrders and
 * toString to it. The five attitude instances are shared static objects with no state of their
 * own.
 */
package game.model.ai;

import game.libraries.general.Rand;
import game.model.Civilization;
import game.model.military.Army;
import game.model.orders.MoveToCapital;
import game.model.orders.MoveToNearestArmy;
import game.model.orders.MoveToNearestCity;
import game.model.orders.MoveToNearestForce;
import game.model.orders.Order;

public class CivilizationAI
{

//----------------------------------------------------------------------
//  static data member functions
//----------------------------------------------------------------------

    public static interface MartialAttitude
    {
        /**
         * Gives the army new strategic orders, or leaves its current ones as they are when the
         * draw picks no action.
         */
        public void unitOrders(Army army);
    }

    private static abstract class AbstractMartialAttitude implements MartialAttitude
    {
        /**
         * Cancels first, then adds, so the army ends with only the new order; a null order leaves
         * its existing orders untouched.
         */
        private void addOrder(Army army, Order order)
        {
            if (order != null)
            {
                army.cancelStrategicOrders();
                army.addStrategicOrder(order);
            }
        }

        protected void gotoOwnCapital(Army army)
        {
            addOrder(army, new MoveToCapital(army)); 
        }

        protected void gotoOwnCity(Army army)
        {
            addOrder(army, new MoveToNearestCity(army));
        }

        protected void gotoOwnArmy(Army army)
        {
            addOrder(army, new MoveToNearestArmy(army));
        }

        protected void gotoOwnForce(Army army)
        {  
            addOrder(army, new MoveToNearestForce(army));
        }

        /**
         * findEnemy may return null; then no order is issued and the army keeps whatever orders it
         * had. The same holds for the other enemy targets below.
         */
        protected void gotoEnemyCapital(Army army)
        {
            Civilization civ = army.findEnemy();
            if (civ != null)
            {
                addOrder(army, new MoveToCapital(army, civ)); 
            }
        }

        protected void gotoEnemyCity(Army army)
        {
            Civilization civ = army.findEnemy();
            if (civ != null)
            {
                addOrder(army, new MoveToNearestCity(army, civ));
            }
        }

        protected void gotoEnemyArmy(Army army)
        {
            Civilization civ = army.findEnemy();
            if (civ != null)
            {
                addOrder(army, new MoveToNearestArmy(army, civ));
            }
        }

        protected void gotoEnemyForce(Army army)
        {  
            Civilization civ = army.findEnemy();
            if (civ != null)
            {
                addOrder(army, new MoveToNearestForce(army, civ));
            }
        }

        // Picks one of nine actions at random, weighted by probs:
        // own capital, own city, own army, own force, nothing,
        // enemy capital, enemy city, enemy army, enemy force.
        protected void order(Army army, int[] probs)
        {
            // The weights need not add to 100; each action's chance is its weight divided by this
            // total.
            int sum = 0;
            for (int ind = 0, count = probs.length; ind < count; ind++)
            {
                sum += probs[ind];
            }

            int rand = Rand.nextInt(sum);
            int ind = 0;
            // Cumulative thresholds. With the neutral table {5,10,5,10,40,0,0,20,5} the total is
            // 95 and the bounds are 5,15,20,30,70,70,70,90,95. A draw of 75 first falls below 90,
            // in the eighth slot, and calls gotoEnemyArmy. A zero weight repeats the previous
            // bound, so its slot can never be hit.
            int p = probs[ind++];

            if (rand < p)
            {
                gotoOwnCapital(army);
                return;
            }

            p = p + probs[ind++];
            if (rand < p)
            {
                gotoOwnCity(army);
                return;
            }

            p = p + probs[ind++];
            if (rand < p)
            {
                gotoOwnArmy(army);
                return;
            }

            p = p + probs[ind++];
            if (rand < p)
            {
                gotoOwnForce(army);
                return;
            }

            // Fifth slot: no action, and the army keeps its current orders.
            p = p + probs[ind++];
            if (rand < p)
            {
                return;
            }

            p = p + probs[ind++];
            if (rand < p)
            {
                gotoEnemyCapital(army);
                return;
            }

            p = p + probs[ind++];
            if (rand < p)
            {
                gotoEnemyCity(army);
                return;
            }

            p = p + probs[ind++];
            if (rand < p)
            {
                gotoEnemyArmy(army);
                return;
            }

            // Exactly nine weights are read in this fixed order, so every table must match the
            // slot order of these checks.
            p = p + probs[ind++];
            if (rand < p)
            {
                gotoEnemyForce(army);
                return;
            }

            // nothing
        }
    }

    public static class StonewallAttitude extends AbstractMartialAttitude
    {
        public void unitOrders(Army army)
        {
            // The total is 45 and all enemy weights are 0, so this attitude only stays put or
            // heads for friendly targets; the nearest own city has the best chance, 20 in 45.
            order(army, new int[] { 10, 20, 0, 5, 10, 0, 0, 0, 0 });
        }

        public String toString()
        {
            return "stonewall defence";
        }
    }

    public static class DefenceAttitude extends AbstractMartialAttitude
    {
        public void unitOrders(Army army)
        {
            // The total is 70; friendly moves dominate, with small weights for enemy cities and
            // armies.
            order(army, new int[] { 5, 20, 5, 10, 20, 0, 5, 5, 0 });
        }

        public String toString()
        {
            return "defend";
        }
    }

    public static class NeutralAttitude extends AbstractMartialAttitude
    {
        public void unitOrders(Army army)
        {
            // The total is 95; doing nothing is the most likely single outcome, 40 in 95.
            order(army, new int[] { 5, 10, 5, 10, 40, 0, 0, 20, 5 });
        }

        public String toString()
        {
            return "neutral stance";
        }
    }

    public static class AttackAttitude extends AbstractMartialAttitude
    {
        public void unitOrders(Army army)
        {
            // The total is 95; heading for the nearest enemy army has 50 in 95.
            order(army, new int[] { 0, 5, 0, 5, 10, 5, 10, 50, 10 });
        }

        public String toString()
        {
            return "attack";
        }
    }

    public static class BanzaiAttitude   extends AbstractMartialAttitude
    {
        public void unitOrders(Army army)
        {
            // The total is 100 and only the four enemy slots have weight, so every draw issues an
            // enemy order, provided an enemy is found.
            order(army, new int[] { 0, 0, 0, 0, 0, 10, 20, 50, 20 });
        }

        public String toString()
        {
            return "banzai attack";
        }
    }

    /**
     * Shared instances; every CivilizationAI given the same attitude uses the same object.
     */
    public static MartialAttitude STONEWALL = new StonewallAttitude();
    public static MartialAttitude DEFENCE   = new DefenceAttitude();
    public static MartialAttitude NEUTRAL   = new NeutralAttitude();
    public static MartialAttitude ATTACK    = new AttackAttitude();
    public static MartialAttitude BANZAI    = new BanzaiAttitude();

    public static MartialAttitude random()
    {
        // If Rand.nextInt(9) yields 0 to 8 evenly, the odds are STONEWALL 1/9, DEFENCE 1/9,
        // NEUTRAL 2/9, ATTACK 3/9 and BANZAI 2/9. The default case covers any other value.
        int ind       = Rand.nextInt(9); 
        switch (ind)
        {
            case 0: return STONEWALL;
            case 1: return DEFENCE;
            case 2: return NEUTRAL;
            case 3: return NEUTRAL;
            case 4: return ATTACK;
            case 5: return ATTACK;
            case 6: return ATTACK;
            case 7: return BANZAI;
            case 8: return BANZAI;
            default: return NEUTRAL;
        }
    }

//----------------------------------------------------------------------
//  data members
//----------------------------------------------------------------------

    private MartialAttitude martialAttitude = NEUTRAL;

    private Civilization civ;
    
//----------------------------------------------------------------------
//  ctor / dtor functions
//----------------------------------------------------------------------
    public CivilizationAI(Civilization _civ)
    {
        civ = _civ;
        // The attitude is drawn once here and stays for the life of this object.
        martialAttitude = random();
    }

    public CivilizationAI(Civilization _civ, MartialAttitude _martialAttitude)
    {
        civ = _civ;
        martialAttitude = _martialAttitude;
    }


//----------------------------------------------------------------------
//  misc member functions
//----------------------------------------------------------------------

    public void unitOrders(Army army)
    {
        // All decision logic lives in the attitude; this class only forwards.
        martialAttitude.unitOrders(army);
    }

    public String toString()
    {
        return martialAttitude.toString();
    }
}

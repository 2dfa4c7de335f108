/*
 * Shared base for economies owned by a government entity. Statistics come from asking the owner
 * for its sub-entities, taking each one's economy and summing the answers under named descriptors.
 * Labor, growth rates and average wages are derived from those sums. Each economy keeps its own
 * government order list, and the marginal cost of one order is found by pricing the orders with
 * and without it. It notifies observers on every notifyObservers call and refreshes any attached
 * info and orders windows at turn end.
 */
package game.model.econ;

import game.model.GovernmentEntity;
import game.view.econ.EconInfoFrame;
import game.view.econ.EconOrdersFrame;
import game.view.output.ErrorDisplay;
import game.view.output.Output;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;

/**
 * Base class for civ and province economies.  Economic statistics are
 * summed over each (vertical depth 1) sub-entity's Economy by the
 * top-level public methods:  
 * <ul><li>getEconomicInfo(String descriptor)</li>
 * <li>getEconomicSectorInfo(String sectorName, String descriptor)</li>
 * </ul> 
 *
 */

public abstract class Economy extends Observable {

  /**
   * Lies outside the 0 to 100 range that setTaxRate accepts, so it cannot collide with a rate set
   * through that method.
   */
  static final float TAX_RATE_NOT_SET = -497.3f; // unusual number to allow testing for this

  /**
   * Descriptor keys for getEconomicInfo and getEconomicSectorInfo; the base methods pass them
   * unchanged to each sub-economy.
   */
  public static final String ESTIMATED_TAX_REVENUES = "estimated tax revenues";
  public static final String PRODUCTION_TAX_BASE = "production tax base";
  public static final String PRODUCTION_TAX_BASE_LAST_TURN = "production tax base last turn";  
  public static final String LABOR_IN_SECTOR = "labor";
  public static final String AMOUNT_PRODUCED = "amount produced";
  public static final String AMOUNT_PRODUCED_LAST_TURN = "amount produced last turn";
  public static final String TOTAL_WAGES = "total wages";

  private GovtEconOrders econOrders =  new GovtEconOrders();
  protected float taxRate = TAX_RATE_NOT_SET;      // set by concrete subclasses

  public abstract float getTaxRate();
  abstract float executeGovtEconOrders(String testOrReal, String orderName);
  public abstract String getOwnerName();
  public abstract GovernmentEntity getOwningEntity();
  public abstract CivEconomy getCivEconomy();

    public void addAllPossibleOrders() {
     econOrders.addAllPossibleOrders(InfrastructureInfo.getAllInfrastructureNames());
  }

  public float executeGovtEconOrders(String testOrReal) {
    return executeGovtEconOrders(testOrReal,"ALL");
  }

  public void notifyGovernmentOrderInvalid() {
     Output.economics.println("*** warning, notifyGovernmentOrderInvalid doesnt do anything yet");
  }

  public void addGovtEconOrder(GovtEconOrder orderToAdd) {
    econOrders.addToOrders(orderToAdd);
  }

  public boolean removeGovtEconOrder(GovtEconOrder orderToRemove) {
    return econOrders.removeOrder(orderToRemove);
  }

  public void clearGovtEconOrders(){
    econOrders.clearGovtEconOrders();
  }

  public GovtEconOrders getGovtEconOrders() {
    return econOrders;
  }

  /**
   * Builds a new list on each call from the owner's current sub-entities, one economy per entity,
   * in the owner's iteration order.
   */
  public Iterator getAllSubEconomies() {
      ArrayList econList = new ArrayList();
           GovernmentEntity owner = getOwningEntity();
           Iterator iterator = owner.getAllSubEntities();
           while (iterator.hasNext()) {
                GovernmentEntity entity = (GovernmentEntity) iterator.next();
                econList.add(entity.getEconomy());
           }
      return econList.iterator();
  }

  /**
   * Recursive sum over the sub-economies; in this base version, an economy whose owner has no
   * sub-entities contributes 0.
   */
  public float getEconomicInfo(String descriptor) {
    float totalValue = 0;
    Iterator iter = getAllSubEconomies();
    while (iter.hasNext()) {
          Economy econ = (Economy) iter.next();
          totalValue += econ.getEconomicInfo(descriptor);
    }
    return totalValue;
  }

  public float getEconomicSectorInfo(String sectorName, String descriptor) {
    float totalValue = 0;
    Iterator iter = getAllSubEconomies();
    while (iter.hasNext()) {
          Economy econ = (Economy) iter.next();
          totalValue += econ.getEconomicSectorInfo(sectorName,descriptor);
    }
    return totalValue;
  }

  /**
   * Total labor is the LABOR_IN_SECTOR figure summed over every sector name in SectorInfo.
   */
  public float getLabor() {
    float labor = 0;
    Iterator iter = SectorInfo.getAllSectorNames();
    while(iter.hasNext()) {
      String s = (String) iter.next();
      labor += getEconomicSectorInfo(s,LABOR_IN_SECTOR);
    }
    return labor;
  }

   public float getEstimatedTaxIncomePerTurn() {
      return getEconomicInfo(ESTIMATED_TAX_REVENUES);
   }

   public float getGrowthRateInPercent() {
      float thisTurn = getEconomicInfo(PRODUCTION_TAX_BASE);
      float lastTurn = getEconomicInfo(PRODUCTION_TAX_BASE_LAST_TURN);
      // Adding 0.01 keeps a zero value last turn from causing a division by zero. For example, 110
      // this turn and 100 last turn give 10*100/100.01, about 10.0 percent.
      return (thisTurn - lastTurn)*100/(lastTurn+0.01f);
   }

   public float getProductionGrowthRateInPercent(String sectorName) {
      float thisTurn = getEconomicSectorInfo(sectorName,AMOUNT_PRODUCED);
      float lastTurn = getEconomicSectorInfo(sectorName,AMOUNT_PRODUCED_LAST_TURN);
      return (thisTurn - lastTurn)*100/(lastTurn+0.01f);
   }

   public float getAverageWages(String sectorName) {
      float totalWages = getEconomicSectorInfo(sectorName,TOTAL_WAGES);
      float totalLabor = getEconomicSectorInfo(sectorName,LABOR_IN_SECTOR);
      // For example, total wages of 500 over a labor force of 100 give 500/100.01, about 5.0. Zero
      // labor gives total wages times 100 instead of a division error.
      return totalWages/(totalLabor+0.01f);
   }

   public void setTaxRate(float r) {
      // Rates outside 0 to 100, and NaN, are ignored without notice and leave the old rate in
      // place.
      if ( (r >=0) && (r<=100)) taxRate = r;
   }

  public float calculateCostOfGovernmentPurchases() {
    return executeGovtEconOrders("test");
  }

  public float calculateCostOfGovernmentPurchases(String orderName) {
    return executeGovtEconOrders("test",orderName);
  }

  /**
   * The marginal cost is the test cost with the order minus the test cost after removing it. The
   * order is put back only if it was actually there; otherwise a warning is shown and the list
   * stays unchanged.
   */
  public float calculateMarginalCostOfGovernmentOrder(GovtEconOrder order) {
    boolean orderWasHere = true;
    float costIncludingOrder = executeGovtEconOrders("test",order.getOrderName());

    if (!removeGovtEconOrder(order)) {
      orderWasHere = false;
      ErrorDisplay.warn("Economy: Order wasn't here: " + order.toString());
    }
    float costWithoutOrder = executeGovtEconOrders("test",order.getOrderName());

    if (orderWasHere) addGovtEconOrder(order);

    return costIncludingOrder - costWithoutOrder;
  }

  public void econTurnCompleted() {
    updateFrames();
  }

  /**
   * Calls setChanged first because java.util.Observable notifies only when its changed flag is
   * set, so every call here reaches the observers.
   */
  public void notifyObservers(Object data) {
      setChanged();
      super.notifyObservers(data);
  }

  private EconInfoFrame economyInfoFrame = null;
  public void setEconomyInfoFrame(EconInfoFrame value) {economyInfoFrame=value;}

  private EconOrdersFrame economyOrdersFrame = null;
  public void setEconomyOrdersFrame(EconOrdersFrame value) {economyOrdersFrame=value;}

  /**
   * Closes any open info and orders windows and drops the references to them; setClosed can throw
   * PropertyVetoException, which is only reported as a warning.
   */
  public void removeFrames() {
     try {
       if (economyInfoFrame != null) {
            economyInfoFrame.setClosed(true);
            economyInfoFrame = null;
       }
       if (economyOrdersFrame != null) {
           economyOrdersFrame.setClosed(true);
           economyOrdersFrame = null;
       }
     } catch (PropertyVetoException e) {
        ErrorDisplay.warn("Error cannot occur " + e);
     }
  }

  /**
   * Runs at each turn end through econTurnCompleted: a window that is already closed is forgotten,
   * and an open one is refreshed.
   */
  private void updateFrames() {
      if (economyOrdersFrame != null){
        if( economyOrdersFrame.isClosed()) {
            economyOrdersFrame = null;
        } else {
            economyOrdersFrame.updateAll();
        }
      }
      if (economyInfoFrame != null ) {
         if (economyInfoFrame.isClosed()) {
             economyInfoFrame = null;
         } else {
             economyInfoFrame.updateAll();
         }
      }
  }

}

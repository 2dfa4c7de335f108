/*
 * Economy for a whole civilization: it answers owner and tax queries itself and passes government
 * economic orders down to each province's economy, adding up their costs. Statistics queries use
 * the inherited Economy methods, which sum over the civilization's sub-entities.
 */
package game.model.econ;

import game.model.Civilization;
import game.model.GovernmentEntity;
import game.model.Province;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

/**
 * civilization-level economy
 *
 */
public class CivEconomy extends Economy implements Observer  {
   private Civilization civ;
   private EconStats econStats;
   private HashMap sectorStats = new HashMap();
   private PublicSector publicSector;

   public CivEconomy(Civilization civ) {
      this.civ = civ;
      econStats = new EconStats();
      // Replaces the base class's not-set marker with a 10 percent rate; setTaxRate later accepts
      // only 0 to 100.
      taxRate = 10;
   }


   public Iterator getAllSectorStats() {
      return sectorStats.values().iterator();
   }

   public Civilization getCiv() {return civ;}

   public GovernmentEntity getOwningEntity() {
      return getCiv();
   }

   public String getOwnerName() {
      return civ.getName();
   }

   public CivEconomy getCivEconomy() {
      return this;
   }

   public float getTaxRate() {
      return taxRate;
   }

   public void update(Observable o, Object arg) {
   }

   /**
    * Passes testOrReal and orderName unchanged to every province economy and returns the sum of
    * their costs, so a civilization with no provinces costs 0.
    */
   public float executeGovtEconOrders(String testOrReal, String orderName) {
     float cost = 0;
     Iterator it = civ.getAllCivProvinces();
     while (it.hasNext()) {
       Province prov = (Province) it.next();
       cost += prov.getProvEconomy().executeGovtEconOrders(testOrReal, orderName);
     }
     return cost;   
   }

   
}

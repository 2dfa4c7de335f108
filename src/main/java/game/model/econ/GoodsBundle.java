/*
 * Collects quantities of goods keyed by good name, with at most one GoodAndAmount per name: adding
 * a good that is already present increases the stored amount instead of creating a second entry.
 * toString lists each good on its own line.
 */
package game.model.econ;

import java.util.HashMap;
import java.util.Iterator;

public class GoodsBundle {

  /**
   * a HashMap of  GoodAndAmount keyed by GoodAndAmount.getGoodName();
   */
  private HashMap theBundle = new HashMap();


  public GoodsBundle() {
  }

  public String toString() {
    StringBuffer str = new StringBuffer();
    Iterator iter =  getAllGoodsAndAmountInBundle();
    while (iter.hasNext()) {
      GoodAndAmount tempGoodAndAmount = (GoodAndAmount) iter.next();
      str.append(tempGoodAndAmount.toString() + "\r\n");
    }
    return str.toString();
  }

  /**
   * @return an Iterator over the GoodAndAmounts
   */
  Iterator getAllGoodsAndAmountInBundle() {
    return theBundle.values().iterator();
  }

  /**
   * @return an Iterator over the Strings - the keys of which GoodAndAmounts are in THIS bundle
   */
  Iterator getAllGoodNamesInBundle() {
    return theBundle.keySet().iterator();
  }

  boolean hasGood(String _goodName) {
    return (GoodAndAmount) theBundle.get(_goodName) != null? true:false;
  }

  /**
   * When the name is already present, the incoming amount is folded into the stored object and the
   * incoming object is not kept. Otherwise that very object is stored, so later changes to it show
   * up in the bundle.
   */
  void addToBundle(GoodAndAmount goodAndAmount) {
    if (hasGood(goodAndAmount.getGoodName())) {
      addToBundle(goodAndAmount.getGoodName(),goodAndAmount.getAmount());
    } else {
      theBundle.put(goodAndAmount.getGoodName() , goodAndAmount);
    }
  }

  /**
   * For a new name, a GoodAndAmount is created. If GoodsInfo does not know the name, that object
   * carries "None", so the amount 0 is stored or added under the key "None".
   */
  void addToBundle(String goodName, float goodAmount) {
    if (hasGood(goodName)) {
      getGoodAndAmount(goodName).addToAmount(goodAmount);
    } else {
      GoodAndAmount goodAndAmount = new GoodAndAmount(goodName,goodAmount);
      addToBundle(goodAndAmount);
    }
  }

  GoodAndAmount getGoodAndAmount(String _goodName) {
    return (GoodAndAmount) theBundle.get(_goodName);
  }

  /**
   * Returns 0 for a good that is not in the bundle, where getGoodAndAmount would return null.
   */
  float getAmountOfGood(String _goodName) {
    GoodAndAmount goodAndAmount = (GoodAndAmount) theBundle.get(_goodName);
    if (goodAndAmount == null) return 0f;
    return goodAndAmount.getAmount();
  }

}

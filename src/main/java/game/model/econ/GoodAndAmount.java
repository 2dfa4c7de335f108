/*
 * Pairs a good name with a quantity. The constructor accepts only goods known to GoodsInfo; for an
 * unknown name it prints an error and keeps the defaults "None" and 0.
 */
package game.model.econ;

import game.view.output.Output;

public class GoodAndAmount {

  String goodName = "None";
  float amount = 0;

  public GoodAndAmount(String _goodName, float _amount) {
    if (GoodsInfo.goodExists(_goodName)) {
      goodName = _goodName;
      amount = _amount;
    } else {
      Output.economics.println("Error: in AmountOfGoodConstructor -- Good of name " + _goodName + " does not exist ");
    }
  }

  String getGoodName(){
    return goodName;
  }

  float getAmount() {
    return amount;
  }

  float addToAmount(float additional) {
    amount += additional;
    return amount;
  }

  public String toString(){
    return goodName + ": " + amount;
  }

}

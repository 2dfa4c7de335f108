/*
 * Holds one fixed set of three prices for food, manufactured goods and services, set once by the
 * constructor and read only through package-private getters, so only code in game.model.econ can
 * read them.
 */
package game.model.econ;

public class BasicPrices {

  private float foodPrice;             
  private float mfgGoodsPrice;         
  private float servicesPrice;         

  public BasicPrices(float _foodPrice, float _mfgGoodsPrice, float _servicesPrice) {
    initData(_foodPrice, _mfgGoodsPrice, _servicesPrice);
  }

  private void initData(float _foodPrice, float _mfgGoodsPrice, float _servicesPrice) {
    foodPrice = _foodPrice;
    mfgGoodsPrice = _mfgGoodsPrice;
    servicesPrice = _servicesPrice;
  }

  float getFoodPrice() {
    return foodPrice;
  }

  float getMfgGoodsPrice() {
    return mfgGoodsPrice;
  }

  float getServicesPrice() {
    return servicesPrice;
  }

}

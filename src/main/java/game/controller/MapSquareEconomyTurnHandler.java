package game.controller;

import game.model.econ.MapSquareEconomy;
import game.model.mapsquares.MapSquare;

/** the purpose of this class right now is just to tie all the aspects of an 
 economic turn for a single map square into one call, rather than calling every
 subroutine separately for every map square. */
public class MapSquareEconomyTurnHandler
{
  private MapSquare sq;
  public MapSquareEconomyTurnHandler(MapSquare m)
  {
    initData(m);
  }

  private void initData(MapSquare m)
  {
    sq = m;
  }

  /** Carries out a single economics turn for the map square associated with this
   * instance of MapSquareEconomyTurnHandler.
   * 
   * ***NOTE that the excludedObject object passed into oneTurn()
   * allows exclusion of an object from this turn: if it equals this map square,
   * the turn is skipped. */
  public void oneTurn()
  {
    oneTurn(null);
  }

  /**
   * equals is used against the square, so any object equal to it skips the whole turn; null never
   * skips.
   */
  public void oneTurn(Object excludedObject)
  {
    // do we have something to exclude, and is it us?
    if (excludedObject!=null && excludedObject.equals(sq))
      return;

    // get the map square's economy object and run a turn
    MapSquareEconomy econ=sq.getMapSquareEconomy();
    // These steps run in a fixed order ending with econTurnCompleted, so any new step belongs
    // before that call.
    econ.calculateProductionInAllSectors();
    econ.calculateInitialTaxBase();
    econ.collectTaxesAndMakeGovtPurchases();
    econ.setFinalPricesAndConvertSpecials();
    econ.calculateConsumptionAndInvestment();
    econ.econTurnCompleted() ;
  }
}

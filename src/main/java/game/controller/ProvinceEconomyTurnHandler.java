package game.controller;

import game.model.Province;
import game.model.mapsquares.MapSquare;

import java.util.Iterator;

/** The purpose of this class is to execute one economics turn
 of a Province: the turns of all its map squares, followed by the
 province economy's own end of turn steps. */
public class ProvinceEconomyTurnHandler
{
  private Province theProv;
  public ProvinceEconomyTurnHandler(Province p)
  {
    initData(p);
  }

  private void initData(Province p)
  {
    theProv = p;
  }


  /** calls a turn of MapSquareEconomy for every MapSquare in the prov,
   * then finishes the turn of the ProvinceEconomy for this province.
   * ***NOTE that the excludedObject object passed into oneTurn()
   * is used to allow exclusion of an object from this turn: if it equals
   * this province, or one of its map squares, that part of the turn is skipped. */
  public void oneTurn()
  {
    oneTurn(null);
  }
  /**
   * An excluded province skips both its squares and its province economy steps.
   */
  public void oneTurn(Object excludedObject)
  {
    // do we have something to exclude, and is it us?? If so, return now.
    if (excludedObject!=null && excludedObject.equals(theProv))
      return;
    // run a turn on every map square in the province
    Iterator it = theProv.getAllMapSquares();
    while (it.hasNext())
    {
      MapSquare sq = (MapSquare)it.next();
      MapSquareEconomyTurnHandler econ=new MapSquareEconomyTurnHandler(sq);
      // excludedObject is passed on so a single square can be skipped while the others and the
      // province steps still run.
      econ.oneTurn(excludedObject);
    }

    // check if military continuous production is scheduled (distributed build)
    theProv.getProvEconomy().checkForDistributedMilitaryBuild();

    // let the provEcon close up shop
    theProv.getProvEconomy().econTurnCompleted();
  }
}

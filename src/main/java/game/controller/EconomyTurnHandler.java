/*
 * Runs one economic turn for a civilization by handing each of its provinces to a
 * ProvinceEconomyTurnHandler, then marks the civilization economy's turn completed.
 */
package game.controller;

import game.model.Civilization;
import game.model.Province;

import java.util.Iterator;

/**
 * Handle turns of all economies in a single civilization
 */
public class EconomyTurnHandler {

    private Civilization civ;


public EconomyTurnHandler (Civilization _civ) {
	initData(_civ);
}

//===========================================================================
// Constructor setup
//===========================================================================


private void initData (Civilization _civ) {
	civ = _civ;
}

public void oneTurn () {
	oneTurn(null);
}

public void oneTurn (Object excludedObject) {
    // If excludedObject equals this civilization, the whole turn is skipped; otherwise
    // excludedObject is passed on to every province handler.
    if (excludedObject != null && excludedObject.equals(civ))
        return;
    Iterator it = civ.getAllProvinces();
    while (it.hasNext()) {
        Province p = (Province) it.next();
        new ProvinceEconomyTurnHandler(p).oneTurn(excludedObject);
    }
    civ.getCivEconomy().econTurnCompleted();
}

}

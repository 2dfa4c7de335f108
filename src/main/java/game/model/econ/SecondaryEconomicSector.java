package game.model.econ;

/**
 * This class represents a sector that uses a resource infrastructure item or
 * another good as an input.... It is calculated after the 'normal' sectors
 * because its production depends upon their amount of produced goods.
 * <p>
 * Primary sectors including the Resource sector, which does not require an
 * input.
 * <p>
 * Sectors that use An input of a good must be a secondar sector
 */
public class SecondaryEconomicSector extends EconomicSector {

	private String nameOfGoodUsedAsInput;

	private float valueOfGoodUsedAsInput;

	private Infrastructure infraForInputGoodStorage;

	public SecondaryEconomicSector(EconomicSector tempSector,
			String _nameOfGoodUsedAsInput, double _valueOfGoodUsedAsInput, Infrastructure _infraForInputGoodStorage) {
		// Takes the economy, labor, tech factors and name from the given sector.
		super(tempSector.econ, tempSector.getLabor(), tempSector
				.getTechFactorA(), tempSector.idealTechFactor, tempSector
				.getSecName());
		nameOfGoodUsedAsInput = _nameOfGoodUsedAsInput;
		valueOfGoodUsedAsInput = (float) _valueOfGoodUsedAsInput;
		infraForInputGoodStorage = _infraForInputGoodStorage;
	}

	public float getResource() {
		// The inverse of the techFactor scaling in registerUseOfResourcesOrSites.
		return valueOfGoodUsedAsInput / techFactor;
	}

	/**
	 * 
	 * @param finalPrice
	 * @return the final price minus the input cost per unit produced
	 */
	float calculateIncomePerUnitProduced(float finalPrice) {
		// The input cost is spread over this turn's output: a price of 5, an input value of 20 and
		// an output of 10 give 3. Zero output makes the result infinite.
		return finalPrice - valueOfGoodUsedAsInput
				/ econ.getAmountProduced(sectorName);
	}

	/**
	 * Call every cycle to take amtOfResource and use from Resources
	 */
	void registerUseOfResourcesOrSites(float amtOfResource) {
		// registers the amount of resources used for doing this
		infraForInputGoodStorage.addToValue(-amtOfResource * techFactor);
	}

	/**
	 * Called after wage and On-Resources return have been calculated
	 */
	void purchaseNextTurnsInputs() {
		float amountPurchased = econ
				.getAmountAvailableOfGood(nameOfGoodUsedAsInput);
		// The input value becomes the cost of everything available of the input good, replacing
		// last turn's value. The storage receives the units.
		valueOfGoodUsedAsInput = econ.getCostToBuy(amountPurchased,
				nameOfGoodUsedAsInput);
		infraForInputGoodStorage.addToValue(amountPurchased);
	}

	public String toString() {
		return "Secondary Sector - " + super.toString();
	}

}

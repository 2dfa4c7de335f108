/*
 * Works out how much kapital can be added while its payoff rate stays at or above a required rate,
 * using the sector's kapital exponent and scaling the result by the inherited value.
 */
package game.model.econ;

public class InfrastructureForKapital extends Infrastructure{

    public InfrastructureForKapital(String infraInfoName, double valVendor, MapSquareEconomy locSecEcon){
        super(infraInfoName,valVendor,locSecEcon);
    }

    public float getMaxUnitsToBuyWhileAchievingPayoffRate(float rateNeeded, BasicPrices prices, float valuePerTurn, float benefitFraction, MapSquareEconomy econ) {
        float payoffRate=getPayoffRate(prices,valuePerTurn,benefitFraction);

        //solves ((rateNeeded+1)/(payoffRate+1))^(1/(A-1)) - 1 for the fraction of current kapital to add,
        //where A is the sector's kapital exponent
        String sectorName=SectorInfo.getSectorNameFromInfraName(infraName);
        float kapitalExponent=SectorInfo.getKapitalExponent(sectorName, econ.getEconSector(sectorName).getTechFactorA());
        // For example, with rateNeeded 0.1, payoffRate 0.21 and exponent 0.5, the ratio is
        // 1.1/1.21 and the power is -2, so tempVariable is 1.21 and the result is 0.21 times
        // value.
        float tempVariable=(float)Math.pow((rateNeeded+1)/(payoffRate+1), 1/(kapitalExponent-1));
        return (tempVariable-1)*value;
    }
}

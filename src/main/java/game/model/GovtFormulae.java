package game.model;

/**
 * The idea is to place here all the formulas
 * that are used to generate preference numbers from other data, e.g. getPeoplesTaxRatePref()
 * which looks at the values of various cultural attributes and returns a desired tax rate.  That way values won't be
 * hard-coded.  This will remove most of the work from my class structure, and be an artificial intelligence function
 * for the computer.
 * This is very complicated, and might drastically change as I start implementing things.
 * The methods should eventually accept data objects (except perhaps a string that indicates which entity is being
 * addressed) and not primitive types.
 */
public class GovtFormulae
{
  // tax rates
  public int getPeoplesTaxRatePref(CulturalAttributes culture) {
    // Fixed value. The culture argument is not read, and likewise for the other two tax
    // preferences.
    int p = 20;
    return p;
  }

  public int getCapitolTaxRatePref(CulturalAttributes culture) {
    int c = 10;
    return c;
  }

  public int getReligionTaxRatePref(Religion religion) {
    int r = 50;
    return r;
  }

  // ethnic discrimination
  public int getPeoplesEDPref(CulturalAttributes culture){
    /*
     * <how much discrimination due to disNationality does an ethnic groups prefer>
     * <fascist regimes prefer alot, communist none>
     * this is determined by looking at the CulturalAttributes of the ethnicgroup
     */
    int p = (1/(1+Math.abs(5-((culture.getNationalism()/10)))))+((100-culture.getEthnicTolerance())/10);
    // All arithmetic here is integer. The first term is 1 only for nationalism 50-59 and 0 for any
    // other. The second term drops by 1 for every 10 points of ethnic tolerance. Defaults of 50 and
    // 50 give 1 + 5 = 6, and tolerance 100 with nationalism 50 gives 1 + 0 = 1.
    return p;
  }

  public int getCapitalEDPref(CulturalAttributes culture) {
    /*
     * <how much discrimination due to disNationality does an ethnic groups prefer>
     * <fascist regimes prefer alot, communist none>
     * this is determined by looking at the CulturalAttributes of the ethnicgroup
     *
     */
    int c = (1/(1+Math.abs(5-((culture.getNationalism()/10)))))+((100-culture.getEthnicTolerance())/10);
    // Same expression as getPeoplesEDPref.
    return c;
  }

  public int getReligionEDPref(Religion religion) {
    /*
     * <how much discrimination due to disNationality does an ethnic groups prefer>
     * <fascist regimes prefer alot, communist none>
     * this is determined by looking at the CulturalAttributes of the ethnicgroup
     *
     */
    int r = (1/(1+Math.abs(5-((religion.getNationalism()/10)))))+((100-religion.getEthnicTolerance())/10);
    // Same expression, read from the religion's attributes.
    return r;
  }

  // religious discrimination
  public int getPeoplesRDPref(CulturalAttributes culture){
    /*
     * <how much religious discrimination does an ethnic groups prefer>
     * <fascist regimes prefer alot, communist none>
     * <values can range from 0-5
     * this is determined by looking at the CulturalAttributes of the ethnicgroup
     */
    int p = ((100-culture.getReligiousTolerance())*5)/100;
    // Maps 100 - tolerance onto 0-5 with truncation. Tolerance 50 gives 250/100 = 2, tolerance 0
    // gives 5, and any tolerance above 80 gives 0.
    return p;
  }
  public int getCapitolRDPref(CulturalAttributes culture) {
    /*
     * <how much religious discrimination does a capitol prefer
     * <fascist regimes prefer alot, communist none>
     * <values can range from 0-5
     * this is determined by looking at the CulturalAttributes of the ethnicgroup
     */
    int c = ((100-culture.getReligiousTolerance())*5)/100;
    // Same expression as getPeoplesRDPref.
    return c;
  }
  public int getReligionRDPref(Religion religion) {
    /*
     * how much discrimination does the religion caller prefer
     * scale of 0-5
     */
    int r = ((100-religion.getReligiousTolerance())*5)/100;
    return r;
  }

  // civil rights
  public int getPeoplesCRPref(CulturalAttributes culture){
    /*
     * <how much civil rights does an ethnic groups prefer>
     * <liberal cultures prefer alot, fascist cultures none>
     */
    int p = culture.getIndividualism();
    // Individualism is used as it stands, so the default culture gives 50.
    return p;
  }

  public int getCapitolCRPref(CulturalAttributes culture) {
    /*
     * <how much civil rights does the capitol prefer>
     * <liberal cultures prefer alot, fascist cultures none>
     */
    int c = culture.getIndividualism();
    return c;
  }

  public int getReligionCRPref(Religion religion) {
    /*
     * <how much civil rights does the religion prefer>
     * <liberal cultures prefer alot, fascist cultures none>
     */
    int r = religion.getIndividualism();
    return r;
  }

  // private property
  public int getPeoplesPPPref(CulturalAttributes culture){
    /*
     * <how much privatization does an ethnic groups prefer>
     * <individualist, industrialized and diverse cultures prefer total privacy,
     * traditionalist, slave and aggressive cultures prefer none, communist societies prefer none too>
     */
    int p = (1/(1+Math.abs(5-((culture.getNationalism()/10)))))+((100-culture.getEthnicTolerance())/10);
    // Same expression as getPeoplesEDPref, so the default culture gives 6.
    return p;
  }
  public int getCapitolPPPref(CulturalAttributes culture) {
    /*
     * <how much privatization does a province capitol prefer>
     * <individualist, industrialized and diverse cultures prefer total privacy,
     * traditionalist, slave and aggressive cultures prefer none, communist societies prefer none too>
     */
    int c = (1/(1+Math.abs(5-((culture.getNationalism()/10)))))+((100-culture.getEthnicTolerance())/10);
    return c;
  }
  public int getReligionPPPref(Religion religion) {
    /*
     * <how much privatization does the religion prefer>
     * <individualist, industrialized and diverse cultures prefer total privacy,
     * traditionalist, slave and aggressive cultures prefer none, communist societies prefer none too>
     */
    int r = (1/(1+Math.abs(5-((religion.getNationalism()/10)))))+((100-religion.getEthnicTolerance())/10);
    return r;
  }

  // slavery
  public int getPeoplesSlaveryPref(CulturalAttributes culture){
    /*
     * <does the ethnic group's culture encourage slavery>
     * <this is determined by looking at the cultural attribute values of the ethnic groups culture>
     * slavery rate is based off of % of the population is slaves
     * cultures with low ethnic tolerance and low asceticism prefer more slavery
     */
    int p = (int)Math.round(2*Math.sqrt(((100-culture.getEthnicTolerance())*(100-culture.getAsceticism()))/1000));
    // The product is divided by 1000 in integers before the square root, so the result moves in
    // steps. Defaults of 50 and 50 give 2500/1000 = 2, sqrt 1.41, times 2 is 2.83, rounded to 3.
    // Both attributes at 0 give 10, 6.32, so 6. Any product under 1000 gives 0.
    return p;
  }

  public int getCapitolSlaveryPref(CulturalAttributes culture) {
    /*
     * <does the capitol's culture encourage slavery>
     * <this is determined by looking at the cultural attribute values of the capitols culture>
     * slavery rate is based off of % of the population is slaves
     * cultures with low ethnic tolerance and low asceticism prefer more slavery
     * with slightly more interest than the average populace might have
     */
    int c = (int)Math.round((2.4 * Math.sqrt(((100-culture.getEthnicTolerance())*(100-culture.getAsceticism()))/1000)));
    // Same inputs with a factor of 2.4. Defaults give 3.39, rounded to 3, and the maximum is 7.59,
    // rounded to 8.
    return c;
  }

  public int getReligionSlaveryPref(Religion religion) {
    /*
     * <does the religion encourage slavery>
     * <this is determined by looking at the attribute values of the religion>
     * slavery rate is based off of % of the population is slaves
     * religions with low ethnic tolerance and low asceticism prefer more slavery
     */
    int r = (int)(2 * Math.sqrt(((100-religion.getEthnicTolerance())*(100-religion.getAsceticism()))/1000));
    // Truncates instead of rounding, so the defaults give 2 where getPeoplesSlaveryPref gives 3.
    // The maximum is 6.
    return r;
  }

  // economic planning
  public int getPeoplesEPPref(CulturalAttributes culture){
    /*
     * <does the ethnic group's culture encourage gov't control of the economy>
     * <this is determined by looking at the cultural attribute values of the ethnic groups culture>
     */
    int p = (1/(1+Math.abs(5-((culture.getNationalism()/10)))))+((100-culture.getEthnicTolerance())/10);
    // Same expression as getPeoplesEDPref, so the default culture gives 6.
    return p;
  }
  public int getCapitolEPPref(CulturalAttributes culture) {
    /*
     * <does the capitol's culture encourage gov't control of the economy>
     * <this is determined by looking at the cultural attribute values of the capitols culture>
     */
    int c = (1/(1+Math.abs(5-((culture.getNationalism()/10)))))+((100-culture.getEthnicTolerance())/10);
    return c;
  }

  public int getReligionEPPref(Religion religion) {
    /*
     * <does the religion encourage gov't control of the economy>
     * <this is determined by looking at the attribute values of the religion>
     */
    int r = (1/(1+Math.abs(5-((religion.getNationalism()/10)))))+((100-religion.getEthnicTolerance())/10);
    return r;
  }

  // social policy
  public int getPeoplesSPPref(CulturalAttributes culture){
    /*
     * <does the ethnic group's culture encourage a liberal society>
     * <this is determined by looking at the cultural attribute values of the ethnic groups culture>
     */
    int p = (1/(1+Math.abs(5-((culture.getNationalism()/10)))))+((100-culture.getEthnicTolerance())/10);
    // Same expression as getPeoplesEDPref, so the default culture gives 6.
    return p;
  }

  public int getCapitolSPPref(CulturalAttributes culture) {
    /*
     * <does the capitol's culture encourage a liberal society>
     * <this is determined by looking at the cultural attribute values of the capitols culture>
     */
    int c = (1/(1+Math.abs(5-((culture.getNationalism()/10)))))+((100-culture.getEthnicTolerance())/10);
    return c;
  }

  public int getReligionSPPref(Religion religion) {
    /*
     * <does the religion's culture encourage a liberal society>
     * <this is determined by looking at the cultural attribute values of the religions culture>
     */
    int r = (1/(1+Math.abs(5-((religion.getNationalism()/10)))))+((100-religion.getEthnicTolerance())/10);
    return r;
  }

  // foreign policy
  public int getPeoplesFPPref(CulturalAttributes culture){
    /*
     * <does the ethnic group's culture encourage a war-like foreign policy>
     * <this is determined by looking at the cultural attribute values of the ethnic groups culture>
     * values from 0-100
     */

    int p = culture.getAggressiveness();
    // Aggressiveness passes through unchanged. The setter does not clamp, so keeping it within
    // 0-100 is up to the caller.
    return p;
  }
  public int getCapitolFPPref(CulturalAttributes culture) {
    /*
     * <does the capitol's culture encourage a war-like foreign policy>
     * <this is determined by looking at the cultural attribute values of the capitol's culture>
     * values from 0-100
     */

    int c = culture.getAggressiveness();
    return c;
  }

  public int getReligionFPPref(Religion religion) {
    /*
     * <does the religion's culture encourage a war-like foreign policy>
     * <this is determined by looking at the cultural attribute values of the religions culture>
     * values from 0-100
     */

    int r = religion.getAggressiveness();
    return r;
  }
}

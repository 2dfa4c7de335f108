package game.model;

/**
 * This class represents the government policies in power currently for a province.  It only includes the basic
 * structure, and the actual "meat" of the policies (i.e. the details of tax law, voting rights, etc.) are encoded
 * by other classes.  To change a policy you must change it in this class directly (which has a setting for each of the
 * policies), however the effects of these policies are based on the contents of the other classes.
 */
public class GovernmentPolicies
{
  /**
   * Setters store any int as given; no range is enforced on any policy.
   */
  private int tax_rate;

  private int civil_rights;

  private int ethnic_discrimination;
  private int religious_discrimination;
  private int slavery;
  private int private_property;

  private int economic_planning; // from hands-off to total government control

  private int social_policy; // from liberal, progressive to reactionary, retrograde

  private int foreign_policy; // from pacifist to warmonger

  private PoliticalStructure political_structure;

  public GovernmentPolicies() {
    initData();
  }
  /**
   * Defaults are tax 20, civil rights 50, ethnic and religious discrimination 5 and 3, slavery 1,
   * and 50 for property, planning, social and foreign policy. The people's tax preference in
   * GovtFormulae also returns 20.
   */
  private void initData()
  {
    // Each GovernmentPolicies gets its own PoliticalStructure. setPoliticalStructure replaces it.
    political_structure = new PoliticalStructure();

    // these aren't good values necessarily
    tax_rate = 20;
    civil_rights = 50;
    ethnic_discrimination = 5;
    religious_discrimination = 3;
    slavery = 1;
    private_property = 50;
    economic_planning = 50;
    social_policy = 50;
    foreign_policy = 50;
  }

  // tax rate
  public void setTaxRate(int r) { tax_rate = r; }
  public int getTaxRate() { return tax_rate; }

  // civil rights
  public void setCivilRights(int r) { civil_rights = r; }
  public int getCivilRights() { return civil_rights; }

  // ethnic discrimination
  public void setEthnicDiscrimination(int d) { ethnic_discrimination = d; }
  public int getEthnicDiscrimination() { return ethnic_discrimination; }

  // religious discrimination
  public void setReligiousDiscrimination(int d) { religious_discrimination = d; }
  public int getReligiousDiscrimination() { return religious_discrimination; }

  // slavery
  public void setSlavery(int s) { slavery = s; }
  public int getSlavery() { return slavery; }

  // private property
  public void setPrivateProperty(int p) { private_property = p; }
  public int getPrivateProperty() { return private_property; }

  // economic planning
  public void setEconomicPlanning(int p) { economic_planning = p; }
  public int getEconomicPlanning() { return economic_planning; }

  // social policy
  public void setSocialPolicy(int p) { social_policy = p; }
  public int getSocialPolicy() { return social_policy; }

  // foreign policy
  public void setForeignPolicy(int p) { foreign_policy = p; }
  public int getForeignPolicy() { return foreign_policy; }

  // political structure
  public void setPoliticalStructure(PoliticalStructure ps) { political_structure = ps; }
  public PoliticalStructure getPoliticalStructure() { return political_structure; }
}

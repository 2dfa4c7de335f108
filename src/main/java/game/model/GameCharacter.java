package game.model;

/**
 * This class represents a person.  Very simple for now
 * character.  Should eventually be smooshed together
 * with the Character class from rpg.
 */
public class GameCharacter {
    private String name;
    /**
     * New characters start at age 17.
     */
    private int age = 17;
    private EthnicGroup ethnicity;

    private RulerGovernmentPref govt_pref;

    public GameCharacter(String n) {
        name = n;
        // Each character gets its own RulerGovernmentPref. Ethnicity stays null until setEthnicity
        // is called.
        govt_pref = new RulerGovernmentPref();
    }

    public String getName() {
        return (name);
    }

    // age
    public void setAge(int a) {
        age = a;
    }

    public int getAge() {
        return age;
    }

    // government prefs
    public void setGovtPref(RulerGovernmentPref p) {
        govt_pref = p;
    }

    public RulerGovernmentPref getGovtPref() {
        return govt_pref;
    }

    // ethnicity
    public void setEthnicity(EthnicGroup g) {
        ethnicity = g;
    }

    public EthnicGroup getEthnicity() {
        return ethnicity;
    }

    public String toString() {
        return name;
    }
}

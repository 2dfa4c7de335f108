package game.model.tech;

/**
 * This class represents a tag. In our scheme of things,
 * a tag "belongs to" one of the many possible major branches 
 * that technologies can fall into, such as agriculture, military,
 * etc.	This class contains static string names
 * that are the names of the branches of tech.
 * <p>
 * Also, a tag can have a "weight". This is an unusual name for what tags
 * do.	So, for example, the Astronomy technology might have a tag
 * with the name "Math" and a weight of 5 to show that half of the tag
 * "Math" is associated whit Astronomy.	This is necessary
 * so that the right tags, tholds, and tech boases can be
 * given out appropriately.
 * <p>
 * We're just trying to describe how
 * tech should work.	In particular, we need to decide if a "hierarchical"	
 * system of tags should exist or not.	For example, I'd say that
 * "machine guns" should definitely have a weight of 10 in the "Military"
 * tag, but wht about the "Infrastructure" tag or the "Production" tag?
 * Tht is because for producing machine gun rounds we need to produce
 * the rounds and the gun, but what about the factory that produces the rounds
 * and the fixed artillery that supports the machine gun. One idea is
 * that all tags should have "parent tags" such that the "Mathematics"
 * tag could have the "Science" parent tag. A "Science" tag could have
 * a "natural world" and a "social science" tag as a parent too his maybe
 * goes too far, but it doesn't seem too far out of the question.
 * <p>
 * The variables in this class are:
 * <UL>
 * <LI>name
 * <LI>weight
 * </UL>
 * <p>
 * 
 */
public class Tag {

	/**
	 * These strings serve as tag names and so as keys in Tags; changing the text changes the key,
	 * and a lookup with the old text no longer matches.
	 */
	public static final String AGRICULTURE = "Agriculture",
	ECOLOGY = "Disaster Prevention and Ecology",
	EDUCATION = "Education",
	ECONOMICS = "Cash Flow and Economics",
	MOVEMENT = "Exploration/Movement/Mobile Communication",	
	GOVERNMENT = "Government and Politics",
	HAPPINESS = "Happiness and Social Control",
	HEALTH = "Health",
	INFRASTRUCTURE = "Infrastructure/Fixed Communication",
	MILITARY = "Military",
	PRODUCTION = "Production",
	PROSPECTING = "Prospecting and Extraction",
	SCIENCE = "Pure Science",
	PHILOSOPHY = "Religion and Philosophy",
	LIVING = "Standard of Living";
	
	private String name; // the name of this Tag
	/**
	 * Per the class note, 10 means the tag applies fully to the tech and 5 means it applies by
	 * half.
	 */
	private int weight;	 // the weight of this Tag

	/**
	 * This constructor takes in all the information needed to
	 * construct a Tag object.
	 */
	public Tag(String Name, int _weight) {
		// The name is the key under which Tags stores this tag, so a later tag with an equal name
		// replaces this one there.
		name = Name;
		weight = _weight;
	}
	
	/**
	 * Returns the names of this tech.
	 */
	public String getName() { return(name); }

	public String toString() {
		return("Tag: " + getName() + " Weight = " + weight);
	}

}

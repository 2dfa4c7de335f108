package game.model.tech;

import java.util.HashMap;
import java.util.Iterator;

/**
 * This class stores a HashMap containing all the tags that
 * a particular technology has.
 *
 * <p>
 */
public class Tags {

	/**
	 * Keyed by tag name, so each name appears at most once; iteration order is not defined.
	 */
	private HashMap theTags = new HashMap();

	/**
	 * This constructor initiates a Tags object with a single
	 * tag.
	 */
	public Tags(String name, int weight) {
		initData(name, weight, null, 0, null, 0);
	}

	/**
	 * This constructor initiates a Tags object with two
	 * tags.
	 */
	public Tags(String name, int weight, String name2, int weight2) {
		initData(name, weight, name2, weight2, null, 0);
	}

	/**
	 * This constructor initiates a Tags object with three
	 * tags.
	 */
	public Tags(String name, int weight, String name2, int weight2,
	String name3, int weight3) {
		initData(name, weight, name2, weight2, name3, weight3);
	}

	/**
	 * This is the initiator of the data for this class.
	 */
	private void initData(String name1, int weight1, String name2,
	int weight2, String name3, int weight3) {
		Tag tag = new Tag(name1, weight1);
		addToTags(tag);
		// A null name skips that tag and its weight is ignored; the shorter constructors pass null
		// for the slots they lack.
		if (name2 != null) {
			tag = new Tag(name2, weight2);
			addToTags(tag);
		}
		if (name3 != null) {
			tag = new Tag(name3, weight3);
			addToTags(tag);
		}
	}

	/**
	 * Returns true if a tag exists with the given name.
	 */
	public boolean hasTag(String name) {
		Tag theTag = (Tag)theTags.get(name);
		if (theTag != null) return true;
		return false;
	}

	/**
	 * Adds to that Tags object.
	 */
	public void addToTags(Tag tempTag) {
		// A tag whose name is already present replaces the earlier one, so its weight is
		// overwritten.
		theTags.put(tempTag.getName(),tempTag);
	}

	/**
	 * Returns the names of all the tags in that object.
	 */
	Iterator getAllNames() { return(theTags.keySet().iterator()); }

	/**
	 * Returns the number of tags.
	 */
	public int getNumberOfTags() { return(theTags.size()); }

	public String toString() {

		StringBuffer str = new StringBuffer();
		Iterator iter = theTags.values().iterator();

		while (iter.hasNext()) {
			Object o = iter.next();
			str.append(o.toString() + "\n");
		}

		return(str.toString());
	}

}

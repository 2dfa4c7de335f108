/*
 * Hands out unique labels like "1st Army" by trying ordinals from 1 upward. Each label given out
 * is recorded. removeName frees a label, so the lowest freed ordinal is reused first.
 */
package game.model;

import java.util.ArrayList;

/**
 *  Assigns incremental ordinal names ("1st ...", "2nd ...") to new
 *  units,  sectors,  etc.
 *
 */
public class Names {
	ArrayList names = new ArrayList();

	public String getName(String entity) {
		int ind = 1;
		while (true) {
			String name = ordinal(ind) + " " + entity;
			if (!names.contains(name)) {
				names.add(name);
				return name;
			}
			else {
				ind++;
			}
		}
	}
	public void removeName(String name) {
		names.remove(name);
	}
	public void addName(String name) {
		names.add(name);
	}
	private String ordinal(int ind) {
		String th;
		// 11 to 13 fall in this range and get "th", so 12 gives "12th", not "12nd".
		if ((ind > 3) && (ind < 21))
			th = "th";
		else {
			switch (ind % 10) {
				case 1:
					th = "st";
					break;
				case 2:
					th = "nd";
					break;
				case 3:
					th = "rd";
					break;
				default:
					th = "th";
			}
		}
		return ind + th;
	}
}

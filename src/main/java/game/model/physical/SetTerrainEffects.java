/*
 * Fills the MovementEffects tables with a default adjustment for each land form and land cover,
 * then with per-category overrides. set must run before movement lookups, because getValue reports
 * anything unregistered as impassable. An entry without a number blocks that category from that
 * terrain whatever the default says, so OCEAN and COASTAL land forms are closed to any category
 * without its own open entry.
 */
package game.model.physical;

import game.model.military.Category;

public class SetTerrainEffects {
	
	public static void set(){
		MovementEffects.add(LandForm.FLAT, 1.5f);
		MovementEffects.add(LandForm.ROLLING, 2.0f);
		MovementEffects.add(LandForm.BROKEN, 3.0f);
		MovementEffects.add(LandForm.MASSIF, 6.0f);
		MovementEffects.add(LandForm.OCEAN);
		MovementEffects.add(LandForm.COASTAL);

		MovementEffects.add(LandCover.NONE, 1.0f);
		MovementEffects.add(LandCover.CROPS, 1.2f);
		MovementEffects.add(LandCover.PASTURE, 1.0f);
		MovementEffects.add(LandCover.SCRUB, 1.2f);
		MovementEffects.add(LandCover.SWAMP, 3.0f);
		MovementEffects.add(LandCover.FOREST, 1.2f);
		MovementEffects.add(LandCover.JUNGLE, 2.0f);
		MovementEffects.add(LandCover.DUNES, 3.0f);
		
		// TerrainData multiplies the land form adjustment by the cover adjustments weighted by
		// proportionOfNatural, so a horse element on broken ground under full forest cover gets
		// 5.0 * 4.0 = 20 times its base ticks, against 3.0 * 1.2 = 3.6 from the defaults.
		MovementEffects.add(Category.HORSE, LandForm.BROKEN, 5.0f);
		MovementEffects.add(Category.HORSE, LandForm.MASSIF);
		MovementEffects.add(Category.HORSE, LandCover.SWAMP, 6.0f);
		MovementEffects.add(Category.HORSE, LandCover.FOREST, 4.0f);
		MovementEffects.add(Category.HORSE, LandCover.JUNGLE);
		MovementEffects.add(Category.HORSE, LandCover.DUNES, 2.0f);

		// Wheeled elements keep only flat ground, at twice the default FLAT cost (3.0 against
		// 1.5).
		MovementEffects.add(Category.WHEEL, LandForm.FLAT, 3.0f);
		MovementEffects.add(Category.WHEEL, LandForm.ROLLING);
		MovementEffects.add(Category.WHEEL, LandForm.BROKEN);
		MovementEffects.add(Category.WHEEL, LandForm.MASSIF);
		// A blocked natural cover stops an element only when proportionOfNatural exceeds 0.5 or
		// the agricultural cover is blocked too.
		MovementEffects.add(Category.WHEEL, LandCover.SWAMP);
		MovementEffects.add(Category.WHEEL, LandCover.FOREST);
		MovementEffects.add(Category.WHEEL, LandCover.JUNGLE);
		MovementEffects.add(Category.WHEEL, LandCover.DUNES);

		MovementEffects.add(Category.TRACK, LandForm.BROKEN, 6.0f);
		MovementEffects.add(Category.TRACK, LandForm.MASSIF);
		MovementEffects.add(Category.TRACK, LandCover.SWAMP);
		MovementEffects.add(Category.TRACK, LandCover.FOREST, 4.0f);
		MovementEffects.add(Category.TRACK, LandCover.JUNGLE);
		
		MovementEffects.add(Category.RIVERINE, LandForm.FLAT);
		MovementEffects.add(Category.RIVERINE, LandForm.ROLLING);
		MovementEffects.add(Category.RIVERINE, LandForm.BROKEN);
		MovementEffects.add(Category.RIVERINE, LandForm.MASSIF);
		MovementEffects.add(Category.RIVERINE, LandForm.OCEAN);
		MovementEffects.add(Category.RIVERINE, LandForm.COASTAL);

		MovementEffects.add(Category.COASTAL, LandForm.FLAT);
		MovementEffects.add(Category.COASTAL, LandForm.ROLLING);
		MovementEffects.add(Category.COASTAL, LandForm.BROKEN);
		MovementEffects.add(Category.COASTAL, LandForm.MASSIF);
		MovementEffects.add(Category.COASTAL, LandForm.OCEAN);
		// Of the land forms, only COASTAL is open to this category, at 1.0.
		MovementEffects.add(Category.COASTAL, LandForm.COASTAL, 1.0f);
		
		MovementEffects.add(Category.NAVAL, LandForm.FLAT);
		MovementEffects.add(Category.NAVAL, LandForm.ROLLING);
		MovementEffects.add(Category.NAVAL, LandForm.BROKEN);
		MovementEffects.add(Category.NAVAL, LandForm.MASSIF);
		// Naval elements move on OCEAN at 1.0 and COASTAL at 1.2, and every other land form is
		// blocked for them.
		MovementEffects.add(Category.NAVAL, LandForm.OCEAN, 1.0f);
		MovementEffects.add(Category.NAVAL, LandForm.COASTAL, 1.2f);
	}
}

package game.model.mapsquares;

import game.controller.Coordinator;
import game.libraries.general.Rand;
import game.model.Civilization;
import game.model.Terrain;
import game.model.military.MilitaryException;
import game.model.military.Unit;
import game.model.military.UnitArchetype;
import game.model.military.UnitBuilder;
import game.model.physical.BaseTerrainData;
import game.model.physical.Direction;
import game.model.physical.LandCover;
import game.model.physical.LandForm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RandomSquares
{
    public static final BaseTerrainData FLAT =
        new BaseTerrainData(LandForm.FLAT, LandCover.NONE, LandCover.NONE);

    public static final BaseTerrainData ROLLING =
        new BaseTerrainData(LandForm.ROLLING, LandCover.NONE, LandCover.NONE);

    public static final BaseTerrainData BROKEN =
        new BaseTerrainData(LandForm.BROKEN, LandCover.NONE, LandCover.NONE);

    public static final BaseTerrainData MASSIF =
        new BaseTerrainData(LandForm.MASSIF, LandCover.NONE, LandCover.NONE);

    public static final BaseTerrainData DUNES =
        new BaseTerrainData(LandForm.FLAT, LandCover.DUNES, LandCover.NONE);

    public static final BaseTerrainData FOREST =
        new BaseTerrainData(LandForm.FLAT, LandCover.FOREST, LandCover.NONE);

    public static final BaseTerrainData SWAMP =
        new BaseTerrainData(LandForm.FLAT, LandCover.SWAMP, LandCover.NONE);

    public static final BaseTerrainData JUNGLE =
        new BaseTerrainData(LandForm.FLAT, LandCover.JUNGLE, LandCover.NONE);

    public static final BaseTerrainData COASTAL =
        new BaseTerrainData(LandForm.COASTAL, LandCover.NONE, LandCover.NONE);

    public static final BaseTerrainData OCEAN =
        new BaseTerrainData(LandForm.OCEAN, LandCover.NONE, LandCover.NONE);

    /**
     * <p>This method returns a randomly selected <code>MapSquare</code>
     * within the specified quarter of the map, as described for
     * the rectangle version of this method.</p>
     *
     * @param xQuartile Horizontal quarter of the map.
     * @param yQuartile Vertical quarter of the map.
     * @param basic Terrain types defining the terrain quality requirement.
     *
     * @return A randomly selected <code>MapSquare</code>.
     */
    public static MapSquare random(
        int xQuartile, int yQuartile, BaseTerrainData basic)
    {
        int width = Coordinator.getMainMap().getWidth();
        int height = Coordinator.getMainMap().getHeight();

        // The following parameters specify a minimum rectangle containing
        // a quartile of the map.

        int xMin = xQuartile*width/4;
        // For example, a width of 100 and xQuartile 1 give xMin 25 and xMax 50. all() and makeBlob
        // stop before xMax and yMax, so the quartile holds columns 25 to 49.
        int xMax = (xQuartile+1)*width/4;
        int yMin = yQuartile*height/4;
        int yMax = (yQuartile+1)*height/4;

        return random(xMin, xMax, yMin, yMax, basic);
    }

    /**
     * <p>This method returns a randomly selected <code>MapSquare</code>
     * within the specified rectangle and having a terrain rating no more
     * than the specified types.  If there is no such square, then it
     * returns a randomly selected square having a terrain rating no
     * more than the next rougher types.  If there is no such square then
     * it returns a randomly selected square, which is made rolling.</p>
     *
     * @param xMin Minimum horizontal coordinate in map.
     * @param xMax Maximum horizontal coordinate in map.
     * @param yMin Minimum vertical coordinate in map.
     * @param yMax Maximum vertical coordinate in map.
     * @param basic Terrain types defining the terrain quality requirement.
     *
     * @return A randomly selected <code>MapSquare</code>.
     */
    public static MapSquare random(
        int xMin, int xMax, int yMin, int yMax, BaseTerrainData basic)
    {
        // The bound is widened step by step: FLAT, ROLLING, BROKEN, MASSIF, then null. Only these
        // constants are recognised, and they are matched by identity, so any other bound skips
        // straight to the fallback once no square matches.
        BaseTerrainData bound = basic;

        List all = all(xMin, xMax, yMin, yMax, bound);
        while (all.size() == 0)
        {
           bound = getRougher(bound);
           if (bound == null)
           {
              // Only this fallback changes the map; every other path returns an existing square
              // unaltered.
              MapSquare result = randomSquare(xMin, xMax, yMin, yMax);
              setRolling(result);
              return result;
           }
           all = all(xMin, xMax, yMin, yMax, bound);
        }

        int i = Rand.nextInt(all.size());
        MapSquare result = (MapSquare)all.get(i);

        return result;
    }

    /**
     * <p>This method returns a randomly selected <code>MapSquare</code>
     * neighboring a specified square up to a specified distance, and
     * having a terrain rating no more than the specified types.  If
     * there is no such square, then it returns a randomly selected
     * square at that distance having a terrain rating no more than the
     * next rougher types.  If there is no such square then it
     * returns a randomly selected square at the next larger distance, or
     * <code>null</code> once every direction has left the map.</p>
     *
     * @param base Starting point for distance calculation.
     * @param distance Distance from starting point.
     * @param basic Terrain types defining the terrain quality requirement.
     *
     * @return A randomly selected <code>MapSquare</code>.
     */
    public static MapSquare walk(
        MapSquare base, int distance, BaseTerrainData basic)
    {
        List all = new ArrayList();
        int dist = distance;
        BaseTerrainData bound = basic;

        // At each distance every bound is tried in turn. Then the distance grows by one and the
        // bound resets to basic. Water never qualifies at any bound, so only land squares are
        // returned. Only the one square per direction at exactly dist is checked.
        while (all.size() == 0)
        {
            Iterator it = Direction.iterator();
            boolean onMap = false;
            while (it.hasNext())
            {
               Direction dir = (Direction)it.next();
               MapSquare sq = dir.nextSquare(base, dist);
               onMap |= sq != null;
               // The contains check drops a square already reached through another direction, so
               // each candidate has the same chance.
               if (sq != null
                   && !all.contains(sq)
                   && !isRougher(sq, bound))
                   all.add(sq);
            }
            // Off the map in every direction, no farther square can be found.
            if (!onMap)
                return null;
            bound = getRougher(bound);
            if (bound == null)
            {
                dist++;
                bound = basic;
            }
        }

        int i = Rand.nextInt(all.size());
        MapSquare result = (MapSquare)all.get(i);

        return result;
    }

    /**
     * This method adds a contiguous square of the specified terrain on the map.
     */
    public static void makeBlob(int xMin, int xMax, int yMin, int yMax,
                                BaseTerrainData blobTerrain)
    {
        for (int x = xMin; x < xMax; x++)
        {
            for (int y = yMin; y < yMax; y++)
            {
                MapSquare sq = getSquare(x,y);
                if (sq != null)
                   sq.setTerrain(blobTerrain);
            }
        } 
    }

    /**
     * This method populates random squares throughout the specified
     * area with the specified terrain.
     */
    public static void makeSpots(int xMin, int xMax, int yMin, int yMax,
                                 int number, BaseTerrainData spotTerrain)
    {
        // Candidates are squares already no rougher than spotTerrain. They are thinned at random
        // to at most number; if fewer exist, all of them are used. Every square in the rectangle
        // must exist, because all() passes each one to isRougher without a null check.
        List all = all(xMin, xMax, yMin, yMax, spotTerrain);
        while (all.size() > number)
        {
            int i = Rand.nextInt(all.size());
            all.remove(i);
        }

        for(Iterator it = all.iterator(); it.hasNext();)
        {
            MapSquare sq = (MapSquare)it.next();
            sq.setTerrain(spotTerrain);
        }
    }

    /**
     * This method generates a mountain range between two points.
     */
    public static void generateMountainRange(MapSquare source, MapSquare goal)
    {
        MapSquare base = source;
        // Ends only when base is the same object as goal. The goal square itself is never made
        // massif, because the loop exits before reaching it.
        while (base != goal)
        {
           setMassif(base);
           surroundWithBroken(base, 2, 10);

           Direction idea = Direction.nearest(base, goal);
           Direction dir = Direction.perturb(idea, 8, 2);
           MapSquare sq = dir.nextSquare(base);
           // If the perturbed step leaves the map, the step straight toward goal is taken instead.
           if (sq == null)
              sq = idea.nextSquare(base);
           base = sq;
        }
    }

    /**
     * <p>This method returns an indicator as to whether the specified
     * square is water.</p>
     */
    public static boolean isWater(MapSquare sq)
    {
       LandForm lf = sq.getTerrainData().getLandForm();
       // Only the land form decides this; land cover is ignored.
       return lf == LandForm.COASTAL
           || lf == LandForm.OCEAN;
    }

    /**
     * <p>This method is used internally to determine whether or not
     * a particular <code>MapSquare</code> has a terrain that is rougher
     * than specified.  Water is always rougher.  There are
     * four possible results:</p>
     *
     * <li>It has the specified or a lesser terrain quality.</li>
     * <li>It is rougher than massif.</li>
     * <li>It is rougher than broken.</li>
     * <li>It is rougher than rolling.</li>
     *
     * @param sq Square of interest.
     * @param basic Terrain types defining the terrain quality requirement.
     */
    public static boolean isRougher(MapSquare sq, BaseTerrainData basic)
    {
       // Water is rejected before the null check, so even a null bound excludes it. A null bound
       // accepts every land form.
       if (isWater(sq))
          return true;

       if (basic == null)
          return false;

       LandForm lf = sq.getTerrainData().getLandForm();
       // A bound rejects its own land form and anything rougher. MASSIF admits flat, rolling and
       // broken. BROKEN admits flat and rolling. ROLLING and FLAT, and any other bound object,
       // admit only flat.
       if (lf == LandForm.MASSIF)
          return true;

       if (basic == MASSIF)
          return false;

       if (lf == LandForm.BROKEN)
          return true;

       if (basic == BROKEN)
          return false;

       if (lf == LandForm.ROLLING)
          return true;

       return false;
    }

    /**
     * <p>This method returns the rougher terrain specifications
     * succeeding the specified types.  These are determined by the
     * land forms.</p>
     *
     * @param basic Terrain types defining the terrain quality requirement.
     *
     * @return Rougher landform types, or <code>null</code>.
     */
    public static BaseTerrainData getRougher(BaseTerrainData basic)
    {
       // Compared by identity. MASSIF, null and any other object give null, which ends the
       // widening in random() and walk().
       if (basic == FLAT)
          return ROLLING;

       if (basic == ROLLING)
          return BROKEN;

       if (basic == BROKEN)
          return MASSIF;

       return null;
    }

    /**
     * <p>This method formalizes the retrieval of a specified
     * square.</p>
     *
     * @param x Horizontal map coordinate.
     * @param y Vertical map coordinate.
     *
     * @return The indicated square, or <code>null</code>.
     */
    public static MapSquare getSquare(int x, int y)
    {
       return Coordinator.getMapSquare(x, y);
    }

    /**
     * <p>This method returns a new unit.</p>
     *
     * @param civ The civilization to which the unit pertains.
     * @param role General role of the unit: infantry, armor, etc.
     * @param n A number to differentiate this unit from all others.
     * @param location Map square where unit is to be added.
     *
     * @return Reference to the new unit.
     */
    public static Unit getUnit(
        Civilization civ, String role, int n, MapSquare location)
    {
        UnitArchetype ua =
            UnitBuilder.getInstance().getUnitArchetype(role);
        Unit result = null;
        // The name is the role followed by n, for example "armor 2". If a MilitaryException
        // occurs, null is returned, so callers must handle a missing unit.
        try { result = new Unit(role+" "+n, civ, ua, location); }
        catch (MilitaryException e) { }
        return result;
    }

    /**
     * Terrain setter.
     */
    public static void setFlat(MapSquare sq)
    {
       // Each setter records a Terrain and sets the matching base data. Coastal and ocean pass the
       // same Terrain argument and differ only in their base data.
       sq.addTerrain(new Terrain(Terrain.FLAT));
       sq.setTerrain(FLAT);
    }

    /**
     * Terrain setter.
     */
    public static void setRolling(MapSquare sq)
    {
       sq.addTerrain(new Terrain(Terrain.ROLLING));
       sq.setTerrain(ROLLING);
    }

    /**
     * Terrain setter.
     */
    public static void setBroken(MapSquare sq)
    {
       sq.addTerrain(new Terrain(Terrain.BROKEN));
       sq.setTerrain(BROKEN);
    }

    /**
     * Terrain setter.
     */
    public static void setMassif(MapSquare sq)
    {
       sq.addTerrain(new Terrain(Terrain.CLIFFS));
       sq.setTerrain(MASSIF);
    }

    /**
     * Terrain setter.
     */
    public static void setDesert(MapSquare sq)
    {
       sq.addTerrain(new Terrain(Terrain.DESERT));
       sq.setTerrain(DUNES);
    }

    /**
     * Terrain setter.
     */
    public static void setCoastal(MapSquare sq)
    {
       sq.addTerrain(new Terrain(Terrain.WATER));
       sq.setTerrain(COASTAL);
    }

    /**
     * Terrain setter.
     */
    public static void setOcean(MapSquare sq)
    {
       sq.addTerrain(new Terrain(Terrain.WATER));
       sq.setTerrain(OCEAN);
    }

    /**
     * <p>Returns all the squares in the specified rectangle having terrain
     * no rougher than specified.</p>
     *
     * @param xMin Minimum horizontal coordinate in map.
     * @param xMax Maximum horizontal coordinate in map.
     * @param yMin Minimum vertical coordinate in map.
     * @param yMax Maximum vertical coordinate in map.
     * @param basic Terrain types defining the terrain quality requirement.
     *
     * @return List of <code>MapSquare</code> conforming to the information
     * supplied.
     */
    private static List all(
        int xMin, int xMax, int yMin, int yMax, BaseTerrainData basic)
    {
        List result = new ArrayList();

        for (int x = xMin; x < xMax; x++)
        {
            for (int y = yMin; y < yMax; y++)
            {
                MapSquare sq = getSquare(x,y);
                if (!isRougher(sq, basic))
                   result.add(sq);
            }
        } 

        return result;
    }

    /**
     * <p>Returns a randomly selected square in the specified rectangle.</p>
     *
     * @param xMin Minimum horizontal coordinate in map.
     * @param xMax Maximum horizontal coordinate in map.
     * @param yMin Minimum vertical coordinate in map.
     * @param yMax Maximum vertical coordinate in map.
     *
     * @return <code>MapSquare</code> selected from the specified area.
     */
    private static MapSquare randomSquare(int xMin, int xMax, int yMin, int yMax)
    {
        // Create a random position.

        int x = xMin + Rand.nextInt(xMax - xMin);
        int y = yMin + Rand.nextInt(yMax - yMin);

        MapSquare result = Coordinator.getMapSquare(x, y);

        return result;
    }

    /**
     * <p>This method randomly surrounds the given map square with a
     * broken terrain, and those neighbors in turn with rolling terrain.
     * Each neighbor is changed with a chance determined by the two
     * input values.</p>
     *
     * @param sq Square to surround with broken terrain.
     * @param first Weight of the chance for a neighbor to be changed.
     * @param next Weight of the chance for a neighbor to stay unchanged.
     */
    private static void surroundWithBroken(
        MapSquare sq, int first, int next)
    {
        Iterator it = Direction.iterator();
        while (it.hasNext())
        {
           Direction direction = (Direction)it.next();
           MapSquare neighbor = direction.nextSquare(sq);
           // Only flat or rolling neighbors become broken. Each one changed also spreads rolling
           // to its own neighbors, so one call can reach squares two steps away.
           if (neighbor != null
               && Rand.nextInt(first + next) < first
               && !isRougher(neighbor, BROKEN))
           {
              setBroken(neighbor);
              surroundWithRolling(neighbor, first, next);
           }
        }
    }

    /**
     * <p>This method randomly surrounds the given map square with a
     * rolling terrain.  Each neighbor is changed with a chance
     * determined by the two input values.</p>
     *
     * @param sq Square to surround with rolling terrain.
     * @param first Weight of the chance for a neighbor to be changed.
     * @param next Weight of the chance for a neighbor to stay unchanged.
     */
    private static void surroundWithRolling(
        MapSquare sq, int first, int next)
    {
        Iterator it = Direction.iterator();
        while (it.hasNext())
        {
           Direction direction = (Direction)it.next();
           MapSquare neighbor = direction.nextSquare(sq);
           // Only flat neighbors become rolling, so broken and massif squares made earlier are
           // kept.
           if (neighbor != null
               && Rand.nextInt(first + next) < first
               && !isRougher(neighbor, ROLLING))
           {
              setRolling(neighbor);
           }
        }
    }
}

/*
 * Holds one terrain kind for a map location, plus its own lists of resources and infrastructure.
 * The kind is an integer code that indexes the name and movement-cost tables. Both constructors go
 * through initData, which sets the code, creates empty lists and seeds the resource list with five
 * Resource entries. Name lookups scan a list in insertion order and return the first entry whose
 * name matches, or null.
 */
package game.model;

import game.model.econ.Infrastructure;

import java.util.ArrayList;
import java.util.Iterator;

public class Terrain
{

	/**
	 * Codes 0 to 9 index both type_name and movementCost, so a new code needs an entry at the same
	 * position in each array.
	 */
	public static final int FLAT     = 0;
	public static final int ROLLING  = 1;
	public static final int BROKEN   = 2;
    public static final int ROCKY    = 3;
	public static final int CLIFFS   = 4;
	public static final int SWAMP    = 5;
	public static final int TUNDRA   = 6;
	public static final int WATER    = 7;
	public static final int VOLCANO  = 8;
	public static final int DESERT   = 9;

	/**
	 * Read only by toString, in the same order as the type codes.
	 */
	private static String [] type_name =
	{ "Flat", "Rolling", "Broken", "Rocky", "Cliffs", "Swamp",
      "Tundra", "Water", "Volcanic", "Desert"};

	/**
	 * Base cost per type code, in code order; for example ROLLING (1) reads 3 and DESERT (9) reads
	 * 5.
	 */
	private static float [] movementCost =
	{                   2,         3,        4,       4,
	                    1000000,   12,       4,       1000000,
			  6,         5 };

//----------------------------------------------------------------------
//  data members
//----------------------------------------------------------------------
	private int type;

	/**
	 * Raw lists holding Resource and Infrastructure objects; the lookup methods cast each element
	 * back to its type.
	 */
	private ArrayList resources;
	private ArrayList infrastructure;

//----------------------------------------------------------------------
//  ctor / dtor functions
//----------------------------------------------------------------------
	public Terrain()
	{
		initData(FLAT);
	}

	public Terrain(int t)
	{
		initData(t);
	}

	/**
	 * The code t is stored without a range check, so a value outside 0 to 9 only fails later, with
	 * ArrayIndexOutOfBoundsException, in getBaseMovementCost or toString.
	 */
	private void initData(int t)
	{
	    type = t;
		resources = new ArrayList();
		infrastructure = new ArrayList();
		// Must come after the lists are created, because addAllResources adds to resources.
		addAllResources();
	}

//----------------------------------------------------------------------
//  addResourceType/Resource
//----------------------------------------------------------------------
	public void addResource(Resource r)
	{
		// Duplicates are accepted; the same Resource can be added twice.
		resources.add(r);
	}

	public void removeResource(Resource r)
	{
		// ArrayList.remove matches with equals and drops only the first match; it does nothing if
		// there is no match.
		resources.remove(r);
	}

	// Returns an iterator for the collection of resources at this terrain.
	public Iterator getResources()
	{
		return resources.iterator();
	}

	public float getBaseMovementCost()
	{
		return movementCost[type];
	}

	// Return infrastructure at this terrain with a certain name; null
	// if none exists.
	public Infrastructure getInfrastructureHere(String infraName)
	{
		// A null infraName never equals a stored name, so the result is null; an entry whose
		// getName returns null throws NullPointerException.
		Iterator it = getInfrastructure();
		Infrastructure i;

		while(it.hasNext())
		{
			i = (Infrastructure)it.next();

			if(i.getName().equals(infraName))
				return i;
		}

		return null;
	}

	// Return resources at this terrain with a certain name; null if
	// none exist.
	public Resource getResourceHere(String resourceName)
	{
		Iterator it = getResources();
		Resource r;

		while(it.hasNext())
		{
			r = (Resource)it.next();

			if(r.getName().equals(resourceName))
				return r;
		}

		return null;
	}

	// XXX null for now.
	void addResourceType(String typeName)
	{

	}

	/**
	 * Wraps the name and site count in a new Resource and hands it to the public addResource.
	 */
	void addResource(String typeName, float sites)
	{
		addResource(new Resource(typeName, sites));
	}

	/**
	 * Runs on each construction, so each Terrain gets its own Resource objects rather than sharing
	 * them.
	 */
	void addAllResources()
	{
		// Food
		addResource("farm",  90.0f);

		// Raw materials
		addResource("res", 3.0f);

		// Finished goods
		addResource("prod", 3.7f);

		// Services
		addResource("serv", 1.0f);

		addResource("gold mining", 1.0f);
	}


//----------------------------------------------------------------------
//  addInfrastructure/Infrastructure
//----------------------------------------------------------------------
	public void addInfrastructure(Infrastructure r)
	{
		infrastructure.add(r);
	}

	public void removeInfrastructure(Infrastructure r)
	{
		infrastructure.remove(r);
	}

	public Iterator getInfrastructure()
	{
		return infrastructure.iterator();
	}


//----------------------------------------------------------------------
//  misc member functions
//----------------------------------------------------------------------
	public int getType()
	{
		return type;
	}

	public String toString()
	{
		// Same code-as-index lookup as getBaseMovementCost.
		return type_name[type];
	}
}

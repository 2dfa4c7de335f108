/*
 * Names one order for a unit and can carry a map square as its target. The name is fixed at
 * construction and is also the toString text. The target starts null and can be set, replaced or
 * cleared through setTarget at any time.
 */
package game.model;

import game.model.mapsquares.MapSquare;

public class UnitOrder
{

//----------------------------------------------------------------------
//  data members
//----------------------------------------------------------------------
	private String name;
	/**
	 * Stays null unless setTarget assigns it; getTarget returns the same reference.
	 */
	private MapSquare target;


//----------------------------------------------------------------------
//  ctor / dtor functions
//----------------------------------------------------------------------
	public UnitOrder(String n)
	{
		initData(n);
	}

	private void initData(String n)
	{
		name = n;
	}

//----------------------------------------------------------------------
//  misc member functions
//----------------------------------------------------------------------
	public String getName()
	{
		return name;
	}

	public void setTarget(MapSquare t)
	{
		target = t;
	}

	public MapSquare getTarget()
	{
		return target;
	}

	public String toString()
	{
		return name;
	}
}

package game.model;

import game.view.output.ErrorDisplay;

public class WareHouse
{
	private int food;
	private int raw_materials;
	private int finished_goods;
	private int services;

	public void addFood(int f)
	{
		food += f;
	}

	public int takeFood(int f)
	{
		// Asking for exactly the stored amount hands it all over; only more than that goes to the
		// out-of-food path.
		if(food >= f)
		{
			food -= f;
			return f;
		}

		ErrorDisplay.exit("Warehouse: Out of food!");
		// This is reached only if ErrorDisplay.exit returns. It hands over whatever food is left
		// and empties the store.
		f = food;
		food = 0;
		return f;
	}

	public int getFood()
	{
		return food;
	}

	public void addRawMaterials(int r)
	{
		raw_materials += r;
	}

	public void takeRawMaterials(int r)
	{
	}

	public int getRawMaterials()
	{
		return raw_materials;
	}

	public int getFinishedGoods()
	{
		return finished_goods;
	}

	public int getServices()
	{
		return services;
	}
}

package game.controller;

public class TurnId
{
	private static TurnId current;

	public static TurnId getCurrent()
	{
		return current;
	}

	public static void setTurn(int year)
	{
		current = new TurnId(year);
	}

	/**
	 * setTurn must have been called first; diff is added to the year and turn rises by one.
	 */
	public static void increment(int diff)
	{
		current = new TurnId(current, diff);
	}

	int year = -3999;
	int turn = 1;

	/**
	 * Example: setTurn(-4000) stores -3999, which yearString prints as 4000BC.
	 */
	private TurnId(int _year)
	{
		year = _year;
		//negative years go up by one since there is no year 0
		if(year<0)
		{
			year++;
		}
	}

	public TurnId(TurnId turnId,int diff)
	{
		year = turnId.getYear();

		year += diff;
		turn = turnId.getTurnNumber();
		turn++;
	}

	public int getTurnNumber()
	{
		return turn;
	}

	public int getYear()
	{
		return year;
	}

	public String yearString()
	{
		// Stored 0 prints as 0AD and -1 as 2BC.
		if (year>-1)
			return (year + "AD");    // this is a 0-based ('AD') system
		else
			return ((1-year) + "BC");
	}

	public String toString()
	{
		return "Turn " + turn + ", " + yearString();
	}
}

package eu.telridor.pet.unicorn.game.locations;

import min3d.vos.Number3d;

/**
 * Named ground point. Callers compare names with ==, so getName returns the very String that was
 * given, and getPosition the very Number3d.
 */
public class Location
{
	private final String name;
	private final Number3d position;

	public Location(String name, Number3d position)
	{
		this.name = name;
		this.position = position;
	}

	public String getName()
	{
		return name;
	}

	public Number3d getPosition()
	{
		return position;
	}
}

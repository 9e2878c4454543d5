/*
 * Keeps a list of named map locations, seeded in the constructor with the seven name and
 * coordinate pairs from Locations, and looks them up by name with a linear scan.
 */
package eu.telridor.pet.unicorn.game.locations;

import java.util.ArrayList;

import min3d.vos.Number3d;

public class LocationManager
{
	private ArrayList<Location> locations = new ArrayList<Location>();
	
	public LocationManager()
	{
		add(new Location(Locations.WINDMILL_STR, Locations.WINDMILL));
		add(new Location(Locations.CENTER_STR, Locations.CENTER));
		add(new Location(Locations.DRINKER_STR, Locations.DRINKER));
		add(new Location(Locations.SHED_STR, Locations.SHED));
		add(new Location(Locations.INTER_MILL_DRINKER_STR, Locations.INTER_MILL_DRINKER));
		add(new Location(Locations.INTER_SHED_DRINKER_STR, Locations.INTER_SHED_DRINKER));
		add(new Location(Locations.INTER_SHED_MILL_STR, Locations.INTER_SHED_MILL));
	}
	
	public void add(Location location)
	{
		locations.add(location);
	}
	
	/**
	 * Returns the first location whose name equals the given one, so with duplicate names the
	 * earliest added wins; a null name never matches and gets the origin fallback, never null.
	 */
	public Location get(String name)
	{
		for(int i = 0; i < locations.size(); i++)
		{
			if (name != null && name.equals(locations.get(i).getName()))
			{
				return locations.get(i);
			}
		}		
		// unknown name: fall back to a nameless location at the origin
		return new Location("",new Number3d(0.0f,0.0f,0.0f));
	}

}

/*
 * Keeps poop positions in a SharedPreferences file named POOPS, as a counter plus one string entry
 * per poop keyed POOPS_PATH plus index, and a separate count of pending random poops. addPoop
 * appends entries up to a cap, and addRandomPoop only raises the pending count. loadPoops turns
 * pending poops into stored entries at random spots, then returns every position it can parse. The
 * two transform methods convert between a position and its stored text.
 */
package eu.telridor.pet.unicorn.memory;

import android.content.Context;
import android.content.SharedPreferences;

import eu.telridor.pet.unicorn.UpDebug;
import eu.telridor.pet.unicorn.game.locations.Locations;

import java.util.ArrayList;

import min3d.vos.Number3d;

public class MemWorld {
	private static final String PRE			= "worldXdescX";
	private static final String PATH		= PRE + "path";
	
	private static final String POOPS		= PRE + "poops";
	private static final String POOPS_PATH	= POOPS + "_path";
	private static final String POOPS_COUNTER	= POOPS + "_counter";
	private static final String POOPS_RANDOM	= POOPS + "_random";
	
	public static String getPath() {
		return PATH;
	}
	
	/**
	 * Returns the key prefix of stored entries, not the file name, which is POOPS.
	 */
	public static String getPoopsPath() {
		return POOPS_PATH;
	}
	
	public static int countPoops(Context context) {
		SharedPreferences pref = context.getSharedPreferences(POOPS, Context.MODE_MULTI_PROCESS);
		return pref.getInt(POOPS_COUNTER, 0);
	}
	
	public static int countRandomPoops(Context context) {
		SharedPreferences pref = context.getSharedPreferences(POOPS, Context.MODE_MULTI_PROCESS);
		return pref.getInt(POOPS_RANDOM, 0);
	}
	
	public static void addRandomPoop(Context context) {
		SharedPreferences pref = context.getSharedPreferences(POOPS, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = pref.edit();
		int existing = pref.getInt(POOPS_RANDOM, 0);
		existing += 1;
		editor.putInt(POOPS_RANDOM, existing);
		editor.commit();
	}
	
	/**
	 * Takes all pending random poops at once: with 3 pending it returns 3 and stores 0, while a
	 * zero or negative count returns 0 and writes nothing.
	 */
	public static int useRandomPoop(Context context) {
		SharedPreferences pref = context.getSharedPreferences(POOPS, Context.MODE_MULTI_PROCESS);
		int randoms = pref.getInt(POOPS_RANDOM, 0);
		if(randoms <= 0) {
			randoms = 0;
		} else{
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt(POOPS_RANDOM, 0);
			editor.commit();
		}
		return randoms;
	}
	
	/**
	 * Writes at index counter and then raises counter, but only while counter is below 19, so at
	 * most 19 entries, indices 0 to 18, are kept. At counter 18 the call stores index 18, and
	 * every later call stores nothing.
	 */
	public static void addPoop(Context context, Number3d position) {		
		SharedPreferences pref = context.getSharedPreferences(POOPS, Context.MODE_MULTI_PROCESS);
		int counter = pref.getInt(POOPS_COUNTER, 0);
		int nextCounter = counter + 1;
		int nextIdx = counter;
		
		if(counter < 19) {
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt(POOPS_COUNTER, nextCounter);
			editor.putString(POOPS_PATH+nextIdx, transform(position));
			editor.commit();
		}
	}
	
	public static ArrayList<Number3d> loadPoops(Context context) {		
		SharedPreferences pref = context.getSharedPreferences(POOPS, Context.MODE_MULTI_PROCESS);
		int counter = pref.getInt(POOPS_COUNTER, 0);
		// Pending random poops are consumed here even when addPoop then drops them because the
		// store is full.
		int randoms = useRandomPoop(context);
		
		ArrayList<Number3d> list = new ArrayList<Number3d>();
		
		if(counter > 0 || randoms > 0) {
			
			// pending random poops are placed near a random location and stored
			for(int idx= 0; idx < randoms; idx+=1) {
				Number3d location = Locations.LOCATIONS[(int)(Locations.LOCATIONS.length * Math.random())];
				Number3d position = location.clone();
				// Offsets on x and z fall in [-5, 5), and y is set to 0.5.
				float rx = -5 + 10 * (float) Math.random();
				float rz = -5 + 10 * (float) Math.random();
				position.x += rx;
				position.y = 0.5f;
				position.z += rz;
				addPoop(context, position);
			}
			
			// counter is read again so that the random poops just stored are returned too.
			counter = pref.getInt(POOPS_COUNTER, 0);
			for(int idx= 0; idx < counter; idx+=1) {
				String key = POOPS_PATH+idx;
				if(pref.contains(key)) {
					String poopString = pref.getString(key, null);
					if(poopString != null) {
						try{
							Number3d poop = transform(poopString);
							list.add(poop);
						} catch(Exception exc) {
							exc.printStackTrace();
						}
					}
				}
			}
		}
		return list;
	}
	
	/**
	 * Clears the whole file, pending random count included, but only when the counter is above 0,
	 * so pending randoms alone are never removed.
	 */
	public static void clearPoops(Context context) {
		SharedPreferences pref = context.getSharedPreferences(POOPS, Context.MODE_MULTI_PROCESS);
		int counter = pref.getInt(POOPS_COUNTER, 0);
		UpDebug.print("counter = "+counter);
		if(counter > 0) {
			SharedPreferences.Editor editor = pref.edit();
			editor.clear();
			editor.commit();
		}
	}
	
	/**
	 * Expects three colon-separated floats; the stored text comes from Number3d.toString, so the
	 * two formats must agree. Missing parts or bad numbers throw, and loadPoops catches these and
	 * skips the entry.
	 */
	public static Number3d transform(String desc) {
		String numbers[] = desc.split(":");
		float x = Float.valueOf(numbers[0]);
		float y = Float.valueOf(numbers[1]);
		float z = Float.valueOf(numbers[2]);
		return new Number3d(x, y, z);
	}
	
	public static String transform(Number3d position) {
		return position.toString();
	}
}

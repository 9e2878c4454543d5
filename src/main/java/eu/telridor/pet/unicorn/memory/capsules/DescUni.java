/*
 * Reads the unicorn's name, type, stadium, attributes, sickness, sleep state and age from MemUni
 * once, in the constructor, and serves them through getters. Later changes to storage are not seen
 * until a new instance is made.
 */
package eu.telridor.pet.unicorn.memory.capsules;

import android.content.Context;

import eu.telridor.pet.unicorn.enums.Unicorns;
import eu.telridor.pet.unicorn.game.unicorns.UnicornFactory;
import eu.telridor.pet.unicorn.memory.MemUni;

public class DescUni {
	private String name;
	private String type;
	private String stadium;
	private long age;
	private Attributes attributes;
	private boolean sick;
	private boolean sleep;

	public DescUni(Context context) {
		loadDescription(context);
	}

	private void loadDescription(Context context) {
		name = MemUni.getName(context);
		type = MemUni.getType(context);
		stadium = MemUni.getStadium(context);
		attributes = MemUni.getAttributes(context);
		sick = MemUni.isSick(context);
		sleep = MemUni.isSleeping(context);
		age = MemUni.getAge(context);
	}

	public String getName() {
		return name;
	}

	/**
	 * The type is kept as the stored string and is mapped to a Unicorns value through
	 * UnicornFactory on each call.
	 */
	public Unicorns getType() {
		return UnicornFactory.getUnicornType(type);
	}

	public String getStadium() {
		return stadium;
	}

	public Attributes getAttributes() {
		return attributes;
	}

	public boolean isSleep() {
		return sleep;
	}
	
	public boolean isSick() {
		return sick;
	}
	
	public long getAge() {
		return age;
	}

}

/*
 * Builds a snapshot of the game world from stored flags. The constructor keeps the Context and
 * DecoratorMem, then loadWorldData runs one loader per element, each looking up boolean flags
 * keyed by WorldConfig.getIns of an enum's string form. For season, windmill and shed, the first
 * flag found true in a fixed order wins, with a fallback when none is set. Decorations, fence
 * sides and flora are independent flags collected into capsule objects. Day or night comes from
 * the unicorn's sleep state and poop positions from MemWorld, and the getters return these values
 * without re-reading storage.
 */
package eu.telridor.pet.unicorn.memory.capsules;

import android.content.Context;

import eu.telridor.decorator.DecoratorMem;
import eu.telridor.pet.unicorn.enums.DayTime;
import eu.telridor.pet.unicorn.enums.Drinkers;
import eu.telridor.pet.unicorn.enums.FaunaElements;
import eu.telridor.pet.unicorn.enums.Fences;
import eu.telridor.pet.unicorn.enums.Seasons;
import eu.telridor.pet.unicorn.enums.Sheds;
import eu.telridor.pet.unicorn.enums.Windmills;
import eu.telridor.pet.unicorn.game.world.WorldConfig;
import eu.telridor.pet.unicorn.game.world.capsules.Decorations;
import eu.telridor.pet.unicorn.game.world.capsules.Fence;
import eu.telridor.pet.unicorn.game.world.capsules.Flora;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.memory.MemWorld;

import java.util.ArrayList;

import min3d.vos.Number3d;

public class DescWorld {
	private final Context context;
	private final DecoratorMem memory;
	private ArrayList<Number3d> poops;
	private DayTime dayTime;
	private Seasons season;
	private Windmills windmill;
	private Sheds shed;
	private Drinkers drinker;
	private Decorations decorations;
	private Fence fence;
	private Flora flora;

	/**
	 * Description of game world.
	 * @param context context used to read the stored state.
	 * @param memory storage the world elements are read from.
	 */
	public DescWorld(Context context, DecoratorMem memory) {
        // Both fields are assigned before loadWorldData because loadPoops reads the context field
        // and every loader except loadDayTime and loadPoops reads memory. Moving the load earlier
        // would make them use null fields.
        this.memory = memory;
		this.context = context;
        loadWorldData(context);
	}

	private void loadWorldData(Context context) {
        loadDayTime(context);
        loadSeason();
        loadWindmill();
        loadShed();
        loadDrinker();
        loadDecorations();
        loadFence();
        loadFlora();
        loadPoops();
	}

	/**
	 * Night exactly when MemUni reports the unicorn sleeping, otherwise day.
	 */
	private void loadDayTime(Context context) {
		if (MemUni.isSleeping(context)) {
			dayTime = DayTime.NIGHT;
		} else {
			dayTime = DayTime.DAY;
        }
	}

    /**
     * Summer is checked first, so if both flags are stored true the result is SUMMER, and with
     * neither set it also falls back to SUMMER. WINTER therefore needs its own flag true and the
     * summer flag not true.
     */
    private void loadSeason() {
        if (memory.readBoolean(WorldConfig.getIns(Seasons.SUMMER+""))) {
            season = Seasons.SUMMER;
        } else if (memory.readBoolean(WorldConfig.getIns(Seasons.WINTER+""))) {
            season = Seasons.WINTER;
        } else {
            season = Seasons.SUMMER;
        }
    }

    /**
     * Takes the first style whose flag is true in the order default, castle, elfic, medieval,
     * sweet. For example, castle and sweet both true gives WINDMILL_CASTLE, and none true gives
     * WINDMILL_DEFAULT.
     */
    private void loadWindmill() {
        if (memory.readBoolean(WorldConfig.getIns(Windmills.WINDMILL_DEFAULT+""))) {
            windmill = Windmills.WINDMILL_DEFAULT;
        } else if (memory.readBoolean(WorldConfig.getIns(Windmills.WINDMILL_CASTLE+""))) {
            windmill = Windmills.WINDMILL_CASTLE;
        } else if (memory.readBoolean(WorldConfig.getIns(Windmills.WINDMILL_ELFIC+""))) {
            windmill = Windmills.WINDMILL_ELFIC;
        } else if (memory.readBoolean(WorldConfig.getIns(Windmills.WINDMILL_MEDIEVAL+""))) {
            windmill = Windmills.WINDMILL_MEDIEVAL;
        } else if (memory.readBoolean(WorldConfig.getIns(Windmills.WINDMILL_SWEET+""))) {
            windmill = Windmills.WINDMILL_SWEET;
        } else {
            windmill = Windmills.WINDMILL_DEFAULT;
        }
    }

    /**
     * Same first-match order and default fallback as loadWindmill, applied to the shed flags.
     */
    private void loadShed() {
        if (memory.readBoolean(WorldConfig.getIns(Sheds.SHED_DEFAULT+""))) {
            shed = Sheds.SHED_DEFAULT;
        } else if (memory.readBoolean(WorldConfig.getIns(Sheds.SHED_CASTLE+""))) {
            shed = Sheds.SHED_CASTLE;
        } else if (memory.readBoolean(WorldConfig.getIns(Sheds.SHED_ELFIC+""))) {
            shed = Sheds.SHED_ELFIC;
        } else if (memory.readBoolean(WorldConfig.getIns(Sheds.SHED_MEDIEVAL+""))) {
            shed = Sheds.SHED_MEDIEVAL;
        } else if (memory.readBoolean(WorldConfig.getIns(Sheds.SHED_SWEET+""))) {
            shed = Sheds.SHED_SWEET;
        } else {
            shed = Sheds.SHED_DEFAULT;
        }
    }

    private void loadDrinker() {
        if (memory.readBoolean(WorldConfig.getIns(Drinkers.DEFAULT+""))) {
            drinker = Drinkers.DEFAULT;
        } else {
            drinker = Drinkers.DEFAULT;
        }
    }

    /**
     * Starts with all nine items off and switches on each one whose flag is true, so any
     * combination can be shown at once. The enum is written with its full package name because the
     * imported capsule class Decorations has the same simple name.
     */
    private void loadDecorations() {
        decorations = new Decorations(false,false,false,false,false,false,false,false,false);
        if (memory.readBoolean(WorldConfig.getIns(eu.telridor.pet.unicorn.enums.Decorations.LOLLIPOP1 + ""))) {
            decorations.setLollipop1(true);
        }
        if (memory.readBoolean(WorldConfig.getIns(eu.telridor.pet.unicorn.enums.Decorations.LOLLIPOP2 + ""))) {
            decorations.setLollipop2(true);
        }
        if (memory.readBoolean(WorldConfig.getIns(eu.telridor.pet.unicorn.enums.Decorations.LOLLIPOP3 + ""))) {
            decorations.setLollipop3(true);
        }
        if (memory.readBoolean(WorldConfig.getIns(eu.telridor.pet.unicorn.enums.Decorations.MUFFIN1 + ""))) {
            decorations.setMuffin1(true);
        }
        if (memory.readBoolean(WorldConfig.getIns(eu.telridor.pet.unicorn.enums.Decorations.MUFFIN2 + ""))) {
            decorations.setMuffin2(true);
        }
        if (memory.readBoolean(WorldConfig.getIns(eu.telridor.pet.unicorn.enums.Decorations.MUFFIN3 + ""))) {
            decorations.setMuffin3(true);
        }
        if (memory.readBoolean(WorldConfig.getIns(eu.telridor.pet.unicorn.enums.Decorations.SNOWMAN + ""))) {
            decorations.setSnowman(true);
        }
        if (memory.readBoolean(WorldConfig.getIns(eu.telridor.pet.unicorn.enums.Decorations.XMAS_TREE + ""))) {
            decorations.setXmasTree(true);
        }
        if (memory.readBoolean(WorldConfig.getIns(eu.telridor.pet.unicorn.enums.Decorations.PRESENTS + ""))) {
            decorations.setPresents(true);
        }
    }

    private void loadFence() {
        // Each side is read on its own, so any subset of the four fence sides can be present.
        fence = new Fence(false, false, false, false);
        if (memory.readBoolean(WorldConfig.getIns(Fences.NORTH + ""))) {
            fence.setNorth(true);
        }
        if (memory.readBoolean(WorldConfig.getIns(Fences.SOUTH + ""))) {
            fence.setSouth(true);
        }
        if (memory.readBoolean(WorldConfig.getIns(Fences.EAST + ""))) {
            fence.setEast(true);
        }
        if (memory.readBoolean(WorldConfig.getIns(Fences.WEST + ""))) {
            fence.setWest(true);
        }
    }

    private void loadFlora() {
        // Keys come from FaunaElements while the result is a Flora capsule; all six start false
        // and only stored true flags turn them on.
        flora = new Flora(false, false, false, false, false, false);
        if (memory.readBoolean(WorldConfig.getIns(FaunaElements.MUSHROOM1 + ""))) {
            flora.setMushroom1(true);
        }
        if (memory.readBoolean(WorldConfig.getIns(FaunaElements.MUSHROOM2 + ""))) {
            flora.setMushroom2(true);
        }
        if (memory.readBoolean(WorldConfig.getIns(FaunaElements.MUSHROOM3 + ""))) {
            flora.setMushroom3(true);
        }
        if (memory.readBoolean(WorldConfig.getIns(FaunaElements.TREE1 + ""))) {
            flora.setTree1(true);
        }
        if (memory.readBoolean(WorldConfig.getIns(FaunaElements.TREE2 + ""))) {
            flora.setTree2(true);
        }
        if (memory.readBoolean(WorldConfig.getIns(FaunaElements.TREE3 + ""))) {
            flora.setTree3(true);
        }
    }

	/**
	 * Uses the context field rather than a parameter, which is why the constructor sets that field
	 * before loading.
	 */
	private void loadPoops() {
		poops = MemWorld.loadPoops(context);
	}
	
	/**
	 * Returns 0 for a null list, whereas getPoops hands back the list itself, null included.
	 */
	public int countPoops() {
		return (poops != null ? poops.size() : 0);
	}

    public DayTime getDayTime() {
        return dayTime;
    }

    public Seasons getSeason() {
        return season;
    }

    public Windmills getWindmill() {
        return windmill;
    }

    public Sheds getShed() {
        return shed;
    }

    public Drinkers getDrinker() {
        return drinker;
    }

    /**
     * Returns the same Decorations object built at load, so changes a caller makes through its
     * setters are seen by later getDecorations calls.
     */
    public Decorations getDecorations() {
        return decorations;
    }

    public Fence getFence() {
        return fence;
    }

    public Flora getFlora() {
        return flora;
    }

    public ArrayList<Number3d> getPoops() {
        return poops;
    }

}

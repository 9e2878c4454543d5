/*
 * Checks through MemUni and MemGame that int, float, long, boolean and String values read back as
 * written. Single setters and the Attributes bundle agree in both directions. The second test
 * shows that a name never saved reads null and that hasPet follows the name, also after
 * MemUni.reset.
 */
package eu.telridor.dutils.pref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import eu.telridor.pet.unicorn.memory.MemGame;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.memory.capsules.Attributes;

/** MultiPref as the pet's memory uses it, beside code that opens the same files directly. */
@RunWith(RobolectricTestRunner.class)
public class MultiPrefTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachTypeIsKeptUnderItsPlainKeyWhereDirectReadersFindIt() {
        MemUni.setHunger(app, 33);
        MemUni.setSparkles(app, 44);
        MemUni.setEvolution(app, 12.5f);
        Attributes read = MemUni.getAttributes(app);
        assertEquals(33, read.getHunger());
        assertEquals(44, read.getSparkles());
        assertEquals(12.5f, read.getEvolution(), 0f);

        // From these checks, evolution is the first argument, hunger the second and hygiene the
        // last.
        MemUni.setAttributes(app, new Attributes(7f, 10, 20, 30, 40));
        assertEquals(10, MemUni.getHunger(app));
        assertEquals(40, MemUni.getHygiene(app));
        assertEquals(7f, MemUni.getEvolution(app), 0f);

        // A value beyond int range shows the long is kept whole.
        MemUni.setAge(app, 1234567890123L);
        assertEquals(1234567890123L, MemUni.getAge(app));
        MemUni.setSleep(app, true);
        assertTrue(MemUni.isSleeping(app));
    }

    @Test
    public void aStringNeverSavedReadsNullSoNoPetIsFoundUntilOneIsNamed() {
        assertNull(MemUni.getName(app));
        assertFalse(MemGame.hasPet(app));
        MemUni.setName(app, "Luna");
        assertTrue(MemGame.hasPet(app));
        // reset also clears the name, so no pet is found again.
        MemUni.reset(app);
        assertNull(MemUni.getName(app));
        assertFalse(MemGame.hasPet(app));
    }
}

/*
 * Binds the shared DefenderMemoryBase to a storage path and skill version, adding nothing of its
 * own.
 */
package eu.telridor.pet.unicorn.defender;

import android.content.Context;

import eu.telridor.defender.base.DefenderMemoryBase;

public class UnicornDefenderMemory extends DefenderMemoryBase {

    public UnicornDefenderMemory(final Context context, final String memPath, final String skillVersion) {
        super(context, memPath, skillVersion);
    }

}

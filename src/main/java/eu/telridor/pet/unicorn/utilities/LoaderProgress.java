/*
 * Callback that loaders invoke once per finished asset to advance a progress display.
 */
package eu.telridor.pet.unicorn.utilities;

public interface LoaderProgress {
	
	public void updateProgress();

}

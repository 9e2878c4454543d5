package eu.telridor.dutils.sfx;

import android.media.MediaPlayer;

/**
 * One piece of music, played by its own MediaPlayer. After stop(), play() starts it again from
 * the beginning.
 */
public class Music {

	private final MediaPlayer player;
	private boolean prepared = true;

	Music(MediaPlayer player) {
		this.player = player;
	}

	public void play() {
		if (player.isPlaying()) {
			return;
		}
		try {
			if (!prepared) {
				player.prepare();
				prepared = true;
			}
			player.start();
		} catch (Exception e) {
			throw new RuntimeException("Couldn't play music", e);
		}
	}

	public void pause() {
		if (player.isPlaying()) {
			player.pause();
		}
	}

	public void stop() {
		if (prepared) {
			player.stop();
			prepared = false;
		}
	}

	/**
	 * Moves back to the start; a stopped music starts there anyway.
	 */
	public void rewind() {
		if (prepared) {
			player.seekTo(0);
		}
	}

	public boolean isPlaying() {
		return player.isPlaying();
	}

	public void setLooping(boolean isLooping) {
		player.setLooping(isLooping);
	}

	/**
	 * @param volume from 0 (silent) to 1 (full), the same on both channels
	 */
	public void setVolume(float volume) {
		player.setVolume(volume, volume);
	}

	/**
	 * Frees the player; the music can't be used afterwards.
	 */
	public void dispose() {
		if (player.isPlaying()) {
			player.stop();
		}
		player.release();
	}

}

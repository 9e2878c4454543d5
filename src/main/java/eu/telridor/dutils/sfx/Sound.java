package eu.telridor.dutils.sfx;

import android.media.SoundPool;

/**
 * A short sound loaded into a SoundPool; each play starts a new stream of it.
 */
public class Sound {

	private final SoundPool soundPool;
	private final int soundId;
	private int streamId = 0;

	Sound(SoundPool soundPool, int soundId) {
		this.soundPool = soundPool;
		this.soundId = soundId;
	}

	/**
	 * @param volume from 0 to 1, the same on both channels
	 */
	public void play(float volume) {
		play(volume, 1f);
	}

	/**
	 * @param rate playback speed and pitch, from 0.5 (half) to 2 (double); 1 is normal
	 */
	public void play(float volume, float rate) {
		streamId = soundPool.play(soundId, volume, volume, 0, 0, rate);
	}

	/**
	 * Stops the stream that the last play started.
	 */
	public void stop() {
		if (streamId != 0) {
			soundPool.stop(streamId);
		}
	}

	public void dispose() {
		soundPool.unload(soundId);
	}

}

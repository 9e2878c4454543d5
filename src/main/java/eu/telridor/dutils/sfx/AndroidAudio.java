package eu.telridor.dutils.sfx;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;

/**
 * Loads audio files from the assets: music is streamed through a MediaPlayer each, sounds are
 * held in memory by this object's SoundPool. Loading failures are thrown as RuntimeException.
 */
public class AndroidAudio {

	private static final int MAX_STREAMS = 20;

	private final AssetManager assets;
	private final SoundPool soundPool;

	@SuppressWarnings("deprecation")
	public AndroidAudio(Activity activity) {
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		assets = activity.getAssets();
		soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
	}

	/**
	 * @param fileName asset path, e.g. "music/music_0.mp3"
	 */
	public Music newMusic(String fileName) {
		MediaPlayer player = new MediaPlayer();
		try {
			AssetFileDescriptor descriptor = assets.openFd(fileName);
			try {
				player.setDataSource(descriptor.getFileDescriptor(),
						descriptor.getStartOffset(), descriptor.getLength());
			} finally {
				descriptor.close();
			}
			player.prepare();
			return new Music(player);
		} catch (Exception e) {
			player.release();
			throw new RuntimeException("Couldn't load music '" + fileName + "'", e);
		}
	}

	/**
	 * @param fileName asset path, e.g. "sounds/common/yawning.ogg"
	 */
	public Sound newSound(String fileName) {
		try {
			AssetFileDescriptor descriptor = assets.openFd(fileName);
			try {
				return new Sound(soundPool, soundPool.load(descriptor, 1));
			} finally {
				descriptor.close();
			}
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
		}
	}

}

/*
 * Static helpers that load, play, pause, stop and dispose Music and Sound objects through
 * AndroidAudio, catching and printing failures so callers get null or no action instead of an
 * exception. The Activity overloads build an AndroidAudio when none is supplied and then delegate
 * to the AndroidAudio overloads. The play and resume helpers load music on demand and return it,
 * so the caller keeps one instance across calls. The on/off flags let callers pass their settings
 * straight in.
 */
package eu.telridor.dutils.sfx;

import android.app.Activity;
import android.media.AudioManager;

import eu.telridor.dutils.tools.Common;

public class DUtilsSfx {

	/*** Music ********************************/
	
	public static void free(Music music) {
		// Error is caught as well as Exception, so a failing dispose is only printed.
		try {
			if (!Common.isNull(music)) {
				music.dispose();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	public static void free(Sound sound) {
		try {
			if (!Common.isNull(sound)) {
				sound.dispose();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	public static Music loadMusic(Activity activity, AndroidAudio androidAudio,
			String fileName, boolean isLooping) {
		Music music = null;
		try {
			// Building AndroidAudio here lets callers pass null the first time; a constructor
			// failure lands in the catch and yields null.
			if (androidAudio == null) {
				androidAudio = new AndroidAudio(activity);
			}
			music = loadMusic(androidAudio, fileName, isLooping);
		} catch (Exception e) {
			music = null;
			e.printStackTrace();
		}
		return music;
	}

	public static Music loadMusic(Activity activity, String fileName,
			boolean isLooping) {
		Music music = null;
		try {
			// A new AndroidAudio is built on every call; the overload above lets a caller reuse
			// one.
			AndroidAudio androidAudio = new AndroidAudio(activity);
			music = loadMusic(androidAudio, fileName, isLooping);
		} catch (Exception e) {
			music = null;
			e.printStackTrace();
		}
		return music;
	}

	public static Music loadMusic(AndroidAudio androidAudio, String fileName,
			boolean isLooping) {
		if (androidAudio != null) {
			// Only runtime exceptions are caught; a null androidAudio returns null without trying
			// to load.
			try {
				Music music = androidAudio.newMusic(fileName);
				music.setLooping(isLooping);
				return music;
			} catch (RuntimeException e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	public static Sound loadSound(Activity activity,
			AndroidAudio androidAudio, String fileName) {
		Sound sound = null;
		try {
			if (androidAudio == null) {
				androidAudio = new AndroidAudio(activity);
			}
			sound = loadSound(androidAudio, fileName);
		} catch (Exception e) {
			sound = null;
			e.printStackTrace();
		}
		return sound;
	}

	public static Sound loadSound(AndroidAudio androidAudio, String fileName) {
		return androidAudio.newSound(fileName);
	}

	public static void playSound(Sound sound, float volume) {
		try {
			// There is no null check here: a null sound throws, and the exception is caught and
			// printed.
			sound.play(volume);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void playSound(Sound sound, float volume, boolean sfxOn) {
		if (sfxOn && sound != null) {
			try {
				sound.play(volume);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void playSound(Sound sound, float volume, float rate, boolean sfxOn) {
		if (sfxOn && sound != null) {
			try {
				sound.play(volume, rate);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void stopSound(Sound sound) {
		if (sound != null) {
			try {
				sound.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Returns the music played, loaded here when none is given, so the caller can keep it.
	 */
	public static Music playMusic(Activity activity, String fileMusic,
			boolean isLooping, Music music,
			float musicVolume, boolean musicOn) {
		try {
			// Loading happens only when no music is passed, so a returned instance fed back in is
			// reused rather than reloaded.
			if (music == null) {
				music = loadMusic(activity, fileMusic, isLooping);
			}
			playMusic(music, musicVolume, musicOn);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return music;
	}

	public static void playMusic(Music music, float musicVolume,
			boolean musicOn) {
		if (musicOn) {
			try {
				playMusic(music, musicVolume);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void playMusic(Music music, float musicVolume) {
		try {
			// Skipping a clip that is already playing makes repeated calls harmless; the volume is
			// applied only when playback starts.
			if (music != null && !music.isPlaying()) {
				music.setVolume(musicVolume);
				music.play();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void rewindMusic(Music music) {
		if (music != null) {
			try {
				music.rewind();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void resumeMusic(Music music, float musicVolume) {
		if (music != null) {
			try {
				// Unlike playMusic, play is called without an isPlaying check, and the volume is
				// always reset.
				music.setVolume(musicVolume);
				music.play();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void resumeMusic(Music music, float musicVolume,
			boolean musicOn) {
		if (music != null && musicOn) {
			try {
				music.setVolume(musicVolume);
				music.play();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static Music resumeMusic(Activity activity, Music music,
			float musicVolume, String fileMusic, boolean isLooping) {
		try {
			// If loading fails, music stays null, the setVolume call throws into the catch, and
			// null is returned.
			if (music == null) {
				music = loadMusic(activity, fileMusic, isLooping);
			}
			music.setVolume(musicVolume);
			music.play();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return music;
	}

	public static void setMusicStream(Activity activity) {
		// Makes the device volume keys adjust the music stream while this activity has focus.
		if (activity != null)
			activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	public static void pauseMusic(Music music) {
		try {
			// Only a clip that is currently playing is paused, so pause is never called on one
			// that is stopped or was never started.
			if (music != null && music.isPlaying()) {
				music.pause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void stopMusic(Music music) {
		if (music != null) {
			try {
				music.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}

// Stand-in for the min3d 3D engine: draws nothing, keeps the scene's numbers.
package min3d.animation;

import java.util.HashMap;
import java.util.Map;

import android.os.SystemClock;

import min3d.core.Object3d;

/**
 * A keyframed model. Named clips are ranges of its frames; while a clip plays, the current frame
 * advances at the set frame rate each time the renderer draws a frame. A looping clip starts over
 * after its last frame, any other clip stops on it. Playing an unknown name changes nothing.
 * <p>
 * The set...FramesName() methods name the clips of the project's models:
 * <ul>
 * <li>pet unicorn and adult dragon: idle, stand2feets, hoof, headUp, headDown, run, lieDown,
 * chewing, walk, standUp, sitUp, sitDown, no, eat, waveTail, in this order, sharing the frames
 * evenly;</li>
 * <li>mushroom and lollipop: idle over all the frames;</li>
 * <li>ride unicorn (38 frames), also for Santa: run 0-13, start_right 14-15, right 16-19,
 * end_right 20-21, start_left 22-23, left 24-27, end_left 28-29, jump 30-37. So the turns back
 * end on frames 21 and 29, and the jump on 37.</li>
 * </ul>
 */
public class AnimationObject3d extends Object3d {

	private static final String[] PET_CLIPS = {"idle", "stand2feets", "hoof", "headUp", "headDown",
			"run", "lieDown", "chewing", "walk", "standUp", "sitUp", "sitDown", "no", "eat", "waveTail"};

	private final int frameCount;
	private final Map<String, int[]> clips = new HashMap<String, int[]>();
	private float fps = 24f;
	private int currentFrame = 0;
	private int[] clip = null;
	private boolean loop = false;
	private boolean playing = false;
	private long startTime = 0;
	private int startFrame = 0;

	public AnimationObject3d(int frameCount) {
		this.frameCount = Math.max(1, frameCount);
	}

	public void setNewUnicornFramesName() {
		nameEvenly(PET_CLIPS);
	}

	public void setDragonAdultFramesName() {
		nameEvenly(PET_CLIPS);
	}

	public void setMushroomFramesName() {
		nameEvenly("idle");
	}

	public void setUnicornRideFramesName() {
		clips.clear();
		name("run", 0, 13);
		name("start_right", 14, 15);
		name("right", 16, 19);
		name("end_right", 20, 21);
		name("start_left", 22, 23);
		name("left", 24, 27);
		name("end_left", 28, 29);
		name("jump", 30, 37);
	}

	public void setUnicornRideFramesNameForSanta() {
		setUnicornRideFramesName();
	}

	/** Starts the named clip from its first frame. */
	public void play(String name, boolean loop) {
		int[] range = clips.get(name);
		if (range == null) {
			return;
		}
		clip = range;
		this.loop = loop;
		playing = true;
		currentFrame = range[0];
		restartClock();
	}

	/** Stops on the current frame. */
	public void stop() {
		update();
		playing = false;
	}

	public void setFps(float fps) {
		update();
		this.fps = fps;
		restartClock();
	}

	public int getCurrentFrame() {
		return currentFrame;
	}

	/** Moves the current frame on by the time passed since the clip (or the frame rate) started. */
	public void update() {
		if (!playing) {
			return;
		}
		int steps = (int) ((SystemClock.uptimeMillis() - startTime) * fps / 1000f);
		int length = clip[1] - clip[0] + 1;
		int offset = startFrame - clip[0] + steps;
		if (offset < length) {
			currentFrame = clip[0] + offset;
		} else if (loop) {
			currentFrame = clip[0] + offset % length;
		} else {
			currentFrame = clip[1];
			playing = false;
		}
	}

	/** A copy with the same numbers, textures and clips, not playing. */
	public Object3d clone(boolean cloneData) {
		AnimationObject3d copy = new AnimationObject3d(frameCount);
		copyTo(copy);
		copy.clips.putAll(clips);
		copy.fps = fps;
		copy.currentFrame = currentFrame;
		return copy;
	}

	private void restartClock() {
		startTime = SystemClock.uptimeMillis();
		startFrame = currentFrame;
	}

	private void name(String clipName, int first, int last) {
		clips.put(clipName, new int[] {Math.min(first, frameCount - 1), Math.min(last, frameCount - 1)});
	}

	/** Splits the frames evenly among the clips, in order. */
	private void nameEvenly(String... names) {
		clips.clear();
		for (int i = 0; i < names.length; i++) {
			int first = i * frameCount / names.length;
			int last = Math.max(first, (i + 1) * frameCount / names.length - 1);
			name(names[i], first, last);
		}
	}
}

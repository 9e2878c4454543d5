/*
 * Immutable holder of an achievement's title, message and icon id, all set once by the constructor
 * and only read back through getters.
 */
package eu.telridor.achievements.base;

/**
 * The text and icon shown for an achievement.
 */
public class Description {
	private final String title;
	private final String message;
	private final int iconId;

	public Description(String title, String message, int iconId) {
		this.title = title;
		this.message = message;
		this.iconId = iconId;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public int getIconId() {
		return iconId;
	}
}

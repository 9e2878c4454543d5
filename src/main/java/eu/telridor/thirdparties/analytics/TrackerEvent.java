package eu.telridor.thirdparties.analytics;

/**
 * One analytics event: category, action, label and value, as Analytics sends it.
 */
public interface TrackerEvent {

	String getCategory();

	String getAction();

	String getLabel();

	long getValue();
}

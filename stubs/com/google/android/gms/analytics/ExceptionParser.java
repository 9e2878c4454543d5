// Stand-in for Google Analytics (Play services): sends nothing anywhere.
package com.google.android.gms.analytics;

/**
 * Describes an uncaught exception for a crash report.
 */
public interface ExceptionParser {

	String getDescription(String threadName, Throwable t);
}

/*
 * Builds the crash description for Google Analytics in the form "ThreadName: <name> | log: <stack
 * trace>". It drops either part when it is null or when building it throws, and it never throws
 * itself.
 */
package eu.telridor.thirdparties.analytics;

import android.util.Log;

import com.google.android.gms.analytics.ExceptionParser;

public class UpExceptionParser implements ExceptionParser {

	@Override
	public String getDescription(String threadName, Throwable t) {
		StringBuilder builder = new StringBuilder();
		try {
			if (threadName != null) {
				builder.append("ThreadName: ").append(threadName);
			}
			// With no throwable, only the thread part is returned, which is empty if the name was
			// also null.
			if (t == null) {
				return builder.toString();
			}
			try {
				builder.append(" | log: ").append(Log.getStackTraceString(t));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return builder.toString();
	}

}

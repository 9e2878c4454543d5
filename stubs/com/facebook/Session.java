// Stand-in for the Facebook SDK: always signed out, no network.
package com.facebook;

import android.content.Context;

/**
 * A Facebook sign-in session. It never opens: there is no sign-in here.
 */
public class Session {

	private static Session activeSession;

	public Session(Context context) {
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	/** Always false: the user is signed out. */
	public boolean isOpened() {
		return false;
	}
}

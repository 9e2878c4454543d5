package eu.telridor.pet.unicorn.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.facebook.Session;

/**
 * Base of the screens that use the Facebook session: they show their signed-in components only
 * while the session is open.
 */
public class FBActivity extends Activity {

	/**
	 * The active session, made when there is none yet.
	 */
	static Session loadSession(Context context) {
		Session session = Session.getActiveSession();
		if (session == null) {
			session = new Session(context);
			Session.setActiveSession(session);
		}
		return session;
	}

	/**
	 * Call after setContentView: shows the views for the session's current state.
	 */
	protected void initializeFacebookSession(Bundle savedInstanceState) {
		updateView(loadSession(getApplicationContext()));
	}

	/**
	 * Shows the session's state in this screen's views; screens without such views do nothing.
	 */
	protected void updateView(Session session) {
	}

	/**
	 * The components in the layout need a signed-in user, so they are hidden while signed out.
	 */
	protected void fillAuthenticationComponents(Session session, View layout) {
		if (layout != null) {
			boolean signedIn = session != null && session.isOpened();
			layout.setVisibility(signedIn ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Sharing the reached level needs a signed-in user; while signed out the share button is
	 * hidden.
	 */
	public void publishFeedDialog(View shareLayout, int level) {
		Session session = Session.getActiveSession();
		if (shareLayout != null && (session == null || !session.isOpened())) {
			shareLayout.setVisibility(View.GONE);
		}
	}

}

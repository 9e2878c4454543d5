package eu.telridor.pet.unicorn.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

/**
 * Base of the game's screens. Gives subclasses the application context (set in onCreate, before
 * their own code runs) and a handler on the main thread for worker threads to post to.
 */
public class UActivity extends FBActivity {

	protected final Handler handler = new Handler();
	protected Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getApplicationContext();
	}

}

/*
 * Shows the social screen: a back button closes it, a wings image gets a scale-and-rotate
 * animation, and the inherited Facebook setup receives the saved state, after which updateView
 * fills the login components found under the social layout.
 */
package eu.telridor.pet.unicorn.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.facebook.Session;

import eu.telridor.unicornpet.R;

public class SocialActivity extends FBActivity {
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_social);
		
		findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
		
		initAnimations();
		initializeFacebookSession(savedInstanceState);
	}
	
	@Override
	protected void updateView(Session session) {
		fillAuthenticationComponents(session, findViewById(R.id.socialLayout));
	}
	
	private void initAnimations() {
		Animation animationRot = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_rotate);
		ImageView wings = (ImageView) findViewById(R.id.social_wings);
		
		// The layout may lack the wings view, so the animation is set only when it is found.
		if (wings != null) {
			wings.setAnimation(animationRot);
		}
	}
	
}

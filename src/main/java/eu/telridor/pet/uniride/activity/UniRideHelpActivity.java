/*
 * Help screen of the ride: shows the rules layout and closes itself from its back button with a
 * click sound.
 */
package eu.telridor.pet.uniride.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.uniride.URResources;
import eu.telridor.unicornpet.R;

/**
 * Shows the ride's rules; back returns to the menu.
 */
public class UniRideHelpActivity extends UniRideBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ur_layout_help);

        // The layout must contain back_button; otherwise the lookup is null and setting the
        // listener throws.
        Button backButton = (Button) findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DUtilsSfx.playSound(URResources.soundClick, 5.f, UResources.isSound);

                // Finishing closes only this screen.
                finish();
            }
        });
    }
}

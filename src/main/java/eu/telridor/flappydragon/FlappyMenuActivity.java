/*
 * Menu screen for the dragon game: it shows the stored best score and total distance, and its
 * buttons start the game activity, open the achievements dialog or close the menu. The scores are
 * read from storage again in each onResume, so the values written by a finished game show when the
 * player returns.
 */
package eu.telridor.flappydragon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.flappydragon.memory.DragonFlappyMem;
import eu.telridor.flappydragon.memory.FlappyMem;
import eu.telridor.pet.unicorn.achievements.model.AchievementsHelper;
import eu.telridor.pet.unicorn.activity.BackstageActivity;
import eu.telridor.pet.utils.PetUtils;
import eu.telridor.unicornpet.R;

public class FlappyMenuActivity extends BackstageActivity {

	private FlappyMem memory;
	protected final Handler handler = new Handler();

	private TextView bestScore;
	private TextView totalDistance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DUtilsSfx.setMusicStream(this);
		memory = new DragonFlappyMem(getApplicationContext());
		setContentView(R.layout.flappy_menu_layout);
		initComponents();
		try {
			initAds();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing here rather than in onCreate picks up the results saved by a game played
		// since the menu was created.
		updateScores();
	}

	private void initComponents() {
		findViewById(R.id.pet_stats_back_button).setOnClickListener(
				clickListener);
		findViewById(R.id.start_button).setOnClickListener(clickListener);
		findViewById(R.id.achievements_button)
				.setOnClickListener(clickListener);
		bestScore = (TextView) findViewById(R.id.best_score_text_view);
		totalDistance = (TextView) findViewById(R.id.total_distance_text_view);
	}

	private void showAchievements() {
		AchievementsHelper.openAchievementsDialog(this);
	}

	private void updateScores() {
		// Recreates the storage object if the field is empty, so the refresh never reads through a
		// null field.
		if (memory == null) {
			memory = new DragonFlappyMem(getApplicationContext());
		}
		bestScore.setText(PetUtils.formatNumber(memory.getBestScore()));
		totalDistance.setText(PetUtils.formatDistance(memory.getTotalDistance()));
	}

	private void initAds() {
	}

	/**
	 * One listener serves all three buttons and chooses the action by view id. Any other id does
	 * nothing.
	 */
	private final View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case (R.id.start_button): {
				// Starts the game on top of the menu, so finishing the game returns here and
				// triggers onResume.
				startActivity(new Intent(getApplicationContext(),
						FlappyActivity.class));
				break;
			}
			case (R.id.achievements_button): {
				showAchievements();
				break;
			}
			case (R.id.pet_stats_back_button): {
				finish();
				break;
			}
			default:
				break;
			}
		}
	};
}

/*
 * Shows the stored high scores as a fixed list of inflated rows. onCreate inflates
 * HighScoreManager.SCORE_MAX_SIZE row views once and fills them. Every onResume reloads the scores
 * from a new HighScoreManager and rewrites the rows, so on first display the scores are loaded
 * twice. The back button plays the click sound and finishes.
 */
package eu.telridor.pet.uniride.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.uniride.URResources;
import eu.telridor.pet.uniride.highscore.HighScore;
import eu.telridor.pet.uniride.highscore.HighScoreManager;
import eu.telridor.unicornpet.R;

import java.util.ArrayList;

public class UniRideHighscoreActivity extends UniRideBaseActivity {

    private ArrayList<View> highscoreNormalViews = new ArrayList<View>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.ur_layout_highscore);
        
        initComponents();
        initScores();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        updateScores(highscoreNormalViews);
    }

    private void initComponents() {
        
        Button backButton = (Button) findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                DUtilsSfx.playSound(URResources.soundClick, 5.f, UResources.isSound);

                finish();
			}
		});
    }

    private void initScores() {
        
        // Skips inflating when the list already holds rows, so a repeated call adds no second set.
        if (highscoreNormalViews.size() == 0) {
            ViewGroup vg = (ViewGroup) findViewById(R.id.ur_layout_highscore_results_layout);
            createScoreViews(vg, highscoreNormalViews);
        }
        updateScores(highscoreNormalViews);
    }
    
    private void createScoreViews(ViewGroup vg, ArrayList<View> list) {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        
        View view;
        int idx;
        
        list.clear();
        for (idx = 0; idx < HighScoreManager.SCORE_MAX_SIZE; ++idx) {
            view = inflater.inflate(R.layout.ur_highscore_elem, null);
            
            list.add(view);
            vg.addView(view);
        }
    }

    private void updateScores(ArrayList<View> list) {

        int idx = 0;
        // Scores are re-read on each call, and row idx receives the idx-th score, so the manager
        // may return at most SCORE_MAX_SIZE entries or list.get throws. With three scores, rows 0
        // to 2 are rewritten and the rest keep their earlier text.
        final HighScoreManager hsm = new HighScoreManager(getApplicationContext());
        hsm.loadScores();
        
        ArrayList<HighScore> scores = hsm.getScoresList();
        View view;
        for (HighScore hs : scores) {
            view = list.get(idx);
            updateScoreView(view, hs, idx);
            idx++;
        }
    }
    
    private void updateScoreView(View view, HighScore highscore, int idx) {
        
        ((TextView) view.findViewById(R.id.highscore_elem_index)).setText("" + idx);
        ((TextView) view.findViewById(R.id.highscore_elem_score)).setText("" + highscore.score);
        ((TextView) view.findViewById(R.id.highscore_elem_name)).setText(highscore.name);
    }
}

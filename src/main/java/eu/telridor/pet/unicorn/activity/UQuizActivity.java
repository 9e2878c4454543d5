/*
 * Runs a five-question personality quiz in a single layout and turns the answers into a unicorn
 * type for a new pet. An intro prompt comes first: declining offers the basic type at once, while
 * accepting shows answers C and D and starts the questions. onClick uses quizCounter to tell which
 * screen was answered, adds points to the per-type tallies and moves on; after the fifth answer
 * calculateUnicorn picks the top tally and opens a confirmation dialog. Confirming opens a name
 * dialog whose OK button saves the pet and launches the game. Trying again calls resetQuiz, which
 * zeroes every tally and restores the intro views.
 */
package eu.telridor.pet.unicorn.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.Session;

import eu.telridor.pet.IntentHelper;
import eu.telridor.pet.unicorn.Intents;
import eu.telridor.pet.unicorn.UpDebug;
import eu.telridor.pet.unicorn.memory.MemGame;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.memory.MemUser;
import eu.telridor.pet.unicorn.memory.capsules.FoodAmounts;
import eu.telridor.pet.unicorn.notifications.NotificationProvider;
import eu.telridor.pet.unicorn.utilities.Utils;
import eu.telridor.pet.utils.PetUtils;
import eu.telridor.unicornpet.R;

/**
 * Quiz that picks the unicorn type for a new pet.
 */
public class UQuizActivity extends BackstageActivity implements
		View.OnClickListener {

	// QUIZ items
	private int quizCounter = 0;

	private int typePoints = 0;

	private TextView textQuestion = null;
	private Button answerA = null;
	private Button answerB = null;
	private Button answerC = null;
	private Button answerD = null;

	/**
	 * Per-type tallies. onClick raises them according to the chosen answer, calculateUnicorn
	 * compares them, and resetQuiz zeroes all six.
	 */
	private int uSoldier = 0;
	private int uEmo = 0;
	private int uRockman = 0;
	private int uHipster = 0;
	private int uSweet = 0;
	private int uPhil = 0;

	@Override
	protected void updateView(Session session) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_chooser);

		// resetQuiz calls initViews, which looks views up with findViewById, so it must run after
		// setContentView.
		resetQuiz();
	}

	/**
	 * Override to disable back button
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		try {
			// Releases the drawables under the root view; any failure is only printed so that
			// destruction still finishes.
			PetUtils.unbindDrawables(findViewById(R.id.layout_root));
		} catch (Exception e) {
			e.printStackTrace();
		}

		Utils.collectGarbage();
	}

	@Override
	public void onClick(View v) {
		Utils.buttonSound();

		// Counter 0 is the intro prompt, where only A and B are visible; 1 to 5 are the questions
		// shown by nextQuestion. Each branch scores the question currently on screen and then
		// advances the counter.
		if (quizCounter == 0) {
			if (v == answerA) {
				quizCounter++;
				nextQuestion();

				// initViews hides C and D during the intro; they stay visible from question 1 on.
				answerC.setVisibility(View.VISIBLE);
				answerD.setVisibility(View.VISIBLE);
			} else if (v == answerB) {
				// Declining skips the quiz and offers the basic type. The counter stays 0, so "try
				// again" in that dialog returns to the intro.
				openChoosedUnicornDialog("UnicornBasicBaby",
						getString(R.string.unicorn_basic),
						R.drawable.icon_basic);
			}
		} else if (quizCounter == 1) {
			// An answer can score one or two types; here A raises both uEmo and uRockman.
			if (v == answerA) {
				uEmo++;
				uRockman++;
			} else if (v == answerB) {
				uSoldier++;
			} else if (v == answerC) {
				uSweet++;
			} else if (v == answerD) {
				uHipster++;
				uPhil++;
			}
			quizCounter++;
			nextQuestion();
		} else if (quizCounter == 2) {
			if (v == answerA) {
				uSoldier++;
			} else if (v == answerB) {
				uHipster++;
			} else if (v == answerC) {
				uPhil++;
			} else if (v == answerD) {
				uSweet++;
			}
			quizCounter++;
			nextQuestion();
		} else if (quizCounter == 3) {
			if (v == answerA) {
				uPhil++;
			} else if (v == answerB) {
				uRockman++;
				uSoldier++;
			} else if (v == answerC) {
				uEmo++;
				uHipster++;
			} else if (v == answerD) {
				uSweet++;
			}
			quizCounter++;
			nextQuestion();
		} else if (quizCounter == 4) {
			if (v == answerA) {
				uRockman++;
			} else if (v == answerB) {
				uEmo++;
				uSoldier++;
			} else if (v == answerC) {
				uHipster++;
				uSweet++;
			} else if (v == answerD) {
				uPhil++;
			}
			quizCounter++;
			nextQuestion();
		} else if (quizCounter == 5) {
			if (v == answerA) {
				uSweet++;
			} else if (v == answerB) {
				uSoldier++;
			} else if (v == answerC) {
				uHipster++;
			} else if (v == answerD) {
				uPhil++;
			}
			// The counter is not advanced past 5. calculateUnicorn hides every answer button, so
			// no further scoring happens until resetQuiz.
			calculateUnicorn();
		}
	}

	/**
	 * Wires all four answer buttons to this activity's onClick and restores the intro prompt. It
	 * runs on create and again on every "try again", so the listeners and texts are set afresh
	 * each time.
	 */
	private void initViews() {
		// QUIZ items
		textQuestion = (TextView) findViewById(R.id.unichooser_dialog_elderText);
		answerA = (Button) findViewById(R.id.unichooser_dialog_answer_A);
		answerB = (Button) findViewById(R.id.unichooser_dialog_answer_B);
		answerC = (Button) findViewById(R.id.unichooser_dialog_answer_C);
		answerD = (Button) findViewById(R.id.unichooser_dialog_answer_D);

		answerA.setOnClickListener(this);
		answerB.setOnClickListener(this);
		answerC.setOnClickListener(this);
		answerD.setOnClickListener(this);

		answerC.setVisibility(View.INVISIBLE);
		answerD.setVisibility(View.INVISIBLE);

		textQuestion.setText(getString(R.string.discussion1));
		answerA.setText(getString(R.string.discussion1_answer_accept));
		answerB.setText(getString(R.string.discussion1_answer_decline));

		// Makes these views visible again, because calculateUnicorn and openChoosedUnicornDialog
		// hide them before a retry.
		textQuestion.setVisibility(View.VISIBLE);
		answerA.setVisibility(View.VISIBLE);
		answerB.setVisibility(View.VISIBLE);
	}

	private void nextQuestion() {
		Log.v("test", "POINTS: " + typePoints);

		// quizCounter has already been incremented by onClick, so the case is the question about
		// to be shown. Values of 0 or above 5 leave the texts unchanged.
		switch (quizCounter) {
		case 1: {
			textQuestion.setText(R.string.question_1);
			answerA.setText(R.string.answer_1_a);
			answerB.setText(R.string.answer_1_b);
			answerC.setText(R.string.answer_1_c);
			answerD.setText(R.string.answer_1_d);
			break;
		}
		case 2: {
			textQuestion.setText(R.string.question_2);
			answerA.setText(R.string.answer_2_a);
			answerB.setText(R.string.answer_2_b);
			answerC.setText(R.string.answer_2_c);
			answerD.setText(R.string.answer_2_d);
			break;
		}
		case 3: {
			textQuestion.setText(R.string.question_3);
			answerA.setText(R.string.answer_3_a);
			answerB.setText(R.string.answer_3_b);
			answerC.setText(R.string.answer_3_c);
			answerD.setText(R.string.answer_3_d);
			break;
		}
		case 4: {
			textQuestion.setText(R.string.question_4);
			answerA.setText(R.string.answer_4_a);
			answerB.setText(R.string.answer_4_b);
			answerC.setText(R.string.answer_4_c);
			answerD.setText(R.string.answer_4_d);
			break;
		}
		case 5: {
			textQuestion.setText(R.string.question_5);
			answerA.setText(R.string.answer_5_a);
			answerB.setText(R.string.answer_5_b);
			answerC.setText(R.string.answer_5_c);
			answerD.setText(R.string.answer_5_d);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * The checks run in a fixed order: Emo, Hipster, Soldier, Sweet, Rockman, Phil. The first type
	 * whose tally is greater than or equal to all the others wins, which settles ties. For
	 * example, with Emo 2, Soldier 2 and the rest lower, Emo is chosen.
	 */
	private void calculateUnicorn() {
		String unicornType;
		String unicornClass;
		int unicornIcon;

		// The order of this array does not affect isHighest; tie priority comes only from the
		// order of the if chain below.
		Integer results[] = { uEmo, uHipster, uSoldier, uSweet, uRockman,
				uPhil };
		show(results);

		if (isHighest(results, uEmo)) {
			unicornType = getString(R.string.unicorn_emo);
			unicornClass = "UnicornEmoBaby";
			unicornIcon = R.drawable.icon_emo;
		} else if (isHighest(results, uHipster)) {
			unicornType = getString(R.string.unicorn_hipster);
			unicornClass = "UnicornHipsterBaby";
			unicornIcon = R.drawable.icon_hipster;
		} else if (isHighest(results, uSoldier)) {
			unicornType = getString(R.string.unicorn_soldier);
			unicornClass = "UnicornSoldierBaby";
			unicornIcon = R.drawable.icon_soldier;
		} else if (isHighest(results, uSweet)) {
			unicornType = getString(R.string.unicorn_sweet);
			unicornClass = "UnicornSweetBaby";
			unicornIcon = R.drawable.icon_sweet;
		} else if (isHighest(results, uRockman)) {
			unicornType = getString(R.string.unicorn_rockman);
			unicornClass = "UnicornRockBaby";
			unicornIcon = R.drawable.icon_rock;
		} else if (isHighest(results, uPhil)) {
			unicornType = getString(R.string.unicorn_philanderer);
			unicornClass = "UnicornPhilandererBaby";
			unicornIcon = R.drawable.icon_dzolero;
		} else {
			unicornType = getString(R.string.unicorn_basic);
			unicornClass = "UnicornBasicBaby";
			unicornIcon = R.drawable.icon_basic;
		}

		// Hides the quiz behind the result dialog; initViews shows it again if the user retries.
		textQuestion.setVisibility(View.INVISIBLE);
		answerA.setVisibility(View.INVISIBLE);
		answerB.setVisibility(View.INVISIBLE);
		answerC.setVisibility(View.INVISIBLE);
		answerD.setVisibility(View.INVISIBLE);

		openChoosedUnicornDialog(unicornClass, unicornType, unicornIcon);
	}

	/**
	 * The dialog is full screen and cannot be cancelled, so the user must either accept or retry.
	 * The class name is stored only on accept.
	 */
	private void openChoosedUnicornDialog(final String unicornClass,
			String unicornType, int unicornIcon) {
		textQuestion.setVisibility(View.INVISIBLE);

		final Dialog dialog = new Dialog(UQuizActivity.this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

		dialog.setContentView(R.layout.dialog_choosed_pet);
		dialog.setCancelable(false);

		// The views are looked up after show(), from the content set by setContentView on the
		// dialog.
		dialog.show();

		TextView textUnicornType = (TextView) dialog
				.findViewById(R.id.text_choosed_pet_name);
		textUnicornType.setText(unicornType);

		ImageView imageUnicornType = (ImageView) dialog
				.findViewById(R.id.image_pet_icon);
		imageUnicornType.setBackgroundResource(unicornIcon);

		View buttonAccept = dialog.findViewById(R.id.button_yes);
		buttonAccept.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// openNameDialog hides the chooser views and shows the name entry. chooseUnicorn
				// then stores the type, before a name is ever saved.
				openNameDialog();
				chooseUnicorn(unicornClass);
				dialog.dismiss();
			}
		});

		View buttonTryAgain = dialog.findViewById(R.id.button_no);
		buttonTryAgain.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Zeroes the tallies and restores the intro prompt, so the user starts again from
				// the accept/decline question.
				resetQuiz();
				dialog.dismiss();
			}
		});
	}

	private void resetQuiz() {
		initViews();
		quizCounter = 0;
		typePoints = 0;
		uSoldier = uRockman = uHipster = uSweet = uPhil = uEmo = 0;
	}

	/**
	 * This method open dialog to enter unicorn's name
	 */
	private void openNameDialog() {
		/* Hide chooser components */
		View viewText = findViewById(R.id.unichooser_dialog_elderText);
		// Hides the chooser text and answer layout so only the name dialog shows over the
		// activity.
		viewText.setVisibility(View.GONE);

		ViewGroup viewGroup = (ViewGroup) findViewById(R.id.unichooser_dialog_layout);
		viewGroup.setVisibility(View.GONE);

		/* Open name dialog */
		final Dialog dialog = new Dialog(UQuizActivity.this);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);

		dialog.setContentView(R.layout.dialog_name_change);
		dialog.setCancelable(false);

		dialog.show();

		final Button buttonOk = (Button) dialog
				.findViewById(R.id.pet_name_change_ok_button);
		// OK starts disabled; afterTextChanged enables it once the field holds at least one
		// character.
		buttonOk.setEnabled(false);

		final EditText editText = (EditText) dialog
				.findViewById(R.id.pet_name_change_edittext);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(final Editable text) {
				// The isEnabled checks make the button change only when the state flips, not on
				// every keystroke. Clearing the field disables the button and swaps in a no-op
				// listener.
				int len = text.toString().length();
				if (len > 0) {
					if (!buttonOk.isEnabled()) {
						buttonOk.setEnabled(true);
						buttonOk.setBackgroundResource(R.drawable.cloud_normal);

						buttonOk.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Reads the Editable at click time, so any edits after the button
								// was enabled are included. The pet is saved before the game
								// activity is launched.
								savePet(text.toString());
								dialog.dismiss();
								launchGame();
								Utils.buttonSound();
							}
						});
					}
				} else {
					if (buttonOk.isEnabled()) {
						buttonOk.setEnabled(false);
						buttonOk.setBackgroundResource(R.drawable.cloud_disabled);

						buttonOk.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						});
					}
				}
			}
		});
	}

	/**
	 * This method create new instance of the game.
	 * 
	 * @param petName
	 *            unicorn's name
	 */
	@SuppressLint("DefaultLocale")
	private void savePet(String petName) {
		if (petName != null && petName.length() <= 0) {

		}

		String name;
		int len = petName.length();
		// Capitalize pet's name
		if (len > 1) {
			try {
				name = petName.substring(0, 1).toUpperCase()
						+ petName.substring(1);
			} catch (Exception ex) {
				name = petName;
			}
		} else {
			name = petName;
		}

		UpDebug.print("Saving: !NEW! Pet Name: " + name);

		// Marks that a pet now exists, then stores its name and its birth time as the current
		// epoch milliseconds.
		MemGame.setPet(getApplicationContext(), true);

		MemUni.setName(getApplicationContext(), name);

		MemUni.setAge(getApplicationContext(), System.currentTimeMillis());

		try {
			// Starting food stock. A failure here is only printed, so the notification below is
			// still updated.
			FoodAmounts foods = new FoodAmounts(2, 4, 1, 1, 1, 1);
			MemUser.updateFoods(getApplicationContext(), foods);
		} catch (Exception exc) {
			exc.printStackTrace();
		}

		NotificationProvider.updateNotification(getApplicationContext());
	}

	/**
	 * This method launch the game
	 */
	private void launchGame() {
		// Starts the pet service, then opens the game activity and finishes this one.
		Utils.startPetService(getApplicationContext());
		IntentHelper.launchActivityFinish(UQuizActivity.this,
				Intents.getGame(getApplicationContext()));
	}

	/**
	 * Stores the chosen unicorn type.
	 * 
	 * @param className
	 *            java class name
	 */
	private void chooseUnicorn(String className) {
		UpDebug.print(className);

		// Stores the class name string passed from the dialog, e.g. "UnicornEmoBaby".
		MemUni.setType(getApplicationContext(), className);
	}

	/**
	 * This method returns if specific element in specific array is the highest
	 * element of all element in array.
	 * 
	 * @param results
	 *            Array with elements
	 * @param score
	 *            Specific element to check. If no element is higher, we
	 *            return true.
	 * @return true if specific element is the highest.
	 */
	private boolean isHighest(Integer results[], int score) {
		// Returns true only if score is at least every element. Because score is one of the
		// elements, ties count as highest. For example, with {2,1,2,0,1,0}, a score of 2 gives
		// true and a score of 1 gives false.
		boolean result = true;
		for (Integer value : results) {
			if (score >= value) {

			} else {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Print values of array.
	 * 
	 * @param results
	 *            Array with elements
	 */
	private void show(Integer results[]) {
		// Logs each tally in array order before the winner is chosen.
		for (Integer value : results) {
			UpDebug.print("value=" + value);
		}
	}
}

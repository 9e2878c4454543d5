/*
 * Shows a pageable "book of games" dialog with one page per BookPage, in array order. The
 * constructor does all the setup and calls show(), so creating an instance displays it. createBook
 * inflates a page for each entry into a ViewFlipper, and the arrow buttons cycle through the pages
 * with wraparound. A page's play button launches that page's intent only while the sparkle count
 * is above zero; otherwise a message dialog appears.
 */
package eu.telridor.pet.unicorn.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import eu.telridor.pet.IntentHelper;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.unicornpet.R;

public class GamesBook extends Dialog {
	
	/**
	 * The activity is used for inflating, animations, launching games and the energy check.
	 */
	private final Activity activity;
	private final BookPage[] pages;
	private ViewFlipper flipper;
	private View buttonPagePrevious;
	private View buttonPageNext;
	private View buttonClose;
	private Animation arrowAnim;

	public GamesBook(Activity activity, BookPage[] pages) {
		super(activity);
		this.activity = activity;
		this.pages = pages;
		// requestWindowFeature has to be called before setContentView, which initDialog calls
		// next.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initDialog();
	}
	
	private void initDialog() {
		this.getWindow().setGravity(Gravity.CENTER);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	    // Sets the window's enter and exit animation style before the dialog is shown.
	    getWindow().getAttributes().windowAnimations = R.style.BookofGamesDialogAnimation;
		
		setContentView(R.layout.games_book);
		setCancelable(true);
		initComponents();
		// Calls show() at the end of construction, after every view has been wired.
		show();
	}

	private void initComponents() {
		buttonClose = findViewById(R.id.close_book);
		buttonPageNext = findViewById(R.id.page_next);
		buttonPagePrevious = findViewById(R.id.page_previous);
		flipper = (ViewFlipper) findViewById(R.id.flipper);
		createBook();			
		
		// arrow animation
		arrowAnim = AnimationUtils.loadAnimation(this.activity, R.anim.anim_pulse_scale);

		// set button listeners		
		buttonPageNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Next wraps past the last page. With 3 pages, index 2 gives nr 3, and 3 > 2 sends
				// the flipper back to 0.
				int nr = flipper.getDisplayedChild()+1;
				flipper.setDisplayedChild(nr>flipper.getChildCount()-1 ? 0 : nr);
			}
		});
		buttonPagePrevious.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Previous wraps before the first page. With 3 pages, index 0 gives -1, which goes
				// to the last page, 2.
				int nr = flipper.getDisplayedChild()-1;
				flipper.setDisplayedChild(nr<0 ? flipper.getChildCount()-1 : nr);
			}
		});
		buttonClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		// Both arrows share one pulse Animation instance.
		buttonPageNext.startAnimation(this.arrowAnim);
		buttonPagePrevious.startAnimation(this.arrowAnim);
	}

	@SuppressLint("InflateParams")
	private void createBook() {
		// Removes existing children first, so calling createBook again does not add the pages
		// twice.
		flipper.removeAllViews();
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		for(final BookPage page : pages) {
			// Inflates with no parent, which the SuppressLint covers; the flipper supplies the
			// layout params in addView.
			View view = inflater.inflate(R.layout.games_book_page, null);
			createPage(page, view);
			flipper.addView(view);
		}
	}

	private void createPage(final BookPage page, View pageLayout) {
		ImageView image = ((ImageView) pageLayout.findViewById(R.id.image));
	    // The page icon is set as the ImageView's background, not its image source.
	    image.setBackgroundResource(page.getIconResId());
	    
	    TextView title = ((TextView) pageLayout.findViewById(android.support.v4.R.id.title));
	    title.setText(page.getTitle());
	    
	    TextView description = ((TextView) pageLayout.findViewById(R.id.description));
	    description.setText(page.getDescription());
	    
	    View button = pageLayout.findViewById(R.id.button_play);
	    button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Energy is checked at each tap, not when the page is built, so a change in
				// sparkles takes effect right away.
				if (hasEnoughEnergy()) {
					IntentHelper.launchActivity(activity, page.getIntent());
				} else {
					lackOfEnergyDialog();
				}
			}
		});
	}
	
	/**
	 * 
	 * @return true when there is enough magic energy,
	 * false if magic energy is finished
	 */
	private boolean hasEnoughEnergy() {
	    // Requires strictly more than zero sparkles; zero or a negative count blocks the launch.
	    return MemUni.getSparkles(activity) > 0;
	}
	
	private void lackOfEnergyDialog() {
		// Opens a separate message dialog over the book, which stays open behind it.
		final Dialog dialog = new Dialog(this.activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.setContentView(R.layout.dialog_message);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.show();
		
		TextView message = ((TextView) dialog.findViewById(R.id.dialog_message_text));
		message.setText(this.activity.getText(R.string.message_lack_of_magic_energy));
		Button button = (Button) dialog.findViewById(R.id.dialog_message_button);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
}

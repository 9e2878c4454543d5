/*
 * In-app shop screen built on BillingActivity. onCreate sets the layout, wires the back button,
 * creates the wallet view and then fills a grid with the offers from OfferCatalog. Music plays
 * while the screen is resumed and pauses when it pauses, and analytics runs between start and
 * stop. The parent class drives billing through the overridden hooks: offers, wait screen, wallet
 * refresh, public key, debug flag and user messages. Both message hooks open the same info dialog.
 */
package eu.telridor.pet.unicorn.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import eu.telridor.billing.BillingActivity;
import eu.telridor.billing.catalog.OfferCatalog;
import eu.telridor.billing.catalog.UniOfferAdapter;
import eu.telridor.billing.offers.Offer;
import eu.telridor.billing.offers.OfferAdapter;
import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.dialog.DialogHelper;
import eu.telridor.pet.unicorn.listeners.WalletListener;
import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.pet.uniride.URResources;
import eu.telridor.thirdparties.analytics.Analytics;
import eu.telridor.unicornpet.R;
import eu.telridor.wallet.Wallet;

public class BlackMarket extends BillingActivity {
	
	private static final String PUBLIC_KEY = "YOUR_BILLING_PUBLIC_KEY";
	
	private GridView grid = null;
	private OfferAdapter adapter = null;
	private Wallet wallet;
	private Button buttonBack;
	
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		DUtilsSfx.setMusicStream(this);
		setContentView(R.layout.bm_layout);
		setupWidgets();
		wallet = new UWallet(this, (ViewGroup) findViewById(R.id.wallet_layout), new WalletListener(this));
		init();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		playMusic();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		Analytics.start(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Analytics.stop(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		pauseMusic();
	}
	
	protected void playMusic() {
		// playMusic receives the previous music handle and returns the one to keep; it is stored
		// back in the shared UResources.musicGame3, which pauseMusic then uses.
		UResources.musicGame3 = DUtilsSfx.playMusic(this, "music/music_3.mp3", true, UResources.musicGame3, 
				URResources.VOLUME_MUSIC, UResources.isMusic);
	}
	
	protected void pauseMusic() {
		DUtilsSfx.pauseMusic(UResources.musicGame3);
	}
	
	protected void init() {
		// 28 units scaled by the screen density, e.g. a screenDpi of 2.0 gives 56 px between rows.
		int spacing = Math.round(28.0f * UResources.screenDpi);
		
		float iconHeight = getResources().getDimension(R.dimen.icon_huge);
		float titleHeight = getResources().getDimension(R.dimen.margin_small_medium);
		float buttonHeight = getResources().getDimension(R.dimen.margin_medium);
		
		// A cell is icon + title + button high and icon + button wide, e.g. 96 + 24 + 32 = 152 px
		// high and 96 + 32 = 128 px wide.
		int height = Math.round(iconHeight + titleHeight + buttonHeight);
		int width = Math.round(iconHeight + buttonHeight);
		
		adapter = new UniOfferAdapter(this, provideOffers(), width, height);
		grid = (GridView) findViewById(R.id.offers_grid);
		grid.setGravity(Gravity.CENTER_HORIZONTAL);
		// The number of columns is derived from the fixed column width, and spare width is spread
		// evenly between the columns.
		grid.setNumColumns(GridView.AUTO_FIT);
		grid.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
		grid.setColumnWidth(width);
		grid.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		grid.setVerticalSpacing(spacing);
		// The padding is 5 units times the density, truncated to whole pixels.
		grid.setPadding((int) (5*UResources.screenDpi),
				(int) (5*UResources.screenDpi), 
				(int) (5*UResources.screenDpi), 
				(int) (5*UResources.screenDpi));
		grid.setAdapter(adapter);
	}
	
	private void setupWidgets() {
		buttonBack = (Button) findViewById(R.id.back_button);
		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	protected Offer[] provideOffers() {
		return OfferCatalog.getOffers();
	}

	@Override
	protected void setWaitScreen(boolean shouldShowWaitScreen) {
		// The offers screen and the wait screen are always shown one at a time.
		findViewById(R.id.offers_screen).setVisibility(shouldShowWaitScreen ? View.GONE : View.VISIBLE);
		findViewById(R.id.wait_screen).setVisibility(shouldShowWaitScreen ? View.VISIBLE : View.GONE);
	}
	
	@Override
	public void updateComponents() {
		// The refresh is posted through handler instead of running on the caller's thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (wallet == null) {
					// Falls back to a wallet without a layout if none exists yet.
					wallet = new UWallet(getApplicationContext());
				}
				try {
					// A failed update is printed, and the wallet display keeps its old values.
					wallet.update();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected String getPublicKey() {
		return PUBLIC_KEY;
	}
	
	@Override
	protected boolean isDebug() {
		return false;
	}

	@Override
	protected void showMessageToUser(String message) {
		DialogHelper.openInfoDialog(this, message);
	}

	@Override
	public void openOfferInfoDialog(String message) {
		DialogHelper.openInfoDialog(this, message);
	}
}

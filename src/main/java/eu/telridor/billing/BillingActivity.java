/*
 * Base activity that runs the in-app billing flow through an IabHelper and leaves the catalog,
 * wait screen, messages, key and UI refresh to subclasses. onCreate starts setup, and the setup
 * listener queries the inventory; the inventory listener grants each owned MANAGED offer and then
 * refreshes the UI. buy launches a purchase, and its listener grants a MANAGED item directly but
 * consumes any other item first, granting it only after the consume succeeds. Each listener
 * returns early once onDestroy has disposed and nulled mHelper, because callbacks can arrive after
 * the activity is gone.
 */
package eu.telridor.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import eu.telridor.billing.offers.Offer;
import eu.telridor.billing.util.IabHelper;
import eu.telridor.billing.util.IabResult;
import eu.telridor.billing.util.Inventory;
import eu.telridor.billing.util.ManageType;
import eu.telridor.billing.util.Purchase;
import eu.telridor.dutils.tools.Common;

import java.util.ArrayList;
import java.util.List;

public abstract class BillingActivity extends Activity {
	
	/**
	 * Request code handed to launchPurchaseFlow; onActivityResult passes results to mHelper so it
	 * can recognise the purchase it started.
	 */
	private static final int RC_REQUEST = 10001;
	
	protected final Handler handler = new Handler();
	protected IabHelper mHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Setup runs once per activity instance, and the first inventory query is chained from its
		// listener.
		initIabHelper();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Subclass UI is refreshed every time the activity comes back to the foreground.
		updateComponents();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling the helper after dispose is what the listeners' null checks rely on to ignore
		// late callbacks.
		if (mHelper != null) {
			mHelper.dispose();
			mHelper = null;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		if (mHelper != null && !mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * If the constructor throws, mHelper stays null and onActivityResult and every listener behave
	 * as if billing were absent.
	 */
	protected void initIabHelper(){
		try {
			mHelper = new IabHelper(this, getPublicKey());
			mHelper.enableDebugLogging(isDebug());
			mHelper.startSetup(inventoryFinishedListener);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
	
	protected boolean verifyDeveloperPayload(Purchase p) {
		return true;
	}
	/**
	 * Initiate in app purchase flow
	 * @param itemId
	 */
	public void buy(String itemId, ManageType managedType) {
		// The wait screen is turned off again by the purchase or consume listener once the flow
		// ends.
		setWaitScreen(true);
		String receiptHash = "";
		try{
			mHelper.launchPurchaseFlow(this, itemId, RC_REQUEST, mPurchaseFinishedListener, receiptHash);			
		}catch(IllegalStateException exc){}
	}

	protected IabHelper.OnIabSetupFinishedListener inventoryFinishedListener = new IabHelper.OnIabSetupFinishedListener() {
		@Override
		public void onIabSetupFinished(IabResult result) {
			if (!result.isSuccess())
				complain("There are problems in in-app billings system. Try again later");
			else {
				// hasn't been disposed
				if (mHelper != null)
					try {
						// flagEndAsync clears the helper's in-progress marker before the inventory
						// query is started.
						if (mHelper != null)
							mHelper.flagEndAsync();
						mHelper.queryInventoryAsync(mGotInventoryListener);
					} catch (Exception exc) {
						exc.printStackTrace();
					}
			}
		}
	};

	protected IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			if (mHelper == null) return; // hasn't been disposed
			if (result.isFailure())
				complain("Failed to download inventory. Try again later");
			else {
				// Only MANAGED offers are restored from the inventory; the others are consumed at
				// purchase time instead.
				Offer[] offers = provideOffers();
				List<Offer> offersManaged = findOffersByManageType(offers, ManageType.MANAGED);
				proccessPurchases(inventory, offersManaged);
				updateComponents();
				setWaitScreen(false);
			}
		}
	};

	protected IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			if (mHelper == null) 
				return; // hasn't been disposed
			if (result.isFailure()) {
				complain(result);
				setWaitScreen(false);
				return;
			}
			// Every purchase passes this check before anything is granted or consumed.
			if (!verifyDeveloperPayload(purchase)) {
				complain("Error purchasing. Authenticity verification failed.");
				setWaitScreen(false);
				return;
			}
			//here is connection point between application and billing classes
			Offer[] offers = provideOffers();
			List<Offer> managedOffers = findOffersByManageType(offers, ManageType.MANAGED);
			// A MANAGED item is granted at once, while any other item goes through consumeAsync
			// and is granted in mConsumeFinishedListener.
			if(isPurchaseOnList(managedOffers, purchase)){
				completePurchase(getApplicationContext(), purchase.getSku());
				updateComponents();
				setWaitScreen(false);
			}else{
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);				
			}
		}
	};

	/**
	 * Linear scan comparing the purchase SKU with each offer id; an empty list gives false.
	 */
	protected boolean isPurchaseOnList(List<Offer> offers, Purchase purchase){
		boolean result = false;
		String purchaseItemId = purchase.getSku();
		for(Offer offer : offers){
			if(purchaseItemId.equals(offer.getItemId())){
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Grants only the first catalog offer whose id equals itemId, skipping null or empty ids, so
	 * an id such as "up_pack_coins_mini_01" grants exactly one pack; a null catalog or an unknown
	 * id grants nothing.
	 */
	protected void completePurchase(Context context, String itemId){
		Offer[] offers = provideOffers();
		if(offers != null)
			for(Offer offer : offers){
				String offerItemId = offer.getItemId();
				if(!Common.isNullOrEmpty(offerItemId))
					if(itemId.equals(offerItemId)){
						offer.grant(context);
						break;
					}
			}
	}
	
	protected IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			// The grant happens only on a successful consume, but the UI refresh and the
			// wait-screen reset run either way.
			if (mHelper == null) return;
			if (result.isSuccess())
				completePurchase(getApplicationContext(), purchase.getSku());
			else
				complain("Error while processing purchase");
			updateComponents();
			setWaitScreen(false);
		}
	};
	
	/**
	 * Runs on every successful inventory query, so an owned item's grant is called again each time
	 * the activity is created.
	 */
	protected void proccessPurchases(Inventory inventory, final List<Offer> offers){
		//proccess the managed purchases
		for(Offer offer : offers){
			Purchase purchase = inventory.getPurchase(offer.getItemId());
			if(purchase != null && verifyDeveloperPayload(purchase)){
				offer.grant(getApplicationContext());
			}
		}
	}
	
	/**
	 * Enum identity comparison; a null array gives an empty list, never null.
	 */
	protected List<Offer> findOffersByManageType(Offer[] offers, ManageType manageType){
		List<Offer> result = new ArrayList<Offer>();
		if(offers != null)
			for(Offer offer : offers)
				if(offer.getManageType() == manageType)
					result.add(offer);
		return result;
	}
	
	protected void complain(String message) {
		showMessageToUser(message);
	}

	/**
	 * Response code 7 gets its own message, while a null result or any other code falls back to
	 * the generic error.
	 */
	protected void complain(final IabResult result) {
		if (result != null && result.getResponse() == 7)
			showMessageToUser("You already own this item");
		else
			complain("Error purchasing. Try again later");
	}

	/**
	 * Modal message whose single OK button only dismisses it.
	 */
	protected void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		bld.create().show();
	}

	/**
	 * Called again by each listener rather than cached, so the subclass decides whether the array
	 * is shared.
	 */
	protected abstract Offer[] provideOffers();
	
	protected abstract void setWaitScreen(boolean needToShow);

	protected abstract void showMessageToUser(String message);

	public abstract void updateComponents();

	public abstract void openOfferInfoDialog(String itemId);
	
	protected abstract String getPublicKey();

	protected abstract boolean isDebug();
}

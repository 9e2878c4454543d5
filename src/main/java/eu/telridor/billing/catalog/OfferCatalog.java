/*
 * Holds the fixed list of purchasable offers, each built from a store item id, a title, a
 * description string resource, a ManageType, an icon and, for currency packs, an amount. Only
 * remove-ads is MANAGED, so BillingActivity restores it from the inventory; the growth services
 * and both currency pack families are UNMANAGED and are consumed on purchase before being granted.
 */
package eu.telridor.billing.catalog;

import eu.telridor.billing.catalog.offers.AdultOffer;
import eu.telridor.billing.catalog.offers.BabyOffer;
import eu.telridor.billing.catalog.offers.CoinsOffer;
import eu.telridor.billing.catalog.offers.PremiumOffer;
import eu.telridor.billing.catalog.offers.RemoveAdsOffer;
import eu.telridor.billing.catalog.offers.TeenOffer;
import eu.telridor.billing.offers.Offer;
import eu.telridor.billing.util.ManageType;
import eu.telridor.dutils.tools.Formats;
import eu.telridor.unicornpet.R;

public class OfferCatalog {
	/**
	 * Public, unlike the other ids, so code outside this class can refer to the remove-ads item
	 * directly.
	 */
	public static final String ID_SERVICE_REMOVE_ADS = "up_service_remove_ads_01";
	private static final String ID_SERVICE_MAKE_BABY = "up_service_make_baby_01";
	private static final String ID_SERVICE_MAKE_TEEN = "up_service_make_teen_01";
	private static final String ID_SERVICE_MAKE_ADULT = "up_service_make_adult_01";
	/**
	 * Item ids must match the store's product ids exactly, because BillingActivity finds offers by
	 * string equality with the purchase SKU.
	 */
	private static final String ID_PACK_PREMIUM_MINI = "up_pack_premium_mini_01";
	private static final String ID_PACK_PREMIUM_SMALL = "up_pack_premium_small_01";
	private static final String ID_PACK_PREMIUM_MEDIUM = "up_pack_premium_medium_01";
	private static final String ID_PACK_PREMIUM_BIG = "up_pack_premium_big_01";
	/**
	 * Pack id sizes and quantity constants are offset by one step: the MINI id carries
	 * COINS_QUANTITY_SMALL (4000) and the BIG id carries COINS_QUANTITY_BIGGEST (50000).
	 */
	private static final String ID_PACK_COINS_MINI = "up_pack_coins_mini_01";
	private static final String ID_PACK_COINS_SMALL = "up_pack_coins_small_01";
	private static final String ID_PACK_COINS_MEDIUM = "up_pack_coins_medium_01";
	private static final String ID_PACK_COINS_BIG = "up_pack_coins_big_01";
	//constants for coins (gold) purchases
	private static final int COINS_QUANTITY_SMALL = 4000;
	/**
	 * Each quantity is both the amount passed to the CoinsOffer and the number formatted for its
	 * title.
	 */
	private static final int COINS_QUANTITY_MEDIUM = 15000;
	private static final int COINS_QUANTITY_BIG = 30000;
	private static final int COINS_QUANTITY_BIGGEST = 50000;
	//constants for premium coins purchases
	private static final int PREMIUM_COINS_QUANTITY_SMALL = 20;
	/**
	 * Premium titles are the plain decimal amount, for example "" + 20 gives the title "20", while
	 * gold titles go through Formats.formatNumber.
	 */
	private static final int PREMIUM_COINS_QUANTITY_MEDIUM = 45;
	private static final int PREMIUM_COINS_QUANTITY_BIG = 70;
	/**
	 * Largest premium pack, paired with ID_PACK_PREMIUM_BIG and the coin_premium_lots icon.
	 */
	private static final int PREMIUM_COINS_QUANTITY_BIGGEST = 100;
	//the main offers list
	private static final Offer[] OFFERS = {
		new RemoveAdsOffer(ID_SERVICE_REMOVE_ADS, R.string.bm_title_remove_ads, R.string.bm_offer_remove_ads, ManageType.MANAGED, R.drawable.icon_remove_ads),
		new BabyOffer(ID_SERVICE_MAKE_BABY, R.string.bm_title_make_baby, R.string.bm_offer_make_baby, ManageType.UNMANAGED, R.drawable.icon_baby),
		new TeenOffer(ID_SERVICE_MAKE_TEEN, R.string.bm_title_make_teen, R.string.bm_offer_make_teen, ManageType.UNMANAGED, R.drawable.icon_teen),
		new AdultOffer(ID_SERVICE_MAKE_ADULT, R.string.bm_title_make_adult, R.string.bm_offer_make_adult, ManageType.UNMANAGED, R.drawable.icon_adult),
		//PREMIUM coins offers
		new PremiumOffer(ID_PACK_PREMIUM_MINI, "" + PREMIUM_COINS_QUANTITY_SMALL, R.string.bm_offer_premium, ManageType.UNMANAGED, R.drawable.coin_premium, PREMIUM_COINS_QUANTITY_SMALL),
		new PremiumOffer(ID_PACK_PREMIUM_SMALL, "" + PREMIUM_COINS_QUANTITY_MEDIUM, R.string.bm_offer_premium, ManageType.UNMANAGED, R.drawable.coin_premium_few, PREMIUM_COINS_QUANTITY_MEDIUM),
		new PremiumOffer(ID_PACK_PREMIUM_MEDIUM, "" + PREMIUM_COINS_QUANTITY_BIG, R.string.bm_offer_premium, ManageType.UNMANAGED, R.drawable.coin_premium_pack, PREMIUM_COINS_QUANTITY_BIG),
		new PremiumOffer(ID_PACK_PREMIUM_BIG, "" + PREMIUM_COINS_QUANTITY_BIGGEST, R.string.bm_offer_premium, ManageType.UNMANAGED, R.drawable.coin_premium_lots, PREMIUM_COINS_QUANTITY_BIGGEST),
		//IN GAME coins offers
		new CoinsOffer(ID_PACK_COINS_MINI, Formats.formatNumber(COINS_QUANTITY_SMALL), R.string.bm_offer_coins, ManageType.UNMANAGED, R.drawable.coin_gold, COINS_QUANTITY_SMALL),
		new CoinsOffer(ID_PACK_COINS_SMALL, Formats.formatNumber(COINS_QUANTITY_MEDIUM), R.string.bm_offer_coins, ManageType.UNMANAGED, R.drawable.coin_gold_few, COINS_QUANTITY_MEDIUM),
		new CoinsOffer(ID_PACK_COINS_MEDIUM, Formats.formatNumber(COINS_QUANTITY_BIG), R.string.bm_offer_coins, ManageType.UNMANAGED, R.drawable.coin_gold_pack, COINS_QUANTITY_BIG),
		new CoinsOffer(ID_PACK_COINS_BIG, Formats.formatNumber(COINS_QUANTITY_BIGGEST), R.string.bm_offer_coins, ManageType.UNMANAGED, R.drawable.coin_gold_lots, COINS_QUANTITY_BIGGEST),
	};

	/**
	 * Returns the shared array itself, so changing an element changes the catalog for every
	 * caller.
	 */
	public static Offer[] getOffers() {
		return OFFERS;
	}
	
	/**
	 * OFFERS is assigned in its initializer, so this returns the 12 entries above: four services,
	 * four premium packs and four gold packs.
	 */
	public static int getOffersSize(){
		return (OFFERS != null) ? OFFERS.length : 0;
	}
}

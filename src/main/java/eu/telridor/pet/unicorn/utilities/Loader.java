/*
 * Prepares graphics and sounds before play. loadSkyBox picks the current season's world bitmaps
 * from the stored world description. loadItems registers item and food textures in the shared
 * UniApp.bitmapManager. loadSounds fills the static sound slots in UResources. The last two report
 * one progress step per asset, so a caller counting steps sees 8 ticks from loadItems and 27 from
 * loadSounds. Because loadSounds skips slots that DUtils.isNull does not report as null, calling
 * it again only loads what is still missing.
 */
package eu.telridor.pet.unicorn.utilities;

import android.content.Context;

import eu.telridor.decorator.DecoratorMem;
import eu.telridor.dutils.DUtils;
import eu.telridor.dutils.sfx.AndroidAudio;
import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.pet.UniApp;
import eu.telridor.pet.unicorn.ConfigSfx;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.activity.ULoaderActivity;
import eu.telridor.pet.unicorn.game.foods.AppleFood;
import eu.telridor.pet.unicorn.game.foods.CandyFood;
import eu.telridor.pet.unicorn.game.foods.CarrotFood;
import eu.telridor.pet.unicorn.game.foods.HayFood;
import eu.telridor.pet.unicorn.game.foods.PieFood;
import eu.telridor.pet.unicorn.game.foods.SugarFood;
import eu.telridor.pet.unicorn.game.items.DrinkerItem;
import eu.telridor.pet.unicorn.game.items.PoopItem;
import eu.telridor.pet.unicorn.game.world.WorldConfig;
import eu.telridor.pet.unicorn.game.world.loaders.SummerBitmaps;
import eu.telridor.pet.unicorn.game.world.loaders.WinterBitmaps;
import eu.telridor.pet.unicorn.game.world.loaders.WorldBitmaps;
import eu.telridor.pet.unicorn.memory.capsules.DescWorld;

public class Loader {

	/**
	 * Reads the saved season through a DescWorld built over the decorator memory at WorldConfig's
	 * path. It then frees one seasonal bitmap set and loads the other, so only the current
	 * season's set is meant to stay loaded.
	 */
	public static void loadSkyBox (Context context) {
		DecoratorMem decoratorMem = new DecoratorMem (context, WorldConfig.getPath());
		DescWorld descWorld = new DescWorld (context, decoratorMem);
		
		WorldBitmaps worldBitmaps;
		WorldBitmaps clearBitmaps;
		
		// Frees the other season's bitmaps before loading the current one
		switch (descWorld.getSeason()) {
		// The default label shares the summer branch, so any season value other than WINTER loads
		// summer bitmaps and frees the winter ones.
		default:
		case SUMMER:
			worldBitmaps = new SummerBitmaps(context);
			clearBitmaps = new WinterBitmaps(context);		
			break;
		case WINTER:
			worldBitmaps = new WinterBitmaps(context);
			clearBitmaps = new SummerBitmaps(context);		
			break;
		}

		// Freeing comes before loading, so the old season's bitmaps are released before the new
		// set takes memory rather than both being held while it loads.
		clearBitmaps.free();
		worldBitmaps.load();		
	}

	/**
	 * Adds each texture id to the shared UniApp.bitmapManager and calls updateProgress once after
	 * every add, eight calls in all. A progress bar sized to that count therefore reaches its end
	 * when the drinker texture is in.
	 */
	public static void loadItems(Context context, LoaderProgress loaderProgress) {
		/*
		 *   W O R L D    I T E M S 
		 */
		// Poops
		UniApp.bitmapManager.add(PoopItem.TEXTURE_ID, context);
		loaderProgress.updateProgress();		
		/*
		 *   F O O D 
		 */
		// Apple
		UniApp.bitmapManager.add(AppleFood.TEXTURE_ID, context);
		loaderProgress.updateProgress();
		// Bonbon
		UniApp.bitmapManager.add(CandyFood.TEXTURE_ID, context);
		loaderProgress.updateProgress();
		// Carrot
		UniApp.bitmapManager.add(CarrotFood.TEXTURE_ID, context);
		loaderProgress.updateProgress();
		// Hay
		UniApp.bitmapManager.add(HayFood.TEXTURE_ID, context);
		loaderProgress.updateProgress();
		// Pie
		UniApp.bitmapManager.add(PieFood.TEXTURE_ID, context);
		loaderProgress.updateProgress();
		// Sugar
		UniApp.bitmapManager.add(SugarFood.TEXTURE_ID, context);
		loaderProgress.updateProgress();
		
		// Drinker
		UniApp.bitmapManager.add(DrinkerItem.TEXTURE_ID, context);
		loaderProgress.updateProgress();
	}

	/**
	 * The activity serves both as the Context for loading and as the progress sink. Every sound,
	 * whether loaded or skipped, triggers exactly one updateProgress call, so the count is 27
	 * whenever the method runs to its end.
	 */
	public static void loadSounds(ULoaderActivity context, AndroidAudio dSound) {
		// Feeding
		if (DUtils.isNull(UResources.soundFeeding)) {
			UResources.soundFeeding = DUtilsSfx.loadSound(context, dSound, ConfigSfx.COMMON_SOUND_FEEDING_PATH);
		}
		context.updateProgress();				
		
		// Eating apple
		if (DUtils.isNull(UResources.soundEatingApple)) {
			UResources.soundEatingApple = DUtilsSfx.loadSound(context, dSound, ConfigSfx.COMMON_SOUND_EATING_APPLE);
		}
		context.updateProgress();				

		// Eating Carrot
		if (DUtils.isNull(UResources.soundEatingCarrot)) {
			UResources.soundEatingCarrot = DUtilsSfx.loadSound(context, dSound, ConfigSfx.COMMON_SOUND_EATING_CARROT);
		}
		context.updateProgress();				

		// Yawning
		if (DUtils.isNull(UResources.soundYawning)) {
			UResources.soundYawning = DUtilsSfx.loadSound(context, dSound, ConfigSfx.COMMON_SOUND_YAWNING);
		}
		context.updateProgress();				
		
		// Eating Hay
		if (DUtils.isNull(UResources.soundEatingHay)) {
			UResources.soundEatingHay = DUtilsSfx.loadSound(context, dSound, ConfigSfx.COMMON_SOUND_EATING_HAY);
		}
		context.updateProgress();				
		
		// Camera
		if (DUtils.isNull(UResources.soundCamera)) {
			UResources.soundCamera = DUtilsSfx.loadSound(context, dSound, ConfigSfx.COMMON_SOUND_CAMERA_PATH);
		}
		context.updateProgress();				
		
		// Ihaha 1
		if (DUtils.isNull(UResources.soundIhaha)) {
			UResources.soundIhaha = DUtilsSfx.loadSound(context, dSound, ConfigSfx.COMMON_SOUND_IHAHA_PATH);
		}
		context.updateProgress();				
		
		// Ihaha 2
		if (DUtils.isNull(UResources.soundIhaha2)) {
			UResources.soundIhaha2 = DUtilsSfx.loadSound(context, dSound, ConfigSfx.COMMON_SOUND_IHAHA2_PATH);
		}
		context.updateProgress();				
		
		// Ihaha 3
		if (DUtils.isNull(UResources.soundIhaha3)) {
			UResources.soundIhaha3 = DUtilsSfx.loadSound(context, dSound, ConfigSfx.COMMON_SOUND_IHAHA3_PATH);
		}
		context.updateProgress();				
		
		// Parsk 01
		if (DUtils.isNull(UResources.soundParsk01)) {
			UResources.soundParsk01 = DUtilsSfx.loadSound(context, dSound, ConfigSfx.COMMON_SOUND_PARSK01_PATH);
		}
		context.updateProgress();				
		
		// Step
		if (DUtils.isNull(UResources.soundStep)) {
			UResources.soundStep = DUtilsSfx.loadSound(context, dSound, ConfigSfx.COMMON_SOUND_STEP_PATH);
		}
		context.updateProgress();				
		
		// Jump
		if (DUtils.isNull(UResources.soundJump)) {
			UResources.soundJump = DUtilsSfx.loadSound(context, dSound, ConfigSfx.COMMON_SOUND_JUMP_PATH);
		}
		context.updateProgress();				

		// Sneezing
		if (DUtils.isNull(UResources.soundSneezing)) {
			UResources.soundSneezing = DUtilsSfx.loadSound(context, dSound, ConfigSfx.COMMON_SOUND_SNEEZING_PATH);
		}
		context.updateProgress();				
				
		// Cleaning
		if (DUtils.isNull(UResources.soundCleaning)) {
			UResources.soundCleaning = DUtilsSfx.loadSound(context, dSound, ConfigSfx.SOUND_CLEANING_PATH);
		}
		context.updateProgress();				

		// Refusing
		if (DUtils.isNull(UResources.soundRefusing)) {
			UResources.soundRefusing = DUtilsSfx.loadSound(context, dSound, ConfigSfx.COMMON_SOUND_REFUSING_PATH);
		}
		context.updateProgress();				

		// Fall
		if (DUtils.isNull(UResources.soundFall)) {
			UResources.soundFall = DUtilsSfx.loadSound(context, dSound, ConfigSfx.COMMON_SOUND_FALL_PATH);
		}
		context.updateProgress();				

		// Drinking
		if (DUtils.isNull(UResources.soundDrinking)) {
			UResources.soundDrinking = DUtilsSfx.loadSound(context, dSound, ConfigSfx.COMMON_SOUND_DRINKING_PATH);
		}
		context.updateProgress();				

		// Click01
		if (DUtils.isNull(UResources.soundClick01)) {
			UResources.soundClick01 = DUtilsSfx.loadSound(context, dSound, ConfigSfx.SOUND_CLICK01_PATH);
		}
		context.updateProgress();				

		// Click02
		if (DUtils.isNull(UResources.soundClick02)) {
			UResources.soundClick02 = DUtilsSfx.loadSound(context, dSound, ConfigSfx.SOUND_CLICK02_PATH);
		}
		context.updateProgress();				

		// Chimes
		if (DUtils.isNull(UResources.soundChimes)) {
			UResources.soundChimes = DUtilsSfx.loadSound(context, dSound, ConfigSfx.SOUND_CHIMES_PATH);
		}
		context.updateProgress();				
		
		// Chime01
		if (DUtils.isNull(UResources.soundChime01)) {
			UResources.soundChime01 = DUtilsSfx.loadSound(context, dSound, ConfigSfx.SOUND_CHIME01_PATH);
		}
		context.updateProgress();				
		
		// Fart
		if (DUtils.isNull(UResources.soundFart)) {
			UResources.soundFart = DUtilsSfx.loadSound(context, dSound, ConfigSfx.COMMON_SOUND_FART_PATH);
		}
		context.updateProgress();				
		
		// Coins
		if (DUtils.isNull(UResources.soundCoins)) {
			// UWallet plays soundCoins for gains and soundNoCoins for lack of money, so both must
			// be loaded here before wallet feedback can be heard.
			UResources.soundCoins = DUtilsSfx.loadSound(context, dSound, ConfigSfx.SOUND_COINS_PATH);
		}
		context.updateProgress();				
		
		// no coins
		if (DUtils.isNull(UResources.soundNoCoins)) {
			UResources.soundNoCoins = DUtilsSfx.loadSound(context, dSound, ConfigSfx.SOUND_NO_COINS_PATH);
		}
		context.updateProgress();				
		
		// change item
		if (DUtils.isNull(UResources.soundChangeItem)) {
			UResources.soundChangeItem = DUtilsSfx.loadSound(context, dSound, ConfigSfx.SOUND_CHANGE_ITEM_PATH);
		}
		context.updateProgress();				
		
		// Snoring
		if (DUtils.isNull(UResources.soundSnoring)) {
			UResources.soundSnoring = DUtilsSfx.loadSound(context, dSound, ConfigSfx.COMMON_SOUND_SNORING_PATH);
		}
		context.updateProgress();				
		
		// Owl
		if (DUtils.isNull(UResources.soundOwl)) {
			UResources.soundOwl = DUtilsSfx.loadSound(context, dSound, ConfigSfx.COMMON_SOUND_OWL_PATH);
		}
		context.updateProgress();				
		
	}	
	
}

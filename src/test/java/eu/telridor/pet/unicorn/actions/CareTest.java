/*
 * Tests care of the pet through the action bar of the pet screen. PetScreen.button opens the
 * needed group as a person would, and taps are followed by Robo.await on the pet's state or on the
 * bar being enabled again. Each test starts from the stored baby pet and checks the stored stats
 * it changes: hunger, sparkles, food stock and poop count. It also checks trainer points, which
 * are 100 after opening, so gains are read as points minus 100. Teardown waits out the broom's
 * overlay before closing the screen.
 */
package eu.telridor.pet.unicorn.actions;

import static eu.telridor.pet.unicorn.PetScreen.FOOD;
import static eu.telridor.pet.unicorn.PetScreen.WORLD;
import static eu.telridor.pet.unicorn.PetScreen.bar;
import static eu.telridor.pet.unicorn.PetScreen.button;
import static eu.telridor.pet.unicorn.PetScreen.tap;
import static eu.telridor.unicornpet.Robo.await;
import static eu.telridor.unicornpet.Robo.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import eu.telridor.pet.unicorn.PetScreen;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.activity.DecoratorActivity;
import eu.telridor.pet.unicorn.activity.PetActivity;
import eu.telridor.pet.unicorn.enums.DayTime;
import eu.telridor.pet.unicorn.enums.Foods;
import eu.telridor.pet.unicorn.enums.PetState;
import eu.telridor.pet.unicorn.game.StateManager;
import eu.telridor.pet.unicorn.game.unicorns.Unicorn;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.memory.MemUser;
import eu.telridor.pet.unicorn.memory.MemWorld;
import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.pet.utils.PetTrainer;
import eu.telridor.unicornpet.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Caring for the pet through the pet screen's action bar: feeding, drinking, poops, sleep and
 * the idle walks, with the trainer points they pay, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CareTest {

    /** Buttons by place in their group of the bar; place 0 is the back arrow. */
    static final int APPLE = 1, HAY = 2, DRINK = 4, CARROT = 5, SUGAR = 6;
    static final int BRUSH = 1, PETTING = 5;
    /**
     * Places in the world group of the bar.
     */
    static final int MOON = 1, BROOM = 2;

    private ActivityController<PetActivity> controller;
    private PetActivity pet;
    private Context app;

    @Before
    public void savePet() {
        app = RuntimeEnvironment.getApplication();
        PetScreen.savePet(app);
    }

    /** Set when the broom was used: its overlay leaves the screen 2.4 s later. */
    private boolean swept;

    @After
    public void close() {
        // Waits 2.5 s of wall-clock time, longer than the 2.4 s overlay, so the screen isn't
        // destroyed while the overlay is still up.
        if (swept) {
            long end = System.currentTimeMillis() + 2500;
            await("the overlay gone", () -> System.currentTimeMillis() > end);
        }
        PetScreen.close(controller);
    }

    @Test
    public void hayIsEatenAtTheShedFromTheStock() {
        MemUni.setHunger(app, 100);
        open();
        Unicorn unicorn = pet.getUnicorn();
        // Moving the pet to the center makes it walk to the shed before it eats.
        unicorn.setLocation(pet.getGame().getWorld().getLocationMgr().get("center"));

        tap(button(pet, FOOD, HAY));
        // Hunger is raised and shown on the bar as soon as it is tapped, before the walk and the
        // eating: 100 + 30 = 130.
        assertEquals(130, MemUni.getHunger(app));
        assertEquals(130, pet.getHungerBar().getProgress());
        await("walks and eats", () -> unicorn.getState() == PetState.EATING);
        assertTrue(unicorn.isIn("shed"));
        // the walk's arrival gives the bar back, so the tap reaches the action while the pet eats
        tap(button(pet, FOOD, HAY));
        await("eaten", () -> unicorn.getState() == PetState.IDLE && button(pet, FOOD, HAY).isEnabled());
        // The stock of 2 drops to 1; the second tap, made while the pet was eating, took nothing
        // and added no hunger.
        assertEquals("one taken, the tap while busy ignored", 1, MemUser.getFood(app, Foods.HAY));
        assertEquals(130, MemUni.getHunger(app));
    }

    @Test
    public void noFoodLeftOffersTheShop() {
        // With no apples the tap shows the out-of-food dialog instead of feeding, and the pet
        // stays idle.
        MemUser.setFood(app, Foods.APPLE, 0);
        open();

        tap(button(pet, FOOD, APPLE));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(R.id.dialog_out_of_food_message);
        assertEquals(pet.getString(R.string.message_out_of_food, pet.getString(R.string.food_apple_multi)),
                message.getText().toString());
        assertEquals(PetState.IDLE, pet.getUnicorn().getState());
        dialog.findViewById(R.id.dialogOutOfFruitsBuyButton).performClick();
        Intent next = shadowOf(pet).getNextStartedActivity();
        assertEquals(DecoratorActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void feedingCapsAt200PaysWhenFullAndAFullPetRefuses() {
        // 190 + carrot is capped at 200; sparkles start at 150 so the sugar's cap at 200 can be
        // seen.
        MemUni.setHunger(app, 190);
        MemUni.setSparkles(app, 150);
        open();
        Unicorn unicorn = pet.getUnicorn();

        tap(button(pet, FOOD, CARROT));
        assertEquals(200, MemUni.getHunger(app));
        await("carrot eaten", () -> unicorn.getState() == PetState.IDLE && bar(pet).enabled());
        // The carrot pays 15 points even though the cap cut its gain.
        assertEquals(15, PetTrainer.getPoints(app) - 100);

        tap(button(pet, FOOD, SUGAR));
        assertEquals(200, MemUni.getSparkles(app));
        assertEquals(200, MemUni.getHunger(app));
        await("sugar eaten", () -> unicorn.getState() == PetState.IDLE && bar(pet).enabled());
        // The sugar adds 25 more, making 40; its single starter unit is used up.
        assertEquals(40, PetTrainer.getPoints(app) - 100);
        assertEquals(0, MemUser.getFood(app, Foods.SUGAR));

        tap(button(pet, FOOD, APPLE));
        // A full pet refuses: the bar is disabled for the refusal and then enabled again, with no
        // apple taken and no points paid.
        await("refusal", () -> !bar(pet).enabled());
        await("refusal over", () -> bar(pet).enabled());
        assertEquals(PetState.IDLE, unicorn.getState());
        assertEquals(4, MemUser.getFood(app, Foods.APPLE));
        assertEquals(40, PetTrainer.getPoints(app) - 100);
    }

    @Test
    public void drinkingAtTheDrinkerFillsHunger() {
        MemUni.setHunger(app, 100);
        open();
        Unicorn unicorn = pet.getUnicorn();

        tap(button(pet, FOOD, DRINK));
        assertEquals(130, MemUni.getHunger(app));
        await("drinks", () -> unicorn.getState() == PetState.DRINKING);
        assertTrue(unicorn.isIn("drinker"));
        await("done", () -> unicorn.getState() == PetState.IDLE && bar(pet).enabled());
        // Drinking takes no hay: the stock stays at its starter 2.
        assertEquals(2, MemUser.getFood(app, Foods.HAY));
    }

    @Test
    public void poopsAppearStayAfterARestartAndTheBroomRemovesThem() {
        open();
        // a poop the pet made while the game runs (GameReceiver's hunger tick)
        MemWorld.addRandomPoop(app);
        await("a poop appears", () -> pet.getGame().getWorld().countPoops() == 1);
        assertEquals(1, MemWorld.countPoops(app));

        PetScreen.close(controller);
        // Reopening loads the stored poop, so it outlives the screen.
        open();
        assertEquals(1, pet.getGame().getWorld().countPoops());

        tap(button(pet, WORLD, BROOM));
        swept = true;
        await("swept", () -> pet.getGame().getWorld().countPoops() == 0 && button(pet, WORLD, BROOM).isEnabled());
        assertEquals(0, MemWorld.countPoops(app));
        // Sweeping clears both the world and storage and pays 25 points.
        assertEquals(25, PetTrainer.getPoints(app) - 100);
    }

    @Test
    public void aPoopMadeWhileTheBroomSweepsLeavesTheBarUsable() {
        MemWorld.addRandomPoop(app);
        MemWorld.addRandomPoop(app);
        MemWorld.addRandomPoop(app);
        open();
        await("poops appear", () -> pet.getGame().getWorld().countPoops() == 3);

        tap(button(pet, WORLD, BROOM));
        swept = true;
        settle(100);
        // the pet poops while the broom sweeps, as on the game's tick
        pet.getGame().addShitWithSound();
        await("bar back", () -> bar(pet).enabled() && button(pet, WORLD, BROOM).isEnabled());
        // The poop made during the sweep is gone as well, and the bar becomes usable again.
        assertEquals(0, pet.getGame().getWorld().countPoops());
        assertEquals(0, MemWorld.countPoops(app));
    }

    @Test
    public void theBroomWithNoPoopsLeavesTheBarUsable() {
        open();
        tap(button(pet, WORLD, BROOM));
        swept = true;
        await("bar back", () -> bar(pet).enabled() && button(pet, WORLD, MOON).isEnabled());
        // A sweep with nothing to clear pays no points: they stay at 100.
        assertEquals(100, PetTrainer.getPoints(app));
    }

    @Test
    public void theMoonPutsThePetToSleepAndTheSunWakesIt() {
        open();
        Unicorn unicorn = pet.getUnicorn();
        // From the center the pet has to walk to the shed to sleep.
        unicorn.setLocation(pet.getGame().getWorld().getLocationMgr().get("center"));

        tap(button(pet, WORLD, MOON));
        await("asleep", () -> unicorn.getState() == PetState.SLEEPING && bar(pet).enabled());
        assertTrue(unicorn.isIn("shed"));
        assertTrue(MemUni.isSleeping(app));
        assertEquals(DayTime.NIGHT, UResources.dayTime);

        // The same button wakes the pet; the time of day follows sleep, NIGHT while asleep and DAY
        // once awake.
        tap(button(pet, WORLD, MOON));
        await("awake", () -> unicorn.getState() == PetState.IDLE && bar(pet).enabled());
        assertFalse(MemUni.isSleeping(app));
        assertEquals(DayTime.DAY, UResources.dayTime);
    }

    @Test
    public void anIdlePetWalksAboutWithTheBarDisabled() {
        open();
        Unicorn unicorn = pet.getUnicorn();
        // the last action was long ago
        unicorn.setLastActionTime(0);

        await("walks off", () -> !bar(pet).enabled() && !button(pet, FOOD, HAY).isEnabled());
        assertNotSame(PetState.IDLE, unicorn.getState());
        await("back to idle", () -> unicorn.getState() == PetState.IDLE && bar(pet).enabled());
        assertFalse(unicorn.isIn("shed"));
    }

    @Test
    public void trainerPointsAddUpToALevelThatPaysCoinsAndPremium() {
        MemWorld.addRandomPoop(app);
        open();
        await("a poop appears", () -> pet.getGame().getWorld().countPoops() == 1);
        UWallet before = new UWallet(app);
        // 100 + 475 = 575 stays at level 0; the broom's 25 brings the total to 600, the first
        // level's limit, so the level becomes 1 with 0 points left over.
        PetTrainer.update(pet, 475);
        assertEquals(0, PetTrainer.getLevel(app));

        tap(button(pet, WORLD, BROOM));
        swept = true;
        await("level up", () -> PetTrainer.getLevel(app) == 1);
        assertEquals(0, PetTrainer.getPoints(app));
        UWallet after = new UWallet(app);
        assertEquals(500, after.getCoins() - before.getCoins());
        assertEquals(2, after.getPremium() - before.getPremium());
        String levelOne = pet.getString(R.string.pet_trainer_level_new, 1);
        await("level-up dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView text = d == null ? null : d.findViewById(R.id.pet_trainer_levelup_message);
            return d.isShowing() && text != null && levelOne.equals(text.getText().toString());
        });
    }

    @Test
    public void onlyAnIdlePetMayActAndOnlyASleepingOneWakes() {
        open();
        Unicorn unicorn = pet.getUnicorn();
        // Only IDLE allows eating, drinking and other actions, and only SLEEPING allows waking;
        // canGoToSleep is checked for every state but DRINKING.
        for (PetState state : PetState.values()) {
            unicorn.setState(state);
            boolean idle = state == PetState.IDLE;
            assertEquals(state.name(), idle, StateManager.canEat(unicorn));
            assertEquals(state.name(), idle, StateManager.canDrink(unicorn));
            assertEquals(state.name(), idle, StateManager.canDoSomething(unicorn));
            if (state != PetState.DRINKING) {
                assertEquals(state.name(), idle, StateManager.canGoToSleep(unicorn));
            }
            assertEquals(state.name(), state == PetState.SLEEPING, StateManager.canWakeUp(unicorn));
        }
        unicorn.setState(PetState.WALKING);
        // A tap while the pet is walking takes no hay from the stock.
        tap(button(pet, FOOD, HAY));
        assertEquals(2, MemUser.getFood(app, Foods.HAY));
        assertEquals(120, MemUni.getHunger(app));
        // Put back to IDLE so that close()'s at-rest wait ends at once instead of running to its
        // 10 s limit.
        unicorn.setState(PetState.IDLE);
    }

    private void open() {
        controller = PetScreen.open();
        pet = controller.get();
    }
}

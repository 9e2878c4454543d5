/*
 * Shows a centered, untitled dialog that flips between pages about the player's unicorn: a main
 * page at index 0, a trainer page, a parameters page and an items page. Constructing it inflates
 * the layout, attaches one shared click listener to every button and shows the dialog at once.
 * Navigation buttons call switchPage, which checks that the game and its unicorn exist, flips the
 * page and refills it from stored unicorn and user data on every visit. Any exception while
 * switching is printed and closes the dialog.
 */
package eu.telridor.pet.unicorn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import eu.telridor.pet.unicorn.UpDebug;
import eu.telridor.pet.unicorn.activity.PetActivity;
import eu.telridor.pet.unicorn.enums.Stadiums;
import eu.telridor.pet.unicorn.game.unicorns.Unicorn;
import eu.telridor.pet.unicorn.listeners.WalletListener;
import eu.telridor.pet.unicorn.memory.MemUni;
import eu.telridor.pet.unicorn.memory.MemUser;
import eu.telridor.pet.unicorn.memory.capsules.Attributes;
import eu.telridor.pet.unicorn.memory.capsules.FoodAmounts;
import eu.telridor.pet.unicorn.utilities.UWallet;
import eu.telridor.pet.utils.PetTrainer;
import eu.telridor.pet.view.ExViewFlipper;
import eu.telridor.unicornpet.R;
import eu.telridor.wallet.Wallet;

public class PetInfoDialog extends Dialog {

    private PetActivity activity;
    private ExViewFlipper flipper;
    /**
     * Evolution bar on the parameters page; it is rescaled to 0..100 each time that page is
     * prepared.
     */
    private ProgressBar barEvolution;
    /**
     * Replaced by a new wallet view each time the items page is prepared.
     */
    private Wallet wallet;
    /**
     * Kept as a field because the click listener matches this button by reference rather than by
     * id.
     */
    private View buttonPetTrainer;
    private ViewGroup layoutPetTrainer;

    public PetInfoDialog(PetActivity activity) {
        super(activity);
        // Must run before setContentView in initDialog, because Android rejects window feature
        // requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.activity = activity;
        initDialog();
    }

    private void initDialog() {
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_unicorn_info);
        setCancelable(true);
        initComponents();
        // The dialog shows itself here, so callers only need to construct it.
        show();
    }

    private void initComponents() {
        flipper = (ExViewFlipper) findViewById(R.id.dialog_dragon_info_flipper);
        barEvolution = (ProgressBar) findViewById(R.id.progress_bar_evolution);

        Button buttonBackParams = (Button) findViewById(R.id.back_button_params);
        buttonBackParams.setOnClickListener(clickListener);
        Button buttonBackItems = (Button) findViewById(R.id.back_button_items);
        buttonBackItems.setOnClickListener(clickListener);
        Button buttonBackPetTrainer = (Button) findViewById(R.id.pet_trainer_back_button);
        buttonBackPetTrainer.setOnClickListener(clickListener);
        buttonBackPetTrainer.setVisibility(View.VISIBLE);
        Button buttonClose = (Button) findViewById(R.id.dialog_dragon_info_close_button);
        buttonClose.setOnClickListener(clickListener);
        Button buttonParams = (Button) findViewById(R.id.dialog_dragon_info_params_button);
        buttonParams.setOnClickListener(clickListener);
        Button buttonItems = (Button) findViewById(R.id.dialog_dragon_info_items_button);
        buttonItems.setOnClickListener(clickListener);

        buttonPetTrainer = findViewById(R.id.dialog_dragon_info_pet_trainer_button);
        buttonPetTrainer.setOnClickListener(clickListener);

        // Container passed to the trainer code whenever page 1 opens.
        layoutPetTrainer = (ViewGroup) findViewById(R.id.pet_trainer_layout);
    }

    public void switchPage(int index) {
        try {
            // Indexes at or above the flipper's child count are ignored and leave the current page
            // in place.
            if (flipper != null && index < flipper.getChildCount()) {
                // Without a loaded game and unicorn the page is not flipped at all.
                if (activity != null && activity.getGame() != null
                        && activity.getGame().getUnicorn() != null) {
                    flipper.setDisplayedChild(index);
                    // Page 0 needs no preparation; the other pages are refilled on each visit so
                    // they show current values.
                    switch (index) {
                        case 1:
                            PetTrainer.openPetTrainer(activity, layoutPetTrainer);
                            break;
                        case 2:
                            prepareParamsView();
                            break;
                        case 3:
                            prepareItemsView();
                            break;
                    }
                }
            }
        } catch (Exception exception) {
            // A failure while preparing a page closes the dialog instead of leaving the failed
            // page on screen.
            exception.printStackTrace();
            dismiss();
        }
    }

    /**
     * Expresses value as a percentage of max; for example, value 50 with max 200 gives 25.
     */
    private float normalize(float value, float max) {
        return 100.f * value / max;
    }

    private void prepareParamsView() {
        Context context = activity.getApplicationContext();

        // Both stay 0 when the stadium matches none of the three branches below.
        float weight = 0.f;
        float height = 0.f;

        Unicorn uni = activity.getGame().getUnicorn();
        Stadiums stadium = uni.getStadium();
        String name = MemUni.getName(activity);
        String stadiumName = uni.getStadium().name();
        int hunger = MemUni.getHunger(context);
        float evolution = MemUni.getEvolution(context);

        // Both values are percentages, so the size formulas below get inputs near 0..100 while the
        // stored values stay within their limits.
        float nHunger = normalize(hunger, Unicorn.ATTRIBUTE_LIMIT);
        float nEvolution = normalize(evolution, Unicorn.EVOLUTION_COUNTER);

        // Base size per stadium, grown by hunger and evolution progress
        if (stadium == Stadiums.BABY) {
            // Example: a baby with nHunger 50 and nEvolution 40 weighs 100 + 10 + 40 = 150 and has
            // height 0.6 + 4.0 = 4.6.
            weight = 100 + 0.2f * nHunger + 1.f * nEvolution;
            height = 0.6f + (0.1f * nEvolution);
        } else if (stadium == Stadiums.TEEN) {
            weight = 210 + 0.2f * nHunger + 3.f * nEvolution;
            height = 1.6f + (0.02f * nEvolution);
        } else if (stadium == Stadiums.ADULT) {
            weight = 520 + 0.2f * nHunger + 2.f * nEvolution;
            height = 1.8f + (0.01f * nEvolution);
        }

        barEvolution.setMax(100);
        // The cast truncates, so 39.9 percent shows as 39.
        barEvolution.setProgress((int) nEvolution);
        UpDebug.print("evolution: " + evolution + " hunger=" + hunger);

        Attributes attributes = MemUni.getAttributes(activity);

        float sparklesPercentage = getPercentage(attributes.sparkles);
        float hungerPercentage = getPercentage(attributes.hunger);
        float happinessPercentage = getPercentage(attributes.happiness);
        float hygienePercentage = getPercentage(attributes.hygiene);
        // The stored age is used as a start time in epoch milliseconds; the difference from now is
        // the elapsed age.
        long miliAge = System.currentTimeMillis() - MemUni.getAge(activity);
        String age = prepareAgeString(miliAge);

        ((TextView) findViewById(R.id.dialog_dragon_info_params_name_text)).setText("" + name);
        ((TextView) findViewById(R.id.dialog_dragon_info_params_stadium_text)).setText("" + stadiumName);
        ((TextView) findViewById(R.id.dialog_dragon_info_params_age_text)).setText("" + age);
        ((TextView) findViewById(R.id.dialog_dragon_info_params_weight_text)).setText((int) (10.0f * weight) / 10.0f + " " + activity.getString(R.string.weight_metrics));
        ((TextView) findViewById(R.id.dialog_dragon_info_params_height_text)).setText((int) (100.0f * height) / 100.0f + " " + activity.getString(R.string.height_metrics));
        ((TextView) findViewById(R.id.dialog_dragon_info_params_hunger_text)).setText("" + hungerPercentage + "%");
        ((TextView) findViewById(R.id.dialog_dragon_info_params_discipline_text)).setText("" + sparklesPercentage + "%");
        ((TextView) findViewById(R.id.dialog_dragon_info_params_happiness_text)).setText("" + happinessPercentage + "%");
        ((TextView) findViewById(R.id.dialog_dragon_info_params_hygiene_text)).setText("" + hygienePercentage + "%");
    }

    private void prepareItemsView() {
        FoodAmounts amounts = MemUser.getFoods(activity);
        ((TextView) findViewById(R.id.dialog_dragon_info_items_carrots_text)).setText("" + amounts.getCarrot());
        ((TextView) findViewById(R.id.dialog_dragon_info_items_hay_text)).setText("" + amounts.getHay());
        ((TextView) findViewById(R.id.dialog_dragon_info_items_bonbons_text)).setText("" + amounts.getCandy());
        ((TextView) findViewById(R.id.dialog_dragon_info_items_apples_text)).setText("" + amounts.getApple());
        ((TextView) findViewById(R.id.dialog_dragon_info_items_sugar_text)).setText("" + amounts.getSugar());

        // A new wallet view is built inside wallet_layout on each visit to the items page and
        // replaces the previous field value.
        wallet = new UWallet(activity, (ViewGroup) findViewById(R.id.wallet_layout), new WalletListener(activity));
    }

    private String prepareAgeString(long miliAge) {
        // Days use float division and are then truncated. For example, 90,061,000 ms gives 1 day
        // with 3,661,000 ms left, then 1 hour with 61,000 ms left, then 1 minute. Seconds are
        // dropped.
        int days = (int) (miliAge / (24.f * 60 * 60 * 1000));
        miliAge %= (24 * 60 * 60 * 1000);

        int hours = (int) (miliAge / (float) (60 * 60 * 1000));
        miliAge %= (60 * 60 * 1000);

        int minutes = (int) (miliAge / (float) (60 * 1000));

        return days + "" + activity.getString(R.string.days) + " " + hours + "" + activity.getString(R.string.hours) + " " + minutes + "" + activity.getString(R.string.minutes);
    }

    private float getPercentage(int value) {
        // Scales value against 200 and keeps one truncated decimal: 150 gives 0.75 * 1000 = 750,
        // shown as 75.0, and 50 gives 25.0. Values above 200 give more than 100.
        int percentage = (int) ((value / 200.f) * 1000);
        return percentage / 10.0f;
    }

    /**
     * Declared as an initialized field so it already exists when initComponents attaches it; field
     * initializers run right after the superclass constructor and before the constructor body.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Every click vibrates first, including clicks that then match no button.
            if (activity != null) {
                activity.getVibrator().vibrate();
            }

            if (view.getId() == R.id.dialog_dragon_info_close_button) {
                dismiss();
            } else if (view.getId() == R.id.back_button_items) {
                switchPage(0);
            } else if (view.getId() == R.id.back_button_params) {
                switchPage(0);
            } else if (view.getId() == R.id.pet_trainer_back_button) {
                switchPage(0);
            } else if (view == buttonPetTrainer) {
                switchPage(1);
            } else if (view.getId() == R.id.dialog_dragon_info_params_button) {
                switchPage(2);
            } else if (view.getId() == R.id.dialog_dragon_info_items_button) {
                switchPage(3);
            }
        }
    };
}

/*
 * Builds the action bar's groups and buttons, and once the game exists hands it to every
 * UnicornAction in them. Group 0 holds only an arrow leading to group 1, the main menu. Group 1
 * holds show buttons numbered 2, 3 and 4, matching the groups created after it, plus the shop and
 * settings actions. Groups 2 to 4 hold food, care and world actions, each with an arrow back to
 * group 1. Actions that need the game receive it through addGame, so that call must come after
 * createGroups.
 */
package eu.telridor.pet.unicorn.actions.data;

import android.app.Activity;

import eu.telridor.bar.Action;
import eu.telridor.bar.ActionGroup;
import eu.telridor.bar.base.ActionBarDataBase;
import eu.telridor.pet.unicorn.UpDebug;
import eu.telridor.pet.unicorn.actions.DayTimeAction;
import eu.telridor.pet.unicorn.actions.DrinkAction;
import eu.telridor.pet.unicorn.actions.FeedAction;
import eu.telridor.pet.unicorn.actions.GamesBookAction;
import eu.telridor.pet.unicorn.actions.PhotoAction;
import eu.telridor.pet.unicorn.actions.RemovePoopsAction;
import eu.telridor.pet.unicorn.actions.SettingsAction;
import eu.telridor.pet.unicorn.actions.ShopsAction;
import eu.telridor.pet.unicorn.actions.SocialAction;
import eu.telridor.pet.unicorn.actions.base.UnicornAction;
import eu.telridor.pet.unicorn.actions.base.UnicornGroup;
import eu.telridor.pet.unicorn.actions.base.UnicornShow;
import eu.telridor.pet.unicorn.actions.brushing.BrushAction;
import eu.telridor.pet.unicorn.actions.interaction.InterAction;
import eu.telridor.pet.unicorn.enums.Foods;
import eu.telridor.pet.unicorn.game.UniGame;
import eu.telridor.pet.unicorn.utilities.interfaces.GameWaiter;
import eu.telridor.unicornpet.R;

import java.util.ArrayList;

public class ActionsData extends ActionBarDataBase implements GameWaiter {
    private final Activity activity;

    public ActionsData(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void createGroups() {
        ActionGroup group;

        // The arguments are the group number, the group its back arrow leads to, and that arrow's
        // icon; group 0 gets no actions.
        group = new UnicornGroup(0, 1, R.drawable.arrow_right);
        groups.add(group);

        // Group 1 points back to 0, so the two groups switch between each other.
        group = new UnicornGroup(1, 0, R.drawable.arrow_left);
        groups.add(group);
        final Action showFood =
                new UnicornShow(2, R.drawable.button_feeding_normal, false);
        final Action showInter =
                new UnicornShow(3, R.drawable.button_finger_normal, false);
        final Action showWorld =
                new UnicornShow(4, R.drawable.button_interaction_world_normal,
                        false);
        final Action showShop =
                new ShopsAction(activity, R.drawable.button_shops_normal);
        final Action showOptions =
                new SettingsAction(activity, R.drawable.button_options_normal);
        group.addAction(showFood);
        group.addAction(showInter);
        group.addAction(showWorld);
        group.addAction(showShop);
        group.addAction(showOptions);

        // Food group; the sugar entry uses the punishment icons. All food buttons are switchable.
        group = new UnicornGroup(2, 1, R.drawable.arrow_left);
        groups.add(group);
        final Action giveApple = new FeedAction(activity,
                R.drawable.button_apple_normal,
                R.drawable.button_apple_disabled, Foods.APPLE, true);
        final Action giveHay = new FeedAction(activity,
                R.drawable.button_hay_normal,
                R.drawable.button_hay_disabled, Foods.HAY, true);
        final Action giveCandy = new FeedAction(activity,
                R.drawable.button_candy_normal,
                R.drawable.button_candy_disabled, Foods.CANDY, true);
        final Action giveDrink = new DrinkAction(R.drawable.button_drinker_normal,
                R.drawable.button_drinker_disabled, true);
        final Action giveCarrot = new FeedAction(activity,
                R.drawable.button_marchew_normal,
                R.drawable.button_marchew_disabled, Foods.CARROT, true);
        final Action giveSugar = new FeedAction(activity,
                R.drawable.button_punishment_normal,
                R.drawable.button_punishment_normal_disabled, Foods.SUGAR, true);
        group.addAction(giveApple);
        group.addAction(giveHay);
        group.addAction(giveCandy);
        group.addAction(giveDrink);
        group.addAction(giveCarrot);
        group.addAction(giveSugar);


        // Care group; actions appear in the order they are added, not the order built, so the
        // petting action comes last.
        group =
                new UnicornGroup(3, 1, R.drawable.arrow_left);
        groups.add(group);
        final Action brushUni = new BrushAction(activity,
                R.drawable.button_washing_normal,
                R.drawable.button_washing_normal_disabled, true,
                R.drawable.img_bubble, R.drawable.brush);
        final Action petUni = new InterAction(activity,
                R.drawable.button_finger_normal,
                R.drawable.button_finger_disabled,
                true);
        // A second, separate sugar instance, so group 2 and group 3 each hold their own sugar
        // action.
        final Action giveSugar1 = new FeedAction(activity,
                R.drawable.button_punishment_normal,
                R.drawable.button_punishment_normal_disabled, Foods.SUGAR, true);
        final Action makePhoto = new PhotoAction(R.drawable.button_camera_normal,
                R.drawable.button_camera_normal_disabled, true);
        final Action openGamesBook = new GamesBookAction(activity,
                R.drawable.button_joystick,
                R.drawable.button_joystick_disabled, true);
        group.addAction(brushUni);
        group.addAction(giveSugar1);
        group.addAction(makePhoto);
        group.addAction(openGamesBook);
        group.addAction(petUni);


        // World group with day mode, poop removal and the social link.
        group =
                new UnicornGroup(4, 1, R.drawable.arrow_left);
        groups.add(group);
        final Action actionDayMode =
                new DayTimeAction(R.drawable.button_sleeping_normal,
                        R.drawable.button_sleeping_normal_disabled, true);
        final Action actionRemoveShit =
                new RemovePoopsAction(R.drawable.button_cleaning_normal,
                        R.drawable.button_cleaning_normal_disabled, true);
        final Action actionSocial =
                new SocialAction(activity, R.drawable.button_fb);
        group.addAction(actionDayMode);
        group.addAction(actionRemoveShit);
        group.addAction(actionSocial);
    }

    /**
     * Only actions already added by createGroups get the game. A null game is skipped.
     */
    @Override
    public void addGame(final UniGame game) {
        if (game != null) {
            try {
                UpDebug.print("adding game to actions data");
                final ArrayList<ActionGroup> groups = this.getGroups();
                for (ActionGroup group : groups) {
                    final ArrayList<Action> actions = group.getActions();
                    for (Action action : actions) {
                        // Show buttons such as UnicornShow are not UnicornAction and are passed
                        // over; BrushAction is one of the actions that uses the game to fill its
                        // references.
                        if (action instanceof UnicornAction) {
                            UnicornAction unicornAction = (UnicornAction) action;
                            unicornAction.addGame(game);
                        }
                    }
                }
            } catch (Exception e) {
                // An exception stops the walk, so actions not yet reached keep no game.
                e.printStackTrace();
            }
        }
    }
}

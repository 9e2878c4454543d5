/*
 * Toggles the unicorn between sleeping and waking on a background thread. action picks WakeUp when
 * StateManager allows waking and SimpleSleep otherwise. Each sequence disables the action through
 * manager while its timed steps run and enables it again at the end. Music fades down or up in ten
 * steps on a separate thread, and addGame must supply a non-null game before action runs, since
 * both sequences use game and unicorn.
 */
package eu.telridor.pet.unicorn.actions;

import eu.telridor.bar.base.ActionManager;
import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.pet.unicorn.UResources;
import eu.telridor.pet.unicorn.actions.base.UnicornAction;
import eu.telridor.pet.unicorn.enums.AnimState;
import eu.telridor.pet.unicorn.enums.DayTime;
import eu.telridor.pet.unicorn.enums.PetState;
import eu.telridor.pet.unicorn.game.StateManager;
import eu.telridor.pet.unicorn.game.UniGame;
import eu.telridor.pet.unicorn.game.locations.Location;
import eu.telridor.pet.unicorn.game.locations.Locations;
import eu.telridor.pet.unicorn.game.unicorns.Unicorn;

public class DayTimeAction extends UnicornAction {
    /**
     * Set only through addGame. A null game is ignored and the previous values are kept.
     */
    private UniGame game;
    private Unicorn unicorn;

    public DayTimeAction(int iconEnabledId, int iconDisabledId, boolean isSwitchable) {
        super(iconEnabledId, iconDisabledId, isSwitchable);
    }

    @Override
    public void action() {
        Runnable runnable;
        if (StateManager.canWakeUp(unicorn)) {
            runnable = new WakeUp();
        } else {
            // SimpleSleep is a Thread, but here it is only used as a Runnable inside a new Thread.
            runnable = new SimpleSleep();
        }
        Thread thread = new Thread(runnable);
        thread.start();
    }

    @Override
    public void addGame(UniGame uGame) {
        if (uGame != null) {
            this.game = uGame;
            this.unicorn = game.getUnicorn();
        }
    }

    private void decreaseMusicVolume() {
        try {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Passes -0.05, -0.10 and so on up to -0.50, 25 ms apart. A null game skips
                    // every step, and any exception stops the remaining steps.
                    for (int i = 0; i < 10; i++) {
                        try {
                            if (game != null) {
                                float step = i + 1f;
                                game.changeMusicVolume(-0.05f * step);
                                sleep(25);
                            }
                        } catch (Exception exc) {
                            exc.printStackTrace();
                            break;
                        }
                    }
                }
            });
            thread.start();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    private void increaseMusicVolume() {
        try {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < 10; i++) {
                        try {
                            if (game != null) {
                                // Mirrors the fade-down, passing +0.05 up to +0.50 over the ten
                                // steps.
                                float step = i + 1;
                                game.changeMusicVolume(0.05f * step);
                                sleep(25);
                            }
                        } catch (Exception exc) {
                            exc.printStackTrace();
                            break;
                        }
                    }
                }
            });
            thread.start();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    private class WakeUp implements Runnable {
        @Override
        public void run() {
            // The action stays disabled for about 2400 ms, the 2150 ms and 250 ms sleeps, while
            // the unicorn is held in state SOMETHING during the wake animation.
            manager.update(ActionManager.ActionState.DISABLE);
            game.getWorld().makeRequestDayMode(DayTime.DAY);
            unicorn.setState(PetState.SOMETHING);
            unicorn.awake();
            increaseMusicVolume();
            DUtilsSfx.playSound(UResources.soundStep, UResources.volumeSound, UResources.isSound);
            sleep(2150);
            unicorn.playAnim(AnimState.IDLE, true);
            sleep(250);
            unicorn.setState(PetState.IDLE);
            manager.update(ActionManager.ActionState.ENABLE);
        }
    }

    private class SimpleSleep extends Thread {
        @Override
        public void run() {
            try {
                // When sleeping is not allowed, nothing happens and the action state is left
                // untouched.
                if (StateManager.canGoToSleep(unicorn)) {
                    decreaseMusicVolume();
                    game.getWorld().makeRequestDayMode(DayTime.NIGHT);
                    manager.update(ActionManager.ActionState.DISABLE);
                    if (!unicorn.isIn(Locations.SHED_STR)) {
                        Location location = game.getWorld().getLocationMgr().get(Locations.SHED_STR);
                        Thread innerThread = new Thread(unicorn.getWalkRunnable(location));
                        innerThread.start();
                        // join blocks this thread until the walk to the shed finishes, so putSleep
                        // only runs once the unicorn is there.
                        innerThread.join();
                    }
                    unicorn.putSleep();
                    // The two sleeps add up to 2450 ms before the action is enabled again.
                    Thread.sleep(1200);
                    DUtilsSfx.playSound(UResources.soundFall, UResources.volumeSound, UResources.isSound);
                    Thread.sleep(1250);
                    manager.update(ActionManager.ActionState.ENABLE);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                manager.update(ActionManager.ActionState.ENABLE);
            } catch (Exception e) {
                e.printStackTrace();
                manager.update(ActionManager.ActionState.ENABLE);
            }
        }
    }
}

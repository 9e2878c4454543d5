/*
 * Loads the defender game's background music and eleven sound effects once, in the constructor,
 * and hands out those same objects through the AudioManager getters. Every asset is read through
 * one AndroidAudio instance created for the activity, and nothing is loaded later. Once
 * construction has finished, each getter returns an object that already exists.
 */
package eu.telridor.pet.unicorn.defender.implementation;

import android.app.Activity;

import eu.telridor.defender.components.AudioManager;
import eu.telridor.dutils.sfx.AndroidAudio;
import eu.telridor.dutils.sfx.DUtilsSfx;
import eu.telridor.dutils.sfx.Music;
import eu.telridor.dutils.sfx.Sound;

public class UpAudioManager implements AudioManager {

    private Music music;
    private Sound soundBullet;
    private Sound soundFlame;
    private Sound soundShield;
    private Sound soundAttackEnemy;
    private Sound soundAttackBoss;
    private Sound soundDieEnemy;
    private Sound soundDieBoss;
    private Sound soundEndGame;
    private Sound soundEndRound;
    private Sound soundRepair;
    private Sound soundBestScore;

    public UpAudioManager(Activity activity) {
        // A single AndroidAudio is passed to every load call below, for the music and all the
        // sounds alike.
        AndroidAudio audio = new AndroidAudio(activity);
        music = DUtilsSfx.loadMusic(activity, audio, "music/drago_defender.mp3", true);

        soundBullet = DUtilsSfx.loadSound(activity, audio, "sounds/defender/sound_bullet.mp3");
        soundFlame = DUtilsSfx.loadSound(activity, audio, "sounds/defender/sound_flame.mp3");
        soundShield = DUtilsSfx.loadSound(activity, audio, "sounds/defender/sound_shield.mp3");
        soundAttackEnemy =  DUtilsSfx.loadSound(activity, audio, "sounds/defender/sound_attack_enemy.mp3");
        soundAttackBoss =   DUtilsSfx.loadSound(activity, audio, "sounds/defender/sound_attack_boss.mp3");
        // Enemy and boss deaths use the same sound_blob_death.mp3 file, but it is loaded twice, so
        // getEnemyDieSound and getBossDieSound return two separate Sound objects.
        soundDieEnemy =     DUtilsSfx.loadSound(activity, audio, "sounds/defender/sound_blob_death.mp3");
        soundDieBoss =      DUtilsSfx.loadSound(activity, audio, "sounds/defender/sound_blob_death.mp3");
        soundEndGame =      DUtilsSfx.loadSound(activity, audio, "sounds/defender/sound_end_game.mp3");
        soundEndRound =     DUtilsSfx.loadSound(activity, audio, "sounds/defender/sound_end_round.mp3");
        // The repair sound is the only one taken from sounds/others rather than sounds/defender.
        soundRepair =       DUtilsSfx.loadSound(activity, audio, "sounds/others/chime01.mp3");
        soundBestScore =    DUtilsSfx.loadSound(activity, audio, "sounds/defender/sound_best_score.mp3");

    }

    /**
     * The getters below do no loading; each returns the field set in the constructor.
     */
    @Override
    public Music getMusic() {
        return music;
    }
    @Override
    public Sound getBulletSound() {
        return soundBullet;
    }
    @Override
    public Sound getFlameSound() {
        return soundFlame;
    }
    @Override
    public Sound getShieldSound() {
        return soundShield;
    }
    @Override
    public Sound getEnemyAttackSound() {
        return soundAttackEnemy;
    }
    @Override
    public Sound getEnemyDieSound() {
        return soundDieEnemy;
    }
    @Override
    public Sound getBossAttackSound() {
        return soundAttackBoss;
    }
    @Override
    public Sound getBossDieSound() {
        return soundDieBoss;
    }
    @Override
    public Sound getEndGameSound() {
        return soundEndGame;
    }
    @Override
    public Sound getEndRoundSound() {
        return soundEndRound;
    }
    @Override
    public Sound getRepairSound() {
        return soundRepair;
    }
    @Override
    public Sound getBestScoreSound() {
        return soundBestScore;
    }
}

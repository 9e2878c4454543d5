/*
 * Stores the round to resume, the best score, lifetime totals and skill levels as integers in one
 * private SharedPreferences file named by memPath. Every write goes through apply, which updates
 * the in-memory values at once and saves to disk in the background. Skill levels are reached both
 * through the shop methods, by raw id, and through getSkillLevel, which builds the id from the
 * version and the skill.
 */
package eu.telridor.defender.base;

import android.content.Context;
import android.content.SharedPreferences;

import eu.telridor.decorator.SkillShop;
import eu.telridor.defender.enums.DefenderSkills;
import eu.telridor.defender.memory.DefenderMemory;

/**
 * Keeps the defender state in one preferences file. It is also the skill shop of the upgrades:
 * a skill's level is stored under the skill version followed by the skill's name.
 */
public class DefenderMemoryBase implements DefenderMemory, SkillShop {

    /**
     * Skill ids share the file with these keys, so a skill id equal to one of them would overwrite
     * that value.
     */
    private static final String KEY_LAST_ROUND = "last_round";
    private static final String KEY_BEST_SCORE = "best_score";
    private static final String KEY_HIGHEST_LEVEL = "highest_level";
    private static final String KEY_DESTROYED_ENEMIES = "destroyed_enemies";
    private static final String KEY_DESTROYED_BOSSES = "destroyed_bosses";
    private static final String KEY_CREATED_BULLETS = "created_bullets";

    private final SharedPreferences prefs;
    /**
     * Prefix of every upgrade key; a different version string reads all upgrade levels as 0 while
     * the old entries stay in the file.
     */
    private final String skillVersion;

    public DefenderMemoryBase(final Context context, final String memPath, final String skillVersion) {
        this.prefs = context.getSharedPreferences(memPath, Context.MODE_PRIVATE);
        this.skillVersion = skillVersion;
    }

    @Override
    public int getLastRound() {
        // With nothing saved, play starts at round 1.
        return prefs.getInt(KEY_LAST_ROUND, 1);
    }

    @Override
    public void setLastRound(final int round) {
        prefs.edit().putInt(KEY_LAST_ROUND, round).apply();
    }

    @Override
    public int getBestScore() {
        return prefs.getInt(KEY_BEST_SCORE, 0);
    }

    @Override
    public void setBestScore(final int score) {
        prefs.edit().putInt(KEY_BEST_SCORE, score).apply();
    }

    @Override
    public int getSkillLevel(final DefenderSkills skill) {
        // Concatenation uses the enum's toString, which is its name unless overridden: version
        // "v2" and BULLET_DAMAGE give the key "v2BULLET_DAMAGE".
        return getLevel(skillVersion + skill);
    }

    @Override
    public void addGame(final int round, final int destroyedEnemies, final int destroyedBosses,
                        final int createdBullets) {
        // Reads the current totals, then writes the sums in one edit; the highest level keeps the
        // larger round, so a game ending at round 4 after a best of 7 leaves 7.
        prefs.edit()
                .putInt(KEY_HIGHEST_LEVEL, Math.max(round, getHighestLevel()))
                .putInt(KEY_DESTROYED_ENEMIES, getDestroyedEnemies() + destroyedEnemies)
                .putInt(KEY_DESTROYED_BOSSES, getDestroyedBosses() + destroyedBosses)
                .putInt(KEY_CREATED_BULLETS, getCreatedBullets() + createdBullets)
                .apply();
    }

    @Override
    public int getHighestLevel() {
        return prefs.getInt(KEY_HIGHEST_LEVEL, 0);
    }

    @Override
    public int getDestroyedEnemies() {
        return prefs.getInt(KEY_DESTROYED_ENEMIES, 0);
    }

    @Override
    public int getDestroyedBosses() {
        return prefs.getInt(KEY_DESTROYED_BOSSES, 0);
    }

    @Override
    public int getCreatedBullets() {
        return prefs.getInt(KEY_CREATED_BULLETS, 0);
    }

    @Override
    public void upgrade(final String skillId) {
        // Reads the stored level, 0 when none, and saves it plus one.
        setLevel(skillId, getLevel(skillId) + 1);
    }

    @Override
    public void setLevel(final String skillId, final int level) {
        // The id is used as the key exactly as given, with no version prefix added, so
        // getSkillLevel finds the value only if the id already starts with the skill version.
        prefs.edit().putInt(skillId, level).apply();
    }

    @Override
    public int getLevel(final String skillId) {
        return prefs.getInt(skillId, 0);
    }
}

/*
 * Defines the seven upgradeable skills of the defender game and turns them into shop list items.
 * provide builds a fresh list of Skill objects in a fixed order; each skill is keyed by the
 * version prefix followed by a DefenderSkills constant, titled from a string resource and shown
 * with a potion drawable. provideSkillItems wraps that list as UniItemSkill rows bound to the
 * given shop. Each Skill also gets a rising int series whose meaning is up to Skill.
 */
package eu.telridor.pet.unicorn.defender;

import android.app.Activity;

import eu.telridor.decorator.SkillShop;
import eu.telridor.decorator.items.ItemSkill;
import eu.telridor.decorator.model.Skill;
import eu.telridor.defender.enums.DefenderSkills;
import eu.telridor.pet.unicorn.decorator.items.UniItemSkill;
import eu.telridor.unicornpet.R;

import java.util.ArrayList;

public class UpSkills {

    /**
     * Prefix of every skill ID, so two UpSkills with different versions give different IDs for the
     * same skill.
     */
    public final String skillVersion;

    public UpSkills(final String skillVersion) {
        this.skillVersion = skillVersion;
    }

    /**
     * Calls provide, so each call builds new Skill objects and new rows; rows keep provide's order
     * and all use the shop_skill_item layout.
     */
    public ArrayList<ItemSkill> provideSkillItems(final Activity context,
                                                  final SkillShop shop) {
        final ArrayList<ItemSkill> skillItems = new ArrayList<ItemSkill>();
        final ArrayList<Skill> skills = provide(context);
        for (final Skill skill : skills) {
            skillItems.add(new UniItemSkill(skill, shop, R.layout.shop_skill_item));
        }
        return skillItems;
    }

    /**
     * The order of these adds sets the order of the list returned here and by provideSkillItems.
     */
    public ArrayList<Skill> provide(final Activity context) {
        final ArrayList<Skill> skills = new ArrayList<Skill>();
        skills.add(getBulletDamageSkill(context));
        skills.add(getBulletSpeedSkill(context));
        skills.add(getMaxHealthSkill(context));
        skills.add(getMaxEnergySkill(context));
        skills.add(getEnergyRegenerationSkill(context));
        skills.add(getFlameDamageSkill(context));
        skills.add(getShieldDurationSkill(context));
        return skills;
    }


    private Skill getMaxHealthSkill(final Activity context) {
        // The ID is plain string concatenation: the version followed by the string form of
        // DefenderSkills.PLAYER_HEALTH. The series has 23 values rising from 100 to 5000; the
        // energy, regeneration and both bullet skills use the same series.
        return new Skill(skillVersion + DefenderSkills.PLAYER_HEALTH,
                context.getString(R.string.defender_skill_max_health),
                R.drawable.potion_02,
                new int[]{100, 125, 150, 175, 200, 250, 300, 350, 400, 500, 600, 750, 1000,
                        1250, 1500, 1750, 2000, 2500, 3000, 3500, 4000, 4500, 5000});
    }

    private Skill getMaxEnergySkill(final Activity context) {
        return new Skill(skillVersion + DefenderSkills.PLAYER_ENERGY,
                context.getString(R.string.defender_skill_max_energy),
                R.drawable.potion_01,
                new int[]{100, 125, 150, 175, 200, 250, 300, 350, 400, 500, 600, 750, 1000,
                        1250, 1500, 1750, 2000, 2500, 3000, 3500, 4000, 4500, 5000});
    }

    private Skill getEnergyRegenerationSkill(final Activity context) {
        return new Skill(skillVersion + DefenderSkills.ENERGY_REGENERATION,
                context.getString(R.string.defender_skill_energy_regeneration),
                R.drawable.potion_05,
                new int[]{100, 125, 150, 175, 200, 250, 300, 350, 400, 500, 600, 750, 1000,
                        1250, 1500, 1750, 2000, 2500, 3000, 3500, 4000, 4500, 5000});
    }

    private Skill getFlameDamageSkill(final Activity context) {
        // This series has only 10 values, from 500 to 25000, and is shared with the shield
        // duration skill, so these two have fewer steps than the other five.
        return new Skill(skillVersion + DefenderSkills.FLAME_DAMAGE,
                context.getString(R.string.defender_skill_flame_damage),
                R.drawable.potion_purple,
                new int[]{500, 750, 1000, 1500, 2000, 5000, 10000, 15000, 20000, 25000});
    }

    private Skill getShieldDurationSkill(final Activity context) {
        return new Skill(skillVersion + DefenderSkills.SHIELD_DURATION,
                context.getString(R.string.defender_skill_shield_duration),
                R.drawable.potion_green_whirl,
                new int[]{500, 750, 1000, 1500, 2000, 5000, 10000, 15000, 20000, 25000});
    }


    private Skill getBulletDamageSkill(final Activity context) {
        // Titled from the fireball damage string, so the bullet skills are shown to players as
        // fireball skills.
        return new Skill(skillVersion + DefenderSkills.BULLET_DAMAGE,
                context.getString(R.string.defender_skill_fireball_damage),
                R.drawable.potion_turkus,
                new int[]{100, 125, 150, 175, 200, 250, 300, 350, 400, 500, 600, 750, 1000,
                        1250, 1500, 1750, 2000, 2500, 3000, 3500, 4000, 4500, 5000});
    }

    private Skill getBulletSpeedSkill(final Activity context) {
        // BULLET_SPEED is titled with the fireball frequency string.
        return new Skill(skillVersion + DefenderSkills.BULLET_SPEED,
                context.getString(R.string.defender_skill_fireball_frequency),
                R.drawable.potion_part_blue,
                new int[]{100, 125, 150, 175, 200, 250, 300, 350, 400, 500, 600, 750, 1000,
                        1250, 1500, 1750, 2000, 2500, 3000, 3500, 4000, 4500, 5000});
    }

}

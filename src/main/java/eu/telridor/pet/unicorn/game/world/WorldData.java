/*
 * Builds the fixed catalogue of shop and decorator entries that the game world offers, grouped
 * into ItemGroup lists that are handed out through the DecoratorData interface. The whole
 * catalogue is created once in the constructor: food and skill prices are first scaled by the pet
 * trainer's level, then each group is filled with items and appended to one shared list in display
 * order. Food and skill groups receive the ShopMem and SkillShop so their items can carry owned
 * counts and level prices, while scenery groups take their item keys from WorldConfig.
 */
package eu.telridor.pet.unicorn.game.world;

import android.app.Activity;

import eu.telridor.decorator.DecoratorData;
import eu.telridor.decorator.DecoratorMem;
import eu.telridor.decorator.MessagesProvider;
import eu.telridor.decorator.SkillShop;
import eu.telridor.decorator.items.ItemGroup;
import eu.telridor.pet.unicorn.decorator.TypeGroup;
import eu.telridor.pet.unicorn.decorator.items.UniItemMulti;
import eu.telridor.pet.unicorn.decorator.items.UniItemRepeatable;
import eu.telridor.pet.unicorn.decorator.items.UniItemSingle;
import eu.telridor.pet.unicorn.decorator.items.UniItemSkill;
import eu.telridor.pet.unicorn.enums.Decorations;
import eu.telridor.pet.unicorn.enums.FaunaElements;
import eu.telridor.pet.unicorn.enums.Fences;
import eu.telridor.pet.unicorn.enums.Foods;
import eu.telridor.pet.unicorn.enums.Seasons;
import eu.telridor.pet.unicorn.enums.Sheds;
import eu.telridor.pet.unicorn.enums.Skills;
import eu.telridor.pet.unicorn.enums.Windmills;
import eu.telridor.pet.unicorn.memory.ShopMem;
import eu.telridor.pet.unicorn.utilities.Messages;
import eu.telridor.pet.utils.PetTrainer;
import eu.telridor.unicornpet.R;

import java.util.ArrayList;

/**
 * Holds the nine item groups in insertion order: food, pet type, skills, season, windmills, sheds,
 * decorations, fences and flora; callers see them in that order through getGroups.
 */
public class WorldData implements DecoratorData {

    /**
     * Single and multi items share one layout, so a change to decorator_item affects both kinds;
     * repeatable shop items and skills each have their own row layout.
     */
    private static final int LAYOUT_ID_ITEM_SINGLE = R.layout.decorator_item;
    private static final int LAYOUT_ID_ITEM_MULTI = R.layout.decorator_item;
    private static final int LAYOUT_ID_ITEM_REPEATABLE = R.layout.shop_item;
    private static final int LAYOUT_ID_ITEM_SKILL = R.layout.shop_skill_item;

    /**
     * Filled only by createData; no shown code removes from or replaces it, so every caller of
     * getGroups receives the same list instance.
     */
    private ArrayList<ItemGroup> groups = new ArrayList<>();

    /**
     * All work happens here, so the context must already be usable for string resources and for
     * PetTrainer.getLevel, and the three memory objects must be ready before construction.
     */
    public WorldData(Activity context, final DecoratorMem decoratorMem, final ShopMem shopMem, final SkillShop skillShop) {

        createData(context, decoratorMem, shopMem, skillShop);
    }

    /**
     * Reads the trainer level twice, once for food and once for upgrades, so both modifiers
     * reflect the level at construction time; a level change later is not seen until a new
     * WorldData is built.
     */
    private void createData(final Activity context, final DecoratorMem decoratorMem, final ShopMem shopMem, final SkillShop skillShop) {

        // A single Messages instance is shared by every group built below.
        MessagesProvider msgProvider = new Messages();

        // Trainer level lowers food prices by a percentage
        float foodPriceModifier = 1.0F - 0.01F * PetTrainer.getInfluenceFood(PetTrainer.getLevel(context));

        // Food is one of only two groups built with the ShopMem, which its repeatable items use
        // for their stored counts.
        ItemGroup groupFood = new ItemGroup(context, decoratorMem, shopMem, "FOOD", msgProvider);

        // Each food price is the base price times the modifier, cast to int, which truncates
        // toward zero. For example, with an influence of 10 the modifier is about 0.9, so Candy's
        // 15 becomes about 13.5 and is stored as 13. The last numeric argument before the layout
        // is the count that shopMem reports for the food's enum name when the catalogue is built.
        groupFood.addItem(new UniItemRepeatable(
                Foods.APPLE.name(),
                "Apple",
                R.drawable.item_apple,
                (int) (10 * foodPriceModifier),
                1,
                false, shopMem.count(Foods.APPLE.name()), LAYOUT_ID_ITEM_REPEATABLE));
        groupFood.addItem(new UniItemRepeatable(
                Foods.CANDY.name(),
                "Candy",
                R.drawable.item_bonbon,
                (int) (15 * foodPriceModifier),
                1,
                false, shopMem.count(Foods.CANDY.name()), LAYOUT_ID_ITEM_REPEATABLE));

        groupFood.addItem(new UniItemRepeatable(
                Foods.CARROT.name(),
                "Carrot",
                R.drawable.item_carrot,
                (int) (25 * foodPriceModifier),
                1,
                false, shopMem.count(Foods.CARROT.name()), LAYOUT_ID_ITEM_REPEATABLE));
        groupFood.addItem(new UniItemRepeatable(
                Foods.HAY.name(),
                "Hay",
                R.drawable.item_hay,
                (int) (20 * foodPriceModifier),
                1,
                false, shopMem.count(Foods.HAY.name()), LAYOUT_ID_ITEM_REPEATABLE));
        groupFood.addItem(new UniItemRepeatable(
                Foods.SUGAR.name(),
                "Sugar",
                R.drawable.item_sugar,
                (int) (80 * foodPriceModifier),
                1,
                false, shopMem.count(Foods.SUGAR.name()), LAYOUT_ID_ITEM_REPEATABLE));
        // Groups are appended as soon as they are complete, so the list order below is the order
        // callers receive.
        groups.add(groupFood);

        // The type group comes from its own subclass with a localized title, and no items are
        // added to it here; it is also built without the ShopMem.
        ItemGroup groupType = new TypeGroup(context, decoratorMem, context.getString(R.string.text_uni_type), msgProvider);
        groups.add(groupType);

        // Skills are the second group that gets the ShopMem; their prices also depend on the
        // SkillShop passed to each item.
        ItemGroup groupSkills = new ItemGroup(context, decoratorMem, shopMem, "SKILLS", msgProvider);

        // Trainer level lowers upgrade prices by a percentage
        float skillModifier = 1.0F - 0.01F * PetTrainer.getInfluenceUpgrades(PetTrainer.getLevel(context));


        // Each skill takes a ten-entry price table, and every entry is scaled by skillModifier and
        // truncated like the food prices. For example, with a modifier of about 0.9, the Speed
        // entry of 50 becomes about 45, and the Agility entry of 15 becomes about 13.5, which is
        // stored as 13. Skill ids are built with string concatenation, which uses the enum's
        // toString, whereas food ids use name().
        groupSkills.addItem(new UniItemSkill("" + Skills.UR_SPEED,
                "Speed",
                R.drawable.potion_05,
                1,
                false,
                new int[]{(int) (10 * skillModifier),
                        (int) (20 * skillModifier),
                        (int) (50 * skillModifier),
                        (int) (100 * skillModifier),
                        (int) (250 * skillModifier),
                        (int) (500 * skillModifier),
                        (int) (1200 * skillModifier),
                        (int) (2400 * skillModifier),
                        (int) (4800 * skillModifier),
                        (int) (10000 * skillModifier)}, 10, skillShop, LAYOUT_ID_ITEM_SKILL));
        groupSkills.addItem(new UniItemSkill("" + Skills.UR_AGILITY,
                "Agility",
                R.drawable.potion_00,
                1,
                false,
                new int[]{(int) (10 * skillModifier),
                        (int) (15 * skillModifier),
                        (int) (40 * skillModifier),
                        (int) (80 * skillModifier),
                        (int) (200 * skillModifier),
                        (int) (400 * skillModifier),
                        (int) (1000 * skillModifier),
                        (int) (2000 * skillModifier),
                        (int) (4000 * skillModifier),
                        (int) (9000 * skillModifier)}, 10, skillShop, LAYOUT_ID_ITEM_SKILL));
        // The ghost mode tables rise more steeply than Speed and Agility, topping out at 25000 and
        // 30000 before the modifier is applied.
        groupSkills.addItem(new UniItemSkill("" + Skills.UR_GHOST_MODE_TIME,
                "Ghost Mode Time",
                R.drawable.potion_03,
                1,
                false,
                new int[]{(int) (20 * skillModifier),
                        (int) (50 * skillModifier),
                        (int) (100 * skillModifier),
                        (int) (200 * skillModifier),
                        (int) (400 * skillModifier),
                        (int) (900 * skillModifier),
                        (int) (2000 * skillModifier),
                        (int) (5000 * skillModifier),
                        (int) (12000 * skillModifier),
                        (int) (25000 * skillModifier)}, 10, skillShop, LAYOUT_ID_ITEM_SKILL));
        groupSkills.addItem(new UniItemSkill("" + Skills.UR_GHOST_MODE_REGENERATION_TIME,
                "Ghost Mode Regeneration Time",
                R.drawable.potion_04,
                1,
                false,
                new int[]{(int) (30 * skillModifier),
                        (int) (60 * skillModifier),
                        (int) (150 * skillModifier),
                        (int) (300 * skillModifier),
                        (int) (600 * skillModifier),
                        (int) (1200 * skillModifier),
                        (int) (2500 * skillModifier),
                        (int) (7000 * skillModifier),
                        (int) (15000 * skillModifier),
                        (int) (30000 * skillModifier)}, 10, skillShop, LAYOUT_ID_ITEM_SKILL));
        // The skill group is added after the type group, so it sits third in the list.
        groups.add(groupSkills);


        // The season title is localized, unlike the windmill, shed, decoration, fence and flora
        // group titles, which are fixed English strings.
        ItemGroup groupSeason = new ItemGroup(context, decoratorMem, context.getString(R.string.text_season), msgProvider);

        // Season items use the two WorldConfig keys derived from the season's string form. Their
        // labels come from string resources, while the windmill and shed items below use the raw
        // enum text as their label.
        groupSeason.addItem(new UniItemSingle(
                WorldConfig.getOwn("" + Seasons.SUMMER), WorldConfig.getIns("" + Seasons.SUMMER),
                context.getString(R.string.text_summer),
                R.drawable.icon_summer,
                0,
                1,
                true, LAYOUT_ID_ITEM_SINGLE
        ));
        // Winter costs 2000 and passes false, whereas the zero-priced Summer entry passes true.
        // Within each scenery group, the zero-priced default is the only item given true.
        groupSeason.addItem(new UniItemSingle(
                WorldConfig.getOwn("" + Seasons.WINTER), WorldConfig.getIns("" + Seasons.WINTER),
                context.getString(R.string.text_winter),
                R.drawable.icon_winter,
                2000,
                1,
                false, LAYOUT_ID_ITEM_SINGLE
        ));
        groups.add(groupSeason);

        // Windmill variants follow the same pattern as seasons: one free default passed true, then
        // priced alternatives passed false.
        ItemGroup groupWindmill = new ItemGroup(context, decoratorMem, "Windmills", msgProvider);
        // The default windmill costs 0. The other windmills cost 7500 to 17500, and their
        // insertion order is not sorted by price.
        groupWindmill.addItem(new UniItemSingle(
                WorldConfig.getOwn("" + Windmills.WINDMILL_DEFAULT), WorldConfig.getIns("" + Windmills.WINDMILL_DEFAULT), "" + Windmills.WINDMILL_DEFAULT,
                R.drawable.icon_windmill_standart,
                0,
                1,
                true, LAYOUT_ID_ITEM_SINGLE
        ));
        // The castle windmill costs 15000, ranking second in price after the elfic one.
        groupWindmill.addItem(new UniItemSingle(
                WorldConfig.getOwn("" + Windmills.WINDMILL_CASTLE), WorldConfig.getIns("" + Windmills.WINDMILL_CASTLE), "" + Windmills.WINDMILL_CASTLE,
                R.drawable.icon_windmill_castle,
                15000,
                1,
                false, LAYOUT_ID_ITEM_SINGLE
        ));
        groupWindmill.addItem(new UniItemSingle(
                WorldConfig.getOwn("" + Windmills.WINDMILL_ELFIC), WorldConfig.getIns("" + Windmills.WINDMILL_ELFIC), "" + Windmills.WINDMILL_ELFIC,
                R.drawable.icon_windmill_elfic,
                17500,
                1,
                false, LAYOUT_ID_ITEM_SINGLE
        ));
        // The medieval and sweet windmills cost 12500 and 7500, so the group's order runs default,
        // castle, elfic, medieval, sweet, independent of cost.
        groupWindmill.addItem(new UniItemSingle(
                WorldConfig.getOwn("" + Windmills.WINDMILL_MEDIEVAL), WorldConfig.getIns("" + Windmills.WINDMILL_MEDIEVAL), "" + Windmills.WINDMILL_MEDIEVAL,
                R.drawable.icon_windmill_medieval,
                12500,
                1,
                false, LAYOUT_ID_ITEM_SINGLE
        ));
        groupWindmill.addItem(new UniItemSingle(
                WorldConfig.getOwn("" + Windmills.WINDMILL_SWEET), WorldConfig.getIns("" + Windmills.WINDMILL_SWEET), "" + Windmills.WINDMILL_SWEET,
                R.drawable.icon_windmill,
                7500,
                1,
                false, LAYOUT_ID_ITEM_SINGLE
        ));
        groups.add(groupWindmill);

        // Sheds mirror the windmill group exactly in prices and flags: default 0, castle 15000,
        // elfic 17500, medieval 12500, sweet 7500.
        ItemGroup groupShed = new ItemGroup(context, decoratorMem, "Sheds", msgProvider);
        groupShed.addItem(new UniItemSingle(
                WorldConfig.getOwn("" + Sheds.SHED_DEFAULT), WorldConfig.getIns("" + Sheds.SHED_DEFAULT), "" + Sheds.SHED_DEFAULT,
                R.drawable.icon_shed,
                0,
                1,
                true, LAYOUT_ID_ITEM_SINGLE
        ));
        // The castle shed uses the item_shed_castle2 drawable, while the medieval shed below uses
        // icon_shed_castle, so the two should not be confused when swapping icons.
        groupShed.addItem(new UniItemSingle(
                WorldConfig.getOwn("" + Sheds.SHED_CASTLE), WorldConfig.getIns("" + Sheds.SHED_CASTLE), "" + Sheds.SHED_CASTLE,
                R.drawable.item_shed_castle2,
                15000,
                1,
                false, LAYOUT_ID_ITEM_SINGLE
        ));
        groupShed.addItem(new UniItemSingle(
                WorldConfig.getOwn("" + Sheds.SHED_ELFIC), WorldConfig.getIns("" + Sheds.SHED_ELFIC), "" + Sheds.SHED_ELFIC,
                R.drawable.icon_shed_elfic,
                17500,
                1,
                false, LAYOUT_ID_ITEM_SINGLE
        ));
        // Medieval shed: its drawable name mentions castle even though its key is SHED_MEDIEVAL.
        groupShed.addItem(new UniItemSingle(
                WorldConfig.getOwn("" + Sheds.SHED_MEDIEVAL), WorldConfig.getIns("" + Sheds.SHED_MEDIEVAL), "" + Sheds.SHED_MEDIEVAL,
                R.drawable.icon_shed_castle,
                12500,
                1,
                false, LAYOUT_ID_ITEM_SINGLE
        ));
        groupShed.addItem(new UniItemSingle(
                WorldConfig.getOwn("" + Sheds.SHED_SWEET), WorldConfig.getIns("" + Sheds.SHED_SWEET), "" + Sheds.SHED_SWEET,
                R.drawable.icon_shed_sweet,
                7500,
                1,
                false, LAYOUT_ID_ITEM_SINGLE
        ));
        // After this point, every remaining group uses UniItemMulti rather than single items.
        groups.add(groupShed);

        // Decorations are multi items on the shared decorator layout, priced from 1000 to 1500,
        // and every one of them passes false.
        ItemGroup groupDecorations = new ItemGroup(context, decoratorMem, "Decorations", msgProvider);
        // Each multi item takes its two WorldConfig keys and its label from the same enum string,
        // so renaming an enum constant changes both the stored keys and the visible label.
        groupDecorations.addItem(new UniItemMulti(
                WorldConfig.getOwn("" + Decorations.SNOWMAN), WorldConfig.getIns("" + Decorations.SNOWMAN), "" + Decorations.SNOWMAN,
                R.drawable.icon_snowman,
                1200,
                1,
                false, LAYOUT_ID_ITEM_MULTI
        ));
        groupDecorations.addItem(new UniItemMulti(
                WorldConfig.getOwn("" + Decorations.XMAS_TREE), WorldConfig.getIns("" + Decorations.XMAS_TREE), "" + Decorations.XMAS_TREE,
                R.drawable.icon_tree_xmas,
                1300,
                1,
                false, LAYOUT_ID_ITEM_MULTI
        ));
        groupDecorations.addItem(new UniItemMulti(
                WorldConfig.getOwn("" + Decorations.PRESENTS), WorldConfig.getIns("" + Decorations.PRESENTS), "" + Decorations.PRESENTS,
                R.drawable.icon_gifts,
                1400,
                1,
                false, LAYOUT_ID_ITEM_MULTI
        ));
        // The three muffins have distinct keys but share one drawable and one price of 1500, so
        // they look identical in the list apart from their labels.
        groupDecorations.addItem(new UniItemMulti(
                WorldConfig.getOwn("" + Decorations.MUFFIN1), WorldConfig.getIns("" + Decorations.MUFFIN1), "" + Decorations.MUFFIN1,
                R.drawable.icon_muffin,
                1500,
                1,
                false, LAYOUT_ID_ITEM_MULTI
        ));
        groupDecorations.addItem(new UniItemMulti(
                WorldConfig.getOwn("" + Decorations.MUFFIN2), WorldConfig.getIns("" + Decorations.MUFFIN2), "" + Decorations.MUFFIN2,
                R.drawable.icon_muffin,
                1500,
                1,
                false, LAYOUT_ID_ITEM_MULTI
        ));
        groupDecorations.addItem(new UniItemMulti(
                WorldConfig.getOwn("" + Decorations.MUFFIN3), WorldConfig.getIns("" + Decorations.MUFFIN3), "" + Decorations.MUFFIN3,
                R.drawable.icon_muffin,
                1500,
                1,
                false, LAYOUT_ID_ITEM_MULTI
        ));
        // The three lollipops likewise share the icon_lollipop drawable and cost 1000 each.
        groupDecorations.addItem(new UniItemMulti(
                WorldConfig.getOwn("" + Decorations.LOLLIPOP1), WorldConfig.getIns("" + Decorations.LOLLIPOP1), "" + Decorations.LOLLIPOP1,
                R.drawable.icon_lollipop,
                1000,
                1,
                false, LAYOUT_ID_ITEM_MULTI
        ));
        groupDecorations.addItem(new UniItemMulti(
                WorldConfig.getOwn("" + Decorations.LOLLIPOP2), WorldConfig.getIns("" + Decorations.LOLLIPOP2), "" + Decorations.LOLLIPOP2,
                R.drawable.icon_lollipop,
                1000,
                1,
                false, LAYOUT_ID_ITEM_MULTI
        ));
        groupDecorations.addItem(new UniItemMulti(
                WorldConfig.getOwn("" + Decorations.LOLLIPOP3), WorldConfig.getIns("" + Decorations.LOLLIPOP3), "" + Decorations.LOLLIPOP3,
                R.drawable.icon_lollipop,
                1000,
                1,
                false, LAYOUT_ID_ITEM_MULTI
        ));
        groups.add(groupDecorations);

        // There are four fence items, one per compass side, each priced 500 and sharing the
        // icon_fence drawable.
        ItemGroup groupFence = new ItemGroup(context, decoratorMem, "Fences", msgProvider);
        groupFence.addItem(new UniItemMulti(
                WorldConfig.getOwn("" + Fences.NORTH), WorldConfig.getIns("" + Fences.NORTH), "" + Fences.NORTH,
                R.drawable.icon_fence,
                500,
                1,
                false, LAYOUT_ID_ITEM_MULTI
        ));
        groupFence.addItem(new UniItemMulti(
                WorldConfig.getOwn("" + Fences.SOUTH), WorldConfig.getIns("" + Fences.SOUTH), "" + Fences.SOUTH,
                R.drawable.icon_fence,
                500,
                1,
                false, LAYOUT_ID_ITEM_MULTI
        ));
        groupFence.addItem(new UniItemMulti(
                WorldConfig.getOwn("" + Fences.EAST), WorldConfig.getIns("" + Fences.EAST), "" + Fences.EAST,
                R.drawable.icon_fence,
                500,
                1,
                false, LAYOUT_ID_ITEM_MULTI
        ));
        groupFence.addItem(new UniItemMulti(
                WorldConfig.getOwn("" + Fences.WEST), WorldConfig.getIns("" + Fences.WEST), "" + Fences.WEST,
                R.drawable.icon_fence,
                500,
                1,
                false, LAYOUT_ID_ITEM_MULTI
        ));
        groups.add(groupFence);

        // The flora group takes its entries from the FaunaElements enum; its three mushroom
        // variants share one icon and cost 1000 each.
        ItemGroup groupFlora = new ItemGroup(context, decoratorMem, "Flora", msgProvider);
        groupFlora.addItem(new UniItemMulti(
                WorldConfig.getOwn("" + FaunaElements.MUSHROOM1), WorldConfig.getIns("" + FaunaElements.MUSHROOM1), "" + FaunaElements.MUSHROOM1,
                R.drawable.icon_mushroom,
                1000,
                1,
                false, LAYOUT_ID_ITEM_MULTI
        ));
        groupFlora.addItem(new UniItemMulti(
                WorldConfig.getOwn("" + FaunaElements.MUSHROOM2), WorldConfig.getIns("" + FaunaElements.MUSHROOM2), "" + FaunaElements.MUSHROOM2,
                R.drawable.icon_mushroom,
                1000,
                1,
                false, LAYOUT_ID_ITEM_MULTI
        ));
        groupFlora.addItem(new UniItemMulti(
                WorldConfig.getOwn("" + FaunaElements.MUSHROOM3), WorldConfig.getIns("" + FaunaElements.MUSHROOM3), "" + FaunaElements.MUSHROOM3,
                R.drawable.icon_mushroom,
                1000,
                1,
                false, LAYOUT_ID_ITEM_MULTI
        ));
        // Flora is the last group added, completing the nine-entry list.
        groups.add(groupFlora);
    }

    /**
     * Returns the list built in the constructor, with no copy. Changes a caller makes to the list
     * therefore reach every other caller.
     */
    @Override
    public ArrayList<ItemGroup> getGroups() {

        // The field is set at declaration and never set to null in the shown code, so this line
        // only matters if that changes; in that case it returns a new empty list rather than null.
        if (groups == null) groups = new ArrayList<>();
        return groups;
    }
}

/*
 * Checks that each mask exists once on the server: the first one given or crafted is announced and
 * counted on the masked_crafts scoreboard under a global_ holder, and a later copy of a claimed
 * mask is refused and turned into its ingredients. Crafting is also refused when the recipe or an
 * ingredient is lacking, and the inventory is left as it was. Inventory checks compare the text
 * built by contents(), so the expected strings fix slot order as well as counts.
 */
package name.modid.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import name.modid.ConsoleSession;

import net.minecraft.class_1304;
import net.minecraft.class_1661;
import net.minecraft.class_269;
import net.minecraft.class_9015;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OneOfEachMaskTest {

    @TempDir
    Path dir;

    /**
     * Looks up the masked_crafts objective by name and returns the holder's score: 1 once that
     * mask has been claimed, 0 while it has not.
     */
    static int score(ConsoleSession session, String holder) {
        class_269 scoreboard = session.console.server().method_3845();
        return scoreboard.method_1180(class_9015.method_55422(holder), scoreboard.method_1170("masked_crafts")).method_55409();
    }

    /**
     * Lists each non-empty slot in slot order as 'stack; ', so an empty inventory gives an empty
     * string and equal strings mean the same stacks in the same order.
     */
    static String contents(class_1661 inventory) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < inventory.method_5439(); i++) {
            if (!inventory.method_5438(i).method_7960()) text.append(inventory.method_5438(i)).append("; ");
        }
        return text.toString();
    }

    @Test
    void theFirstGivenMaskIsAnnouncedAndLaterOnesAreRefunded() {
        ConsoleSession session = new ConsoleSession(dir);
        String a = session.joinLoggedIn("Abe");
        String b = session.joinLoggedIn("Bo");
        List<String> out = session.run(a + " give maskedsmp:mask_of_bloodlust");
        // The announcement holds a line break and indentation before the mask name, and the check
        // matches that exact text.
        assertTrue(out.get(0).contains(a + " has obtained the\n           Mask of Bloodlust"), out.toString());
        assertEquals(1, score(session, "global_bloodlust"));
        assertEquals(0, score(session, "global_bedrock"));
        session.run(a + " unwear", a + " give maskedsmp:mask_of_bloodlust"); // the claimed mask itself stays welcome

        out = session.run(b + " give maskedsmp:mask_of_bloodlust 2");
        assertTrue(out.get(0).startsWith("[" + b + "] MASK ALREADY CLAIMED"), out.toString());
        // Two claimed masks are refunded as twice the bloodlust recipe: gold block 1 becomes x2,
        // echo shard 2 becomes x4, diamond block 2 becomes x4, and so on.
        assertEquals("minecraft:gold_block x2; minecraft:echo_shard x4; minecraft:diamond_block x4; "
                + "minecraft:enchanted_golden_apple x4; minecraft:gunpowder x2; minecraft:redstone_block x2; ",
                contents(session.player(b).method_31548()));

        session.run(a + " give maskedsmp:mask_of_bedrock", b + " wear maskedsmp:mask_of_bedrock");
        // b's bedrock mask is refunded as well once a has claimed it: diamond_block rises from 4
        // to 6 and the other bedrock ingredients are appended after the earlier stacks.
        assertEquals("minecraft:gold_block x2; minecraft:echo_shard x4; minecraft:diamond_block x6; "
                + "minecraft:enchanted_golden_apple x4; minecraft:gunpowder x2; minecraft:redstone_block x2; "
                + "minecraft:obsidian x4; minecraft:iron_block x1; minecraft:heavy_core x1; minecraft:crying_obsidian x1; ",
                contents(session.player(b).method_31548()));
    }

    /**
     * Builds one 'name give item' line per item, for passing straight to session.run.
     */
    static String[] give(String name, String... items) {
        String[] lines = new String[items.length];
        for (int i = 0; i < items.length; i++) lines[i] = name + " give " + items[i];
        return lines;
    }

    /**
     * One crafting's worth of bloodlust ingredients, written as give arguments with an optional
     * count.
     */
    static final String[] BLOODLUST_INGREDIENTS = {"minecraft:gold_block", "minecraft:echo_shard 2", "minecraft:diamond_block 2",
            "minecraft:enchanted_golden_apple 2", "minecraft:gunpowder", "minecraft:redstone_block"};

    @Test
    void aCraftedMaskIsAnnouncedKeptAndWorn() {
        ConsoleSession session = new ConsoleSession(dir);
        String a = session.joinLoggedIn("Cy");
        session.run(give(a, BLOODLUST_INGREDIENTS));
        List<String> out = session.run(a + " craft maskedsmp:mask_of_bloodlust");
        assertTrue(out.get(0).contains(a + " has crafted the ONE AND ONLY\n           Mask of Bloodlust"), out.toString());
        // Crafting uses up every given ingredient, so contents() is empty.
        assertEquals("", contents(session.player(a).method_31548()));
        assertEquals(1, score(session, "global_bloodlust"));

        assertEquals(List.of(), session.run(a + " wear maskedsmp:mask_of_bloodlust"));
        // The worn stack carries the custom data maskedsmp_original true.
        assertEquals("maskedsmp:mask_of_bloodlust x1 {minecraft:custom_data: {maskedsmp_original:true}}",
                session.player(a).method_6118(class_1304.field_6169).toString());
        assertTrue(session.player(a).field_7512.getCursorStack().method_7960());
    }

    @Test
    void craftingIsRefusedWithoutARecipeAnIngredientOrAnUnclaimedMask() {
        ConsoleSession session = new ConsoleSession(dir);
        String a = session.joinLoggedIn("Di");
        String b = session.joinLoggedIn("Ed");
        session.run(give(a, BLOODLUST_INGREDIENTS));
        session.run(give(b, BLOODLUST_INGREDIENTS));
        session.run(a + " craft maskedsmp:mask_of_bloodlust");
        String held = contents(session.player(b).method_31548());
        // b holds all the ingredients, but the claimed bloodlust mask cannot be taken from the
        // crafting result, and b's inventory text stays the same.
        assertEquals(List.of("[host] " + b + " cannot take maskedsmp:mask_of_bloodlust from the crafting result"),
                session.run(b + " craft maskedsmp:mask_of_bloodlust"));
        assertEquals(held, contents(session.player(b).method_31548()));

        session.run(give(b, "minecraft:obsidian 4", "minecraft:iron_block", "minecraft:heavy_core"));
        held = contents(session.player(b).method_31548());
        // b lacks only crying obsidian for the bedrock mask; the refusal leaves both the inventory
        // and the global_bedrock score unchanged.
        assertEquals(List.of("[host] " + b + " lacks minecraft:crying_obsidian to craft maskedsmp:mask_of_bedrock"),
                session.run(b + " craft maskedsmp:mask_of_bedrock"));
        assertEquals(held, contents(session.player(b).method_31548()));
        assertEquals(0, score(session, "global_bedrock"));
        // An item with no recipe gets its own reply, and after all three refusals the cursor stack
        // is still empty.
        assertEquals(List.of("[host] no recipe for minecraft:diamond_sword"), session.run(b + " craft minecraft:diamond_sword"));
        assertTrue(session.player(b).field_7512.getCursorStack().method_7960());
    }
}

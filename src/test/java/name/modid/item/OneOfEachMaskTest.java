package name.modid.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import name.modid.ConsoleSession;

import net.minecraft.class_1661;
import net.minecraft.class_269;
import net.minecraft.class_9015;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OneOfEachMaskTest {

    @TempDir
    Path dir;

    static int score(ConsoleSession session, String holder) {
        class_269 scoreboard = session.console.server().method_3845();
        return scoreboard.method_1180(class_9015.method_55422(holder), scoreboard.method_1170("masked_crafts")).method_55409();
    }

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
        assertTrue(out.get(0).contains(a + " has obtained the\n           Mask of Bloodlust"), out.toString());
        assertEquals(1, score(session, "global_bloodlust"));
        assertEquals(0, score(session, "global_bedrock"));
        session.run(a + " unwear", a + " give maskedsmp:mask_of_bloodlust"); // the claimed mask itself stays welcome

        out = session.run(b + " give maskedsmp:mask_of_bloodlust 2");
        assertTrue(out.get(0).startsWith("[" + b + "] MASK ALREADY CLAIMED"), out.toString());
        assertEquals("minecraft:gold_block x2; minecraft:echo_shard x4; minecraft:diamond_block x4; "
                + "minecraft:enchanted_golden_apple x4; minecraft:gunpowder x2; minecraft:redstone_block x2; ",
                contents(session.player(b).method_31548()));

        session.run(a + " give maskedsmp:mask_of_bedrock", b + " wear maskedsmp:mask_of_bedrock");
        assertEquals("minecraft:gold_block x2; minecraft:echo_shard x4; minecraft:diamond_block x6; "
                + "minecraft:enchanted_golden_apple x4; minecraft:gunpowder x2; minecraft:redstone_block x2; "
                + "minecraft:obsidian x4; minecraft:iron_block x1; minecraft:heavy_core x1; minecraft:crying_obsidian x1; ",
                contents(session.player(b).method_31548()));
    }

    @Test
    void onlyTheFirstCraftedMaskMayBeTaken() {
        ConsoleSession session = new ConsoleSession(dir);
        String a = session.joinLoggedIn("Cy");
        String b = session.joinLoggedIn("Di");
        List<String> out = session.run(a + " craft maskedsmp:mask_of_bedrock");
        assertTrue(out.get(0).contains(a + " has crafted the ONE AND ONLY\n           Mask of Bedrock"), out.toString());
        assertTrue(session.player(a).field_7512.getCursorStack().method_31574(ModItems.MASK_OF_BEDROCK));
        assertEquals(1, score(session, "global_bedrock"));

        assertEquals(List.of("[host] " + b + " cannot take maskedsmp:mask_of_bedrock from the crafting result"),
                session.run(b + " craft maskedsmp:mask_of_bedrock"));
        assertTrue(session.player(b).field_7512.getCursorStack().method_7960());
        session.run(b + " craft maskedsmp:mask_of_bloodlust");
        assertEquals(1, score(session, "global_bloodlust"));
    }
}

// Plain stand-in for the game's host: boots the loader and a server, then plays the players' and the clock's part from console lines.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1304;
import net.minecraft.class_1661;
import net.minecraft.class_1706;
import net.minecraft.class_1734;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_185;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2556;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_640;
import net.minecraft.class_7471;
import net.minecraft.class_7923;
import net.minecraft.class_897;
import net.minecraft.server.MinecraftServer;

public final class Console {
    private static final int SHIFT = 340;
    private final MinecraftServer server;
    private final Consumer<String> out;
    private final class_310 client = class_310.method_1551();

    private Console(MinecraftServer server, Consumer<String> out) {
        this.server = server;
        this.out = out;
    }

    /** Starts the host on a run directory (argument, or a fresh temporary folder) and reads lines from standard input. */
    public static void main(String[] args) throws IOException {
        Path runDirectory = args.length > 0 ? Path.of(args[0]) : Files.createTempDirectory("maskedsmp-run");
        Console console = start(runDirectory, System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) console.run(line);
    }

    /** Loads the mods (once per JVM), starts a server in the run directory and fires SERVER_STARTED. */
    public static Console start(Path runDirectory, Consumer<String> sink) {
        Consumer<String> out = line -> sink.accept(line.replaceAll("§.", ""));
        ModLoader.load(out);
        MinecraftServer server = new MinecraftServer(runDirectory, out);
        class_310.method_1551().show(null);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        out.accept("[host] server started in " + runDirectory + ", game rules " + server.gameRules());
        return new Console(server, out);
    }

    public MinecraftServer server() { return server; }

    /** Runs one console line; a failure is printed and the host goes on. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].isEmpty() || words[0].startsWith("#")) return;
        try {
            switch (words[0]) {
                case "join" -> client.show(server.method_3760().join(words[1]));
                case "leave" -> server.method_3760().remove(player(words[1]));
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) tick();
                }
                case "list" -> {
                    List<String> names = new ArrayList<>();
                    for (class_3222 player : server.method_3760().method_14571()) names.add(player.method_14206().getString());
                    out.accept("[list] " + String.join(", ", names));
                }
                default -> act(player(words[0]), words, line.trim().substring(words[0].length()).trim());
            }
        } catch (RuntimeException e) {
            out.accept("[host] cannot run '" + line + "': " + e);
        }
        if (client.field_1724 != null && !server.method_3760().method_14571().contains(client.field_1724.synced())) client.show(null);
    }

    /** One tick of the clock: the client's tick, then the server's. */
    private void tick() {
        client.tick();
        server.tick();
    }

    private class_3222 player(String name) {
        class_3222 player = server.method_3760().getPlayer(name);
        if (player == null) throw new IllegalArgumentException("no player named " + name);
        return player;
    }

    private void act(class_3222 player, String[] words, String rest) {
        String name = words[0];
        class_1661 inventory = player.method_31548();
        if (words[1].startsWith("/")) {
            server.method_3734().method_44252(new class_2168(server, player, false), rest);
            return;
        }
        switch (words[1]) {
            case "say" -> {
                class_7471 message = new class_7471(class_2561.method_43470(rest.substring(3).trim()));
                class_2556.class_7602 params = new class_2556.class_7602(player.method_5477());
                if (!ServerMessageEvents.ALLOW_CHAT_MESSAGE.invoker().allowChatMessage(message, player, params)) {
                    host(name + "'s chat message was not sent");
                    return;
                }
                player.field_13987.method_44155(message);
                ServerMessageEvents.CHAT_MESSAGE.invoker().onChatMessage(message, player, params);
            }
            case "tp" -> {
                player.method_5859(number(words[2]), number(words[3]), number(words[4]));
                if (words.length > 6) player.setRotation((float) number(words[5]), (float) number(words[6]));
            }
            case "give" -> giveOrDrop(player, stack(words, 2));
            case "wear" -> wear(player, words);
            case "hold" -> inventory.method_5447(inventory.method_67532(), stack(words, 2));
            case "unwear" -> unwear(player);
            case "gamemode" -> player.setCreative(words[2].equals("creative"));
            case "attack" -> {
                class_3222 target = player(words[2]);
                class_1269 result = AttackEntityCallback.EVENT.invoker()
                        .interact(player, player.method_51469(), class_1268.MAIN_HAND, target, new class_3966());
                // Only a FAIL result refuses the attack here, and any other result still lets it
                // land; under Fabric's callback, any result but PASS stops the game's own attack.
                if (result == class_1269.field_5814) host(name + "'s attack was refused");
                else player.method_7324(target);
            }
            case "shield" -> {
                class_1799 held = player.method_6118(class_1304.MAINHAND);
                if (held.method_31574(class_1802.field_8255)) player.setActiveItem(held);
                else host(name + " holds no shield");
            }
            case "eat" -> {
                // The held food is finished in one step, with none of the use time that passes
                // first in the game, and the stack it returns replaces the main-hand stack.
                class_1799 held = player.method_6118(class_1304.MAINHAND);
                if (held.method_7960()) host(name + " holds nothing to eat");
                else player.equipStack(class_1304.MAINHAND, held.method_7910(player.method_51469(), player));
            }
            case "anvil" -> anvil(player, rest.substring(5).trim());
            case "craft" -> craft(player, words[2]);
            case "cobweb" -> {
                player.method_5844(class_2246.COBWEB.method_9564(), new class_243(0.25, 0.05, 0.25));
                host(name + " moves at x" + player.movementMultiplier().field_1352 * player.method_23326() + " in the cobweb");
            }
            case "break", "use", "punch" -> block(player, words[1], class_2338.method_49637(number(words[2]), number(words[3]), number(words[4])));
            case "advancement" -> {
                // Every advancement here is this one fixed display, which announces to chat; the
                // game uses the display of the advancement actually earned.
                class_185 display = new class_185(class_2561.method_43470("Getting an Upgrade"), true);
                // The rule counts as on while it is unset, because the server's rule map starts
                // empty.
                if (display.method_808() && Boolean.parseBoolean(server.gameRules().getOrDefault("show_advancement_messages", "true"))) {
                    server.method_3760().method_43514(class_2561.method_43470(name + " has made the advancement [" + display.title().getString() + "]"), false);
                } else {
                    host(name + " made an advancement; nothing is announced");
                }
            }
            case "key" -> {
                client.show(player);
                int code = Character.toUpperCase(words[2].charAt(0));
                for (class_304 binding : KeyBindingHelper.bindings()) if (binding.code() == code) binding.press();
            }
            case "tooltip" -> tooltip(player, words);
            case "looks" -> {
                client.show(player);
                class_3222 other = player(words[2]);
                class_2561 tag = new class_897().method_62426(client.field_1687.method_18470(other.method_5667()));
                out.accept("[" + name + " looks] " + words[2] + ": name tag " + (tag == null ? "hidden" : tag.getString())
                        + ", skin " + new class_640(other.method_7334()).method_52810().texture());
            }
            case "status" -> status(player);
            default -> throw new IllegalArgumentException("unknown action " + words[1]);
        }
    }

    /** The ITEM on the cursor, or else in the inventory, moves into the head slot as a click does; with none, a new one is put on. */
    private void wear(class_3222 player, String[] words) {
        class_1661 inventory = player.method_31548();
        class_1799 stack = player.field_7512.getCursorStack();
        if (stack.method_31574(item(words[2]))) {
            player.field_7512.setCursorStack(class_1799.field_8037);
        } else {
            stack = stack(words, 2);
            for (int i = 0; i < inventory.method_5439(); i++) {
                if (inventory.method_5438(i).method_31574(stack.method_7909())) {
                    stack = inventory.method_5438(i);
                    inventory.method_5447(i, class_1799.field_8037);
                    break;
                }
            }
        }
        inventory.method_5447(class_1304.field_6169.inventoryIndex(), stack);
    }

    private void unwear(class_3222 player) {
        class_1735 head = new class_1735(player.method_31548(), class_1304.field_6169.inventoryIndex(), 0, 0);
        class_1799 stack = head.method_7677();
        if (stack.method_7960()) {
            host(player.method_7334().name() + " wears nothing on the head");
        } else if (!head.method_7674(player)) {
            host(player.method_7334().name() + " cannot take off " + stack.method_7909());
        } else {
            head.method_7673(class_1799.field_8037);
            head.method_7667(player, stack);
            giveOrDrop(player, stack);
        }
    }

    /** The stack goes into the inventory; what does not fit is dropped. */
    private static void giveOrDrop(class_3222 player, class_1799 stack) {
        if (!player.method_31548().method_7394(stack) && !stack.method_7960()) player.method_7328(stack, false);
    }

    /** The held stack goes into an anvil, is renamed, and the result is taken into the inventory. */
    private void anvil(class_3222 player, String newName) {
        class_1706 anvil = new class_1706(player);
        anvil.method_7611(0).method_7673(player.method_6118(class_1304.MAINHAND));
        anvil.setNewItemName(newName);
        class_1799 result = anvil.method_7611(2).method_7677();
        out.accept("[" + player.method_7334().name() + " anvil] " + result);
        if (result.method_7960()) return;
        player.equipStack(class_1304.MAINHAND, class_1799.field_8037);
        anvil.method_7611(2).method_7667(player, result);
        giveOrDrop(player, result);
    }

    /**
     * Crafts ITEM by its recipe (data/NAMESPACE/recipe/PATH.json on the class path): when the inventory holds the
     * ingredients and the result slot lets the player take the result, the ingredients leave the inventory and the
     * result goes onto the cursor.
     */
    private void craft(class_3222 player, String id) {
        String name = player.method_7334().name();
        class_2960 key = class_2960.method_60654(id);
        JsonObject recipe;
        try (InputStream in = Console.class.getClassLoader().getResourceAsStream("data/" + key.getNamespace() + "/recipe/" + key.getPath() + ".json")) {
            if (in == null) {
                host("no recipe for " + id);
                return;
            }
            recipe = MixinAgent.readJson(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        class_1661 inventory = player.method_31548();
        Map<class_1792, Integer> ingredients = new LinkedHashMap<>();
        // Only a flat list of single item ids is read, and an id listed twice is needed twice;
        // tags, alternatives and patterns are not understood, and the grid layout is ignored
        // because ingredients are counted across the whole inventory.
        for (JsonElement ingredient : recipe.getAsJsonArray("ingredients")) ingredients.merge(item(ingredient.getAsString()), 1, Integer::sum);
        for (Map.Entry<class_1792, Integer> ingredient : ingredients.entrySet()) {
            int held = 0;
            for (int i = 0; i < inventory.method_5439(); i++) {
                if (inventory.method_5438(i).method_31574(ingredient.getKey())) held += inventory.method_5438(i).method_7947();
            }
            if (held < ingredient.getValue()) {
                host(name + " lacks " + ingredient.getKey() + " to craft " + id);
                return;
            }
        }
        JsonObject made = recipe.getAsJsonObject("result");
        class_1799 stack = new class_1799(item(made.get("id").getAsString()), made.has("count") ? made.get("count").getAsInt() : 1);
        class_1734 result = new class_1734(new class_1277(1), 0);
        result.method_7673(stack);
        if (!result.method_7674(player)) {
            host(name + " cannot take " + stack.method_7909() + " from the crafting result");
            return;
        }
        for (Map.Entry<class_1792, Integer> ingredient : ingredients.entrySet()) {
            int left = ingredient.getValue();
            for (int i = 0; left > 0; i++) {
                class_1799 held = inventory.method_5438(i);
                if (!held.method_31574(ingredient.getKey())) continue;
                int taken = Math.min(left, held.method_7947());
                held.method_7939(held.method_7947() - taken);
                left -= taken;
            }
        }
        result.method_7673(class_1799.field_8037);
        player.field_7512.setCursorStack(stack);
        result.method_7667(player, stack);
    }

    private void block(class_3222 player, String action, class_2338 pos) {
        boolean allowed = switch (action) {
            // The state passed to the event is only air or stone, chosen by whether the world
            // reports the spot empty, and the block entity is null; the game passes the block that
            // stands there and its block entity. Nothing is broken either way.
            case "break" -> PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(player.method_51469(), player, pos,
                    player.method_51469().method_22347(pos) ? class_2246.AIR.method_9564() : class_2246.field_10340.method_9564(), null);
            // As with attacks, only FAIL counts as a refusal for use and punch, while the Fabric
            // callbacks end the game's own handling on any result but PASS.
            case "use" -> UseBlockCallback.EVENT.invoker().interact(player, player.method_51469(), class_1268.MAIN_HAND,
                    new class_3965()) != class_1269.field_5814;
            default -> AttackBlockCallback.EVENT.invoker().interact(player, player.method_51469(), class_1268.MAIN_HAND,
                    pos, class_2350.UP) != class_1269.field_5814;
        };
        host(player.method_7334().name() + (allowed ? " may " : " may not ") + action + " the block at " + pos.x() + " " + pos.y() + " " + pos.z());
    }

    /** The client shows the tooltip of the first such stack the player has (worn or in the inventory), or of a new one. */
    private void tooltip(class_3222 player, String[] words) {
        client.show(player);
        class_1792 item = item(words[2]);
        class_1799 stack = new class_1799(item);
        for (int i = player.method_31548().method_5439() - 1; i >= 0; i--) {
            if (player.method_31548().method_5438(i).method_31574(item)) stack = player.method_31548().method_5438(i);
        }
        boolean shift = words.length > 3 && words[3].equals("shift");
        client.method_22683().setKeyHeld(SHIFT, shift);
        try {
            for (class_2561 line : stack.getTooltip(class_1792.class_9635.DEFAULT, class_1836.ADVANCED)) {
                out.accept("[" + player.method_7334().name() + " tooltip] " + line.getString());
            }
        } finally {
            client.method_22683().setKeyHeld(SHIFT, false);
        }
    }

    private void status(class_3222 player) {
        String prefix = "[" + player.method_7334().name() + " status] ";
        List<String> lines = new ArrayList<>();
        lines.add(player.method_51469().method_27983().method_29177().getPath() + " " + player.method_73189()
                + String.format(Locale.ROOT, " yaw %.1f pitch %.1f", player.method_36454(), player.method_36455())
                + (player.method_24828() ? " on ground" : " in the air") + (player.method_68878() ? " creative" : ""));
        lines.add("health " + player.method_6032() + " absorption " + player.method_6067() + " air " + player.air()
                + " frozen " + player.frozenTicks() + (player.field_28628 ? " in powder snow" : ""));
        lines.add("effects " + player.effects());
        lines.add("head " + player.method_6118(class_1304.field_6169));
        List<String> slots = new ArrayList<>();
        for (int i = 0; i < 41; i++) {
            if (i != 39 && !player.method_31548().method_5438(i).method_7960()) slots.add(i + ": " + player.method_31548().method_5438(i));
        }
        lines.add("inventory [" + String.join("; ", slots) + "] selected " + player.method_31548().method_67532());
        if (!player.field_7512.getCursorStack().method_7960()) lines.add("cursor " + player.field_7512.getCursorStack());
        List<String> cooldowns = new ArrayList<>();
        player.method_7357().entries().forEach((item, ticks) -> cooldowns.add(item + " " + ticks[0] + "/" + ticks[1]));
        lines.add("cooldowns " + cooldowns);
        lines.add("particles in the world " + player.method_51469().particles() + ", seen by the client "
                + (client.field_1687 == null || client.field_1687.synced() != player.method_51469() ? 0 : client.field_1687.particles())
                + "; sounds " + player.method_51469().sounds() + "; world border " + player.method_51469().method_8621().method_11965() + "; scoreboard " + server.method_3845());
        for (String line : lines) out.accept(prefix + line);
    }

    private class_1799 stack(String[] words, int index) {
        return new class_1799(item(words[index]), words.length > index + 1 ? Integer.parseInt(words[index + 1]) : 1);
    }

    private static class_1792 item(String id) {
        class_2960 key = class_2960.method_60654(id);
        if (!class_7923.field_41178.contains(key)) throw new IllegalArgumentException("unknown item " + id);
        return class_7923.field_41178.method_63535(key);
    }

    private static double number(String word) { return Double.parseDouble(word); }

    private void host(String text) { out.accept("[host] " + text); }
}

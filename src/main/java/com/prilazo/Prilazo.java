/*
 * Adds a list of absorbed souls to the client-side tooltips of three specific item ids. The
 * registered tooltip callback hands each stack and its line list to addSoulTooltip. That method
 * reads the "necromancer_souls" list from the item's attribute compound and finds the first line
 * containing "Absorbed Souls:". It then writes one formatted entry per soul below that line,
 * overwriting the existing lines and appending once the list runs out. The private helpers turn
 * raw ids into display text, such as "M7" for master floors and " Lvl n" for trailing numbers.
 */
package com.prilazo;

import java.util.Arrays;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_5250;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class Prilazo implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // The callback mutates the supplied line list in place, so whatever it holds after
        // addSoulTooltip returns is what gets shown.
        ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> {
            addSoulTooltip(stack, lines);
        });
    }

    /**
     * Leaves the lines untouched when the stack has no attributes, has another id, has an empty
     * soul list or lacks the header line. A soul with an empty mob_id is skipped and uses up no
     * line.
     */
    public static void addSoulTooltip(class_1799 stack, List<class_2561> lines) {
        class_2487 extra = getExtraAttributes(stack);
        if (extra == null || !isNecromancerItem(extra)) {
            return;
        }

        class_2499 souls = extra.method_68569("necromancer_souls");
        if (souls.isEmpty()) {
            return;
        }

        int insertAt = findSoulsHeader(lines);
        if (insertAt == -1) {
            return;
        }

        // Moves one past the header so the header itself is kept and entries start directly below
        // it.
        insertAt++;

        for (int i = 0; i < souls.size(); i++) {
            class_2487 soul = souls.method_68582(i);
            String mobId = soul.method_68564("mob_id", "");
            if (mobId.isEmpty()) {
                continue;
            }

            String modeId = soul.method_68564("dropped_mode_id", "");
            String instanceId = soul.method_68564("dropped_instance_id", "");

            // The instance id wins over the mode id. When both are empty, the entry gets no
            // bracketed prefix.
            String instancePart = "";
            if (!instanceId.isEmpty()) {
                instancePart = formatInstance(instanceId);
            } else if (!modeId.isEmpty()) {
                instancePart = formatMode(modeId);
            }
            String mobName = formatMobName(mobId);

            // Lines following the header are replaced in place; extra souls are appended
            class_2561 entry = buildSoulLine(instancePart, mobName);
            // Every soul moves insertAt on, so each soul past the end is appended after the one before.
            if (insertAt < lines.size()) {
                lines.set(insertAt, entry);
            } else {
                lines.add(entry);
            }
            insertAt++;
        }
    }

    private static class_2487 getExtraAttributes(class_1799 stack) {
        // Prefers the nested "ExtraAttributes" compound and falls back to the top-level compound,
        // so ids stored at either level are found. It returns null when the check rejects both.
        class_9279 customData = stack.method_58694(class_9334.field_49628);
        if (customData == null || customData.method_57458()) {
            return null;
        }
        class_2487 nbt = customData.method_57461();
        class_2487 extra = nbt.method_68568("ExtraAttributes");
        if (!extra.method_33133()) {
            return extra;
        }
        return nbt.method_33133() ? null : nbt;
    }

    private static boolean isNecromancerItem(class_2487 extra) {
        String id = extra.method_68564("id", "");
        return "NECROMANCER_SWORD".equals(id) || "REAPER_SCYTHE".equals(id) || "SUMMONING_RING".equals(id);
    }

    private static int findSoulsHeader(List<class_2561> lines) {
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).getString();
            // Matches on the plain text of each line, and only the first matching line is used.
            if (line.contains("Absorbed Souls:")) {
                return i;
            }
        }
        return -1;
    }

    private static String formatMode(String modeId) {
        if ("dungeon".equalsIgnoreCase(modeId)) {
            return "Dungeons";
        }

        // For example, "DUNGEON" gives "Dungeons" and "crimson_isle" gives "Crimson Isle".
        return toTitleCase(modeId.toLowerCase().replace('_', ' '));
    }

    private static String formatInstance(String instanceId) {
        String lower = instanceId.toLowerCase();
        String prefix = "master_catacombs_floor_";
        if (lower.startsWith(prefix)) {
            // "MASTER_CATACOMBS_FLOOR_SEVEN" gives "M7". A word outside one to seven is kept as
            // is, so "..._floor_ten" gives "Mten".
            return "M" + floorWordToNumber(lower.substring(prefix.length()));
        }
        return toTitleCase(lower.replace('_', ' '));
    }

    private static String formatMobName(String mobId) {
        String lower = mobId.toLowerCase();
        String[] parts = lower.split("_");

        // A purely numeric last segment is taken as the level and removed from the name, so
        // "zombie_knight_5" gives "Zombie Knight Lvl 5". With "skeleton_0" the segment is removed
        // but the level is not shown, giving "Skeleton".
        int level = -1;
        if (parts.length > 0 && parts[parts.length - 1].matches("\\d+")) {
            level = Integer.parseInt(parts[parts.length - 1]);
            parts = Arrays.copyOf(parts, parts.length - 1);
        }

        StringBuilder name = new StringBuilder();
        for (String part : parts) {
            if (part.isEmpty()) {
                continue;
            }
            if (!name.isEmpty()) {
                name.append(' ');
            }
            name.append(capitalize(part));
        }

        if (level > 0) {
            name.append(" Lvl ").append(level);
        }
        return name.toString();
    }

    private static String toTitleCase(String raw) {
        // Splitting on runs of whitespace and skipping empty words collapses repeated or leading
        // spaces into single separators.
        String[] words = raw.split("\\s+");
        StringBuilder out = new StringBuilder();
        for (String word : words) {
            if (word.isEmpty()) {
                continue;
            }
            if (!out.isEmpty()) {
                out.append(' ');
            }
            out.append(capitalize(word));
        }
        return out.toString();
    }

    /**
     * Only the first character is upper-cased and the rest is left alone, which is why callers
     * lower-case first.
     */
    private static String capitalize(String word) {
        if (word.isEmpty()) {
            return word;
        }
        if (word.length() == 1) {
            return word.toUpperCase();
        }
        return word.substring(0, 1).toUpperCase() + word.substring(1);
    }

    private static String floorWordToNumber(String word) {
        switch (word) {
            case "one":
                return "1";
            case "two":
                return "2";
            case "three":
                return "3";
            case "four":
                return "4";
            case "five":
                return "5";
            case "six":
                return "6";
            case "seven":
                return "7";
            default:
                return word;
        }
    }

    /**
     * Builds a separately formatted segment for the dash, the bracketed instance, the name and the
     * level. "M7" with "Zombie Knight Lvl 5" reads "- [M7] Zombie Knight Lvl 5".
     */
    private static class_2561 buildSoulLine(String instancePart, String mobName) {
        String namePart = mobName;
        String levelPart = "";
        // Splits at the last " Lvl ". "Zombie Knight Lvl 5" gives "Zombie Knight" and "Lvl 5". The
        // space is re-added when the level is appended.
        int levelIndex = mobName.lastIndexOf(" Lvl ");
        if (levelIndex >= 0) {
            namePart = mobName.substring(0, levelIndex);
            // The +1 drops the leading space, leaving "Lvl 5".
            levelPart = mobName.substring(levelIndex + 1);
        }

        class_5250 line = class_2561.method_43470("- ").method_27692(class_124.field_1080);
        if (!instancePart.isEmpty()) {
            line.method_10852(class_2561.method_43470("[" + instancePart + "] ").method_27692(class_124.field_1061));
        }

        line.method_10852(class_2561.method_43470(namePart).method_27692(class_124.field_1075));
        if (!levelPart.isEmpty()) {
            line.method_10852(class_2561.method_43470(" " + levelPart).method_27692(class_124.field_1080));
        }
        return line;
    }
}

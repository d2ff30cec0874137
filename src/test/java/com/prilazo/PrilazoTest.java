/*
 * Tests the soul tooltip of Prilazo, both through the tooltip event its client entrypoint
 * registers and by calling addSoulTooltip directly. Helpers build the same data as the example:
 * soul compounds go into an item compound, stack wraps that under ExtraAttributes as custom data,
 * and lines turns strings into text. Each test starts from tooltip lines with an "Absorbed Souls:"
 * header, usually followed by placeholder lines, and compares the line strings afterwards. The
 * expected strings fix how mob, instance and mode ids are rendered.
 */
package com.prilazo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_5250;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

class PrilazoTest {

    @Test
    void eventListsSoulsBelowHeader() {
        // Registration goes onto the static EVENT, which lasts for the whole test run, so the
        // other tests call addSoulTooltip directly instead of firing the event.
        new Prilazo().onInitializeClient();
        // A single "- raw" placeholder is expected to give way to three soul lines, so the output
        // does not pair placeholders with souls one to one.
        List<class_2561> lines = lines("Sword", "Absorbed Souls:", "- raw");
        class_1799 stack = stack(item("NECROMANCER_SWORD", soul("ZOMBIE_KNIGHT_5", "MASTER_CATACOMBS_FLOOR_THREE"),
                soul("GHOUL_2"), soul("WRAITH_4")));

        ItemTooltipCallback.EVENT.invoker().getTooltip(stack, null, null, lines);

        // For example, ZOMBIE_KNIGHT_5 with MASTER_CATACOMBS_FLOOR_THREE is expected as "- [M3]
        // Zombie Knight Lvl 5", and a soul with no instance gets no bracket.
        assertEquals(List.of("Sword", "Absorbed Souls:", "- [M3] Zombie Knight Lvl 5", "- Ghoul Lvl 2",
                "- Wraith Lvl 4"), strings(lines));
        // The cast requires the mod to build mutable texts; the stub records their formatting and
        // appended parts so the test can read them.
        class_5250 line = (class_5250) lines.get(2);
        assertEquals(class_124.field_1080, line.formatting);
        // The line itself is gray, and its three appended parts are red, aqua and gray, in that
        // order.
        assertEquals(List.of(class_124.field_1061, class_124.field_1075, class_124.field_1080),
                line.parts.stream().map(part -> ((class_5250) part).formatting).toList());
    }

    @Test
    void leavesTooltipUnchanged() {
        // These cover an item id outside the handled ones, a stack with no custom data, and a
        // handled item with no souls; none of them may touch the lines.
        List<class_1799> stacks = List.of(stack(item("ASPECT_OF_THE_END", soul("ZOMBIE_1"))), new class_1799(),
                stack(item("REAPER_SCYTHE")));
        for (class_1799 stack : stacks) {
            List<class_2561> lines = lines("Absorbed Souls:", "- raw");
            Prilazo.addSoulTooltip(stack, lines);
            assertEquals(List.of("Absorbed Souls:", "- raw"), strings(lines));
        }
        List<class_2561> noHeader = lines("Item", "- raw");
        // A handled item with a valid soul still changes nothing when the header is missing.
        Prilazo.addSoulTooltip(stack(item("NECROMANCER_SWORD", soul("ZOMBIE_1"))), noHeader);
        assertEquals(List.of("Item", "- raw"), strings(noHeader));
    }

    @Test
    void readsRootCompoundWithoutExtraAttributes() {
        class_1799 stack = new class_1799();
        // The item compound sits at the root of the custom data, with no ExtraAttributes wrapper,
        // and is still read.
        stack.set(class_9334.field_49628, new class_9279(item("SUMMONING_RING", soul("ZOMBIE_1"))));
        // With no placeholder under the header, the soul line is expected to be added after it.
        List<class_2561> lines = lines("Absorbed Souls:");
        Prilazo.addSoulTooltip(stack, lines);
        assertEquals(List.of("Absorbed Souls:", "- Zombie Lvl 1"), strings(lines));
    }

    @Test
    void skipsSoulWithoutMobId() {
        List<class_2561> lines = lines("Absorbed Souls:", "- raw");
        // The empty mob id drops that soul, and the one placeholder is replaced by the remaining
        // soul alone.
        Prilazo.addSoulTooltip(stack(item("REAPER_SCYTHE", soul("", "CATACOMBS_FLOOR_ONE"), soul("ZOMBIE_1"))), lines);
        assertEquals(List.of("Absorbed Souls:", "- Zombie Lvl 1"), strings(lines));
    }

    @Test
    void formatsInstanceAndName() {
        List<class_2561> lines = lines("Absorbed Souls:", "-", "-");
        Prilazo.addSoulTooltip(stack(item("REAPER_SCYTHE", soul("ZOMBIE_KNIGHT_5", "MASTER_CATACOMBS_FLOOR_EIGHT"),
                soul("WITHER_GUARD__0", "KUUDRA_TIER_ONE"))), lines);
        // MASTER_CATACOMBS_FLOOR_EIGHT is expected as [Meight], not [M8], and KUUDRA_TIER_ONE as
        // [Kuudra Tier One]; WITHER_GUARD__0 shows no level.
        assertEquals(List.of("Absorbed Souls:", "- [Meight] Zombie Knight Lvl 5", "- [Kuudra Tier One] Wither Guard"),
                strings(lines));
    }

    @Test
    void showsModeWhenSoulHasNoInstance() {
        List<class_2561> lines = lines("Absorbed Souls:", "-", "-", "-");
        Prilazo.addSoulTooltip(stack(item("SUMMONING_RING", soul("SKELETOR_PRIME", null, "DUNGEON"),
                soul("BLAZE_12", "", "CRIMSON_ISLE"), soul("ZOMBIE_KNIGHT_5", "MASTER_CATACOMBS_FLOOR_ONE", "DUNGEON"))),
                lines);
        // A null or empty instance falls back to the mode: DUNGEON becomes [Dungeons] and
        // CRIMSON_ISLE becomes [Crimson Isle]. When an instance is present it wins over the mode,
        // giving [M1].
        assertEquals(List.of("Absorbed Souls:", "- [Dungeons] Skeletor Prime", "- [Crimson Isle] Blaze Lvl 12",
                "- [M1] Zombie Knight Lvl 5"), strings(lines));
    }

    /** MOB_ID[, INSTANCE_ID[, MODE_ID]], as the example takes them. */
    private static class_2487 soul(String... fields) {
        // Padding to three leaves missing fields null; the stub compound stores the null, and a
        // string read then returns its fallback.
        fields = Arrays.copyOf(fields, 3);
        class_2487 soul = new class_2487();
        soul.put("mob_id", fields[0]);
        soul.put("dropped_instance_id", fields[1]);
        soul.put("dropped_mode_id", fields[2]);
        return soul;
    }

    private static class_2487 item(String id, class_2487... souls) {
        class_2487 extra = new class_2487();
        extra.put("id", id);
        class_2499 list = new class_2499();
        // With no souls the list stays empty, but it is still stored.
        list.addAll(Arrays.asList(souls));
        extra.put("necromancer_souls", list);
        return extra;
    }

    /** An item stack whose custom data holds these ExtraAttributes. */
    private static class_1799 stack(class_2487 extra) {
        class_2487 nbt = new class_2487();
        nbt.put("ExtraAttributes", extra);
        class_1799 stack = new class_1799();
        stack.set(class_9334.field_49628, new class_9279(nbt));
        return stack;
    }

    private static List<class_2561> lines(String... texts) {
        List<class_2561> lines = new ArrayList<>();
        // Each string becomes a literal text with no formatting.
        Arrays.stream(texts).forEach(text -> lines.add(class_2561.method_43470(text)));
        return lines;
    }

    private static List<String> strings(List<class_2561> lines) {
        // getString appends the text of any parts, so whole rendered lines are compared.
        return lines.stream().map(class_2561::getString).toList();
    }
}

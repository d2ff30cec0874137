// Plays the game's part: starts the mod's client entrypoint, builds an item and fires the tooltip event.
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class TooltipExample {

    /**
     * args[0] is the item id, and each further argument is a soul given as
     * MOB_ID[,INSTANCE_ID[,MODE_ID]]; standard input gives the tooltip lines, one per line.
     */
    public static void main(String[] args) throws Exception {
        // Like Fabric Loader, take the client entrypoint from fabric.mod.json.
        String modJson = new String(ClassLoader.getSystemResourceAsStream("fabric.mod.json").readAllBytes());
        // Takes the first entry after the literal "client": [ so the spacing must match exactly;
        // for "client": ["a.B"] the two splits give a.B, and a missing key throws.
        String entrypoint = modJson.split("\"client\": \\[\"")[1].split("\"")[0];
        ClientModInitializer mod = (ClientModInitializer) Class.forName(entrypoint)
                .getDeclaredConstructor().newInstance();
        // This must run before the event fires below, since only listeners registered by then are
        // called.
        mod.onInitializeClient();

        class_2487 extra = new class_2487();
        extra.put("id", args[0]);
        class_2499 souls = new class_2499();
        for (String arg : Arrays.copyOfRange(args, 1, args.length)) {
            // Fields left out stay null, which reads back as absent.
            String[] fields = Arrays.copyOf(arg.split(","), 3);
            class_2487 soul = new class_2487();
            soul.put("mob_id", fields[0]);
            soul.put("dropped_instance_id", fields[1]);
            soul.put("dropped_mode_id", fields[2]);
            souls.add(soul);
        }
        extra.put("necromancer_souls", souls);
        class_2487 nbt = new class_2487();
        nbt.put("ExtraAttributes", extra);
        class_1799 stack = new class_1799();
        // The souls sit under ExtraAttributes in the custom data, the same layout the tests build.
        stack.set(class_9334.field_49628, new class_9279(nbt));

        List<class_2561> lines = new ArrayList<>();
        new String(System.in.readAllBytes()).lines().forEach(line -> lines.add(class_2561.method_43470(line)));
        // Context and type go in as null; any changes land in lines itself, which is printed next.
        ItemTooltipCallback.EVENT.invoker().getTooltip(stack, null, null, lines);
        lines.forEach(line -> System.out.println(line.getString()));
    }
}

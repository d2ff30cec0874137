// Stand-in for Fabric API's item tooltip event; the context and type the mod ignores are plain objects.
package net.fabricmc.fabric.api.client.item.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2561;

public interface ItemTooltipCallback {

    Event EVENT = new Event();

    void getTooltip(class_1799 stack, Object context, Object type, List<class_2561> lines);

    final class Event {

        private final List<ItemTooltipCallback> callbacks = new ArrayList<>();

        public void register(ItemTooltipCallback callback) {
            callbacks.add(callback);
        }

        /** The game fires the event through this, reaching every registered callback. */
        public ItemTooltipCallback invoker() {
            return (stack, context, type, lines) -> callbacks.forEach(c -> c.getTooltip(stack, context, type, lines));
        }
    }
}

// Stand-in for Minecraft's NBT list.
package net.minecraft;

import java.util.ArrayList;

/**
 * Extends a plain ArrayList, so it holds any objects, not only NBT elements.
 */
public class class_2499 extends ArrayList<Object> {

    public class_2487 method_68582(int index) {
        return get(index) instanceof class_2487 value ? value : new class_2487();
    }
}

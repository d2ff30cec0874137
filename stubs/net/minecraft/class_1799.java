// Stand-in for Minecraft's item stack: only its components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only a component map; set returns nothing here, where Minecraft's returns the previous
 * value.
 */
public class class_1799 {

    private final Map<Object, Object> components = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T method_58694(Object type) {
        return (T) components.get(type);
    }

    public void set(Object type, Object value) {
        components.put(type, value);
    }
}

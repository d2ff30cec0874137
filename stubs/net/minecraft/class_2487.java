// Stand-in for Minecraft's NBT compound: typed reads with a fallback.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {

    private final Map<String, Object> values = new HashMap<>();

    /**
     * put takes any object, including a plain String, a list or null, where Minecraft's compound
     * holds only NBT elements; a stored null reads back as absent, so typed reads give their
     * fallback.
     */
    public void put(String key, Object value) {
        values.put(key, value);
    }

    public String method_68564(String key, String fallback) {
        return values.get(key) instanceof String value ? value : fallback;
    }

    public class_2487 method_68568(String key) {
        return values.get(key) instanceof class_2487 value ? value : new class_2487();
    }

    public class_2499 method_68569(String key) {
        return values.get(key) instanceof class_2499 value ? value : new class_2499();
    }

    public boolean method_33133() {
        return values.isEmpty();
    }
}

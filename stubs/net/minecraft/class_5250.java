// Stand-in for Minecraft's mutable text: its own string, a formatting and appended parts, which tests read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {

    private final String text;

    public final List<class_2561> parts = new ArrayList<>();

    public class_124 formatting;

    class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    public class_5250 method_10852(class_2561 part) {
        parts.add(part);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(text);
        parts.forEach(part -> out.append(part.getString()));
        return out.toString();
    }
}

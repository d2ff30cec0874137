// Stand-in for Minecraft's data component types: only custom data.
package net.minecraft;

public class class_9334 {

    public static final Object field_49628 = new Object();
}

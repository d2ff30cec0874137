// Stand-in for Minecraft's text formatting: the red, aqua and gray that the mod uses.
package net.minecraft;

public enum class_124 {
    field_1061,
    field_1075,
    field_1080
}

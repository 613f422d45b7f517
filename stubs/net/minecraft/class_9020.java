// Stand-in for the game's score number format; field_47557 is the one the mod uses.
package net.minecraft;

public enum class_9020 {
    field_47557
}

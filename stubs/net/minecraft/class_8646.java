// Stand-in for the game's scoreboard display slot; field_45157 is the sidebar.
package net.minecraft;

public enum class_8646 {
    field_45157
}

// Stand-in for the host: the text colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    DARK_RED, GOLD, GRAY, DARK_GRAY, AQUA, RED, YELLOW
}

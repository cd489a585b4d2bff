// Stand-in for the host: an open GUI screen.
package net.minecraft.client.gui.screens;

public class Screen {
}

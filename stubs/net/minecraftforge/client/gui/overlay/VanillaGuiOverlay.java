// Stand-in for the host: the game's own HUD parts, in drawing order.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    HOTBAR("hotbar"),
    CROSSHAIR("crosshair");

    private final NamedGuiOverlay overlay;

    VanillaGuiOverlay(String id) {
        this.overlay = new NamedGuiOverlay(new ResourceLocation("minecraft", id));
    }

    public ResourceLocation id() {
        return overlay.id();
    }

    public NamedGuiOverlay type() {
        return overlay;
    }
}

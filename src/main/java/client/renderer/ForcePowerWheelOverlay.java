/*
 * Shows a radial wheel of the player's unlocked selectable Force powers and turns scroll input
 * into a delayed selection change. show moves a preview power and adds up a net direction.
 * consumeSettledSelectionDirection hands that direction out once no scroll has arrived for the
 * settle time, and updateModifierState tracks the hold key and expires the preview. All of them
 * share static fields, and visibleUntil together with modifierHeld decide whether onOverlay draws.
 * render lays up to eight powers on a circle around the preview, or around the selected power when
 * there is no valid preview.
 */
package client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import server.galaxyunderchaos.data.KeyBindings;
import server.galaxyunderchaos.force.ForceCapability;
import server.galaxyunderchaos.force.ForcePower;
import server.galaxyunderchaos.force.ForceProvider;

@Mod.EventBusSubscriber(modid = "galaxyunderchaos", value = Dist.CLIENT)
public final class ForcePowerWheelOverlay {
    private static final ResourceLocation ICONS =
            new ResourceLocation("galaxyunderchaos", "textures/gui/icons.png");
    private static final ResourceLocation RENDER_AFTER_OVERLAY = VanillaGuiOverlay.HOTBAR.id();
    /**
     * The wheel stays drawn for 180 ms after the last hold or release.
     */
    private static final long RELEASE_GRACE_NANOS = 180_000_000L;
    /**
     * A scroll gesture counts as finished once 250 ms pass without another scroll.
     */
    private static final long SCROLL_SETTLE_NANOS = 250_000_000L;
    private static final int MAX_VISIBLE = 8;

    private static long visibleUntil;
    private static boolean modifierHeld;
    private static ForcePower preview;
    /**
     * Net scroll steps not yet consumed, kept strictly between -size and size by
     * normalizePendingDirection.
     */
    private static int pendingDirection;
    private static long lastScrollNanos;

    private ForcePowerWheelOverlay() {
    }

    public static void updateModifierState(Minecraft mc) {
        Player player = mc.f_91074_;
        // A missing player, a true m_20159_ result, an absent capability or an empty power list
        // resets all wheel state.
        boolean canUse = player != null && !player.m_20159_()
                && player.getCapability(ForceProvider.FORCE_CAPABILITY)
                .map(cap -> !cap.getUnlockedSelectablePowers().isEmpty()).orElse(false);
        if (!canUse) {
            clearPreview();
            return;
        }
        long now = System.nanoTime();
        boolean hold = mc.f_91080_ == null && KeyBindings.CYCLE_FORCE_POWER.m_90857_();
        if (hold) {
            modifierHeld = true;
            visibleUntil = now + RELEASE_GRACE_NANOS;
        } else if (modifierHeld) {
            modifierHeld = false;
            visibleUntil = now + RELEASE_GRACE_NANOS;
        } else if (pendingDirection == 0 && now >= visibleUntil) {
            preview = null;
        }
    }

    public static void show(int direction) {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        if (player == null) {
            return;
        }
        player.getCapability(ForceProvider.FORCE_CAPABILITY).ifPresent(cap -> {
            List<ForcePower> powers = cap.getUnlockedSelectablePowers();
            if (powers.isEmpty()) {
                return;
            }
            // Only the sign of direction matters, so one call always moves one step. With powers
            // [A, B, C], no preview and B selected, direction -3 gives step -1 from index 1, so
            // the preview becomes A and pendingDirection becomes -1.
            int step = direction < 0 ? -1 : 1;
            ForcePower current = preview != null && powers.contains(preview)
                    ? preview : cap.getSelectedPower();
            int index = Math.max(0, powers.indexOf(current));
            preview = powers.get(Math.floorMod(index + step, powers.size()));
            pendingDirection = normalizePendingDirection(pendingDirection + step, powers.size());
            lastScrollNanos = System.nanoTime();
            // Visibility covers the settle window plus the grace, so the wheel stays 180 ms past
            // the moment the gesture can be consumed.
            visibleUntil = lastScrollNanos + SCROLL_SETTLE_NANOS + RELEASE_GRACE_NANOS;
        });
    }

    /**
     * Returns and clears each completed scroll gesture exactly once.
     */
    public static int consumeSettledSelectionDirection(Minecraft mc) {
        if (mc.f_91074_ == null || pendingDirection == 0 || preview == null) {
            return 0;
        }
        long now = System.nanoTime();
        // Scrolls arriving inside the window keep pushing this check back, so a quick run of
        // scrolls is consumed as one net direction.
        if (now - lastScrollNanos < SCROLL_SETTLE_NANOS) {
            return 0;
        }
        int result = pendingDirection;
        pendingDirection = 0;
        return result;
    }

    /**
     * Java's % keeps the sign, so with 3 powers four forward scrolls give 1, 2, 0, 1; a full lap
     * nets to 0 and the gesture changes nothing.
     */
    private static int normalizePendingDirection(int value, int size) {
        return size <= 0 ? 0 : value % size;
    }

    public static void clearPreview() {
        modifierHeld = false;
        visibleUntil = 0L;
        preview = null;
        pendingDirection = 0;
        lastScrollNanos = 0L;
    }

    @SubscribeEvent
    public static void onOverlay(RenderGuiOverlayEvent.Post event) {
        if (!RENDER_AFTER_OVERLAY.equals(event.getOverlay().id())) {
            return;
        }
        // Drawing stops once the key is up and the visibility deadline has passed.
        if (!modifierHeld && System.nanoTime() >= visibleUntil) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        // Drawing is also skipped when mc.f_91066_.f_92062_ is set.
        if (player == null || mc.f_91066_.f_92062_) {
            return;
        }
        player.getCapability(ForceProvider.FORCE_CAPABILITY).ifPresent(cap ->
                render(event.getGuiGraphics(), mc, cap));
    }

    private static void render(GuiGraphics graphics, Minecraft mc, ForceCapability cap) {
        List<ForcePower> powers = cap.getUnlockedSelectablePowers();
        if (powers.isEmpty()) {
            return;
        }
        // A preview no longer in the list falls back to the selected power, and an indexOf result
        // of -1 becomes index 0.
        ForcePower selected = preview != null && powers.contains(preview)
                ? preview : cap.getSelectedPower();
        int selectedIndex = Math.max(0, powers.indexOf(selected));
        int visibleCount = Math.min(MAX_VISIBLE, powers.size());
        int cx = mc.m_91268_().m_85445_() / 2;
        int cy = mc.m_91268_().m_85446_() / 2;
        int radius = 52;

        graphics.m_280509_(cx - 29, cy - 29, cx + 29, cy + 29, 0xA80A0E16);
        graphics.m_280509_(cx - 25, cy - 25, cx + 25, cy + 25, 0xD0182230);

        // Centres the selection in the visible slice. With 10 powers and selectedIndex 0, start is
        // -4, so the slots show indices 6, 7, 8, 9, 0, 1, 2, 3 and the selection lands in slot 4.
        int start = selectedIndex - visibleCount / 2;
        for (int i = 0; i < visibleCount; i++) {
            int powerIndex = Math.floorMod(start + i, powers.size());
            ForcePower power = powers.get(powerIndex);
            // Slot 0 sits straight above the centre at angle -π/2, since screen y grows downward.
            // Slots then run clockwise, so slot 4 of 8 sits directly below.
            double angle = -Math.PI / 2.0 + (Math.PI * 2.0 * i / visibleCount);
            int x = cx + Mth.m_14107_(Math.cos(angle) * radius);
            int y = cy + Mth.m_14107_(Math.sin(angle) * radius);
            boolean active = power == selected;
            // The active tile is 26 px across and the others 20 px, each inside a 2 px border.
            int half = active ? 13 : 10;
            graphics.m_280509_(x - half - 2, y - half - 2, x + half + 2, y + half + 2,
                    active ? 0xE8D6F6FF : 0xA6000000);
            graphics.m_280509_(x - half, y - half, x + half, y + half,
                    active ? 0xE8244D67 : 0xC4141A24);
            drawIcon(graphics, power, x - 8, y - 8, active ? 1.0F : 0.72F);
        }

        // The selection's icon and name repeat in the centre; a null selection shows the text
        // Force with no icon.
        drawIcon(graphics, selected, cx - 8, cy - 15, 1.0F);
        String name = selected == null ? "Force" : selected.displayName();
        int width = mc.f_91062_.m_92895_(name);
        graphics.m_280509_(cx - width / 2 - 5, cy + 9, cx + width / 2 + 5, cy + 21, 0xD805080D);
        graphics.m_280137_(mc.f_91062_, name, cx, cy + 11, 0xFFF2FAFF);
    }

    private static void drawIcon(GuiGraphics graphics, ForcePower power, int x, int y, float alpha) {
        if (power == null) {
            return;
        }
        RenderSystem.enableBlend();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
        // Icon cells are 16 px on a 256 by 256 sheet, so iconX 2 and iconY 1 read from u 32, v 16.
        graphics.m_280163_(ICONS, x, y, power.iconX() * 16.0F, power.iconY() * 16.0F, 16, 16, 256, 256);
        // Resetting the shader colour keeps the alpha from tinting later GUI draws.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }
}

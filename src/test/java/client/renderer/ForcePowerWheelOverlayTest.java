package client.renderer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.host.GameHost;

import org.junit.jupiter.api.Test;

import server.galaxyunderchaos.data.KeyBindings;
import server.galaxyunderchaos.force.ForceCapability;
import server.galaxyunderchaos.force.ForceCapabilityManager;
import server.galaxyunderchaos.force.ForcePower;
import server.galaxyunderchaos.force.ForceProvider;

class ForcePowerWheelOverlayTest {
    private static ForceCapability cap(ServerPlayer player) {
        return player.getCapability(ForceProvider.FORCE_CAPABILITY).orElseThrow();
    }

    /** The wheel's label, turning it one notch with the cycle key held (negative = forward). */
    private static List<String> turn(GameHost host, double notch) {
        host.client().scrollMouse(notch);
        GuiGraphics gui = host.renderGui();
        return gui.texts.stream().map(GuiGraphics.Text::text).toList();
    }

    @Test
    void wheelWrapsPastEitherEndOfThePowers() throws InterruptedException {
        GameHost host = GameHost.start();
        ServerPlayer player = host.join("Wheeler");
        host.tick();
        CompoundTag powers = new CompoundTag();
        for (ForcePower power : List.of(ForcePower.STUN1, ForcePower.PUSH1, ForcePower.PULL1)) {
            powers.m_128379_(power.name(), true);
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Powers", powers);
        tag.m_128359_("SelectedPower", ForcePower.STUN1.name());
        cap(player).deserializeNBT(tag);
        ForceCapabilityManager.sync(player);
        host.tick();

        KeyBindings.CYCLE_FORCE_POWER.m_7249_(true);
        host.tick();
        try {
            // Back from the first power is the last; once settled, the server selects it.
            assertEquals(List.of(ForcePower.PULL1.displayName()), turn(host, 1));
            Thread.sleep(300);
            host.tick(2);
            assertEquals(ForcePower.PULL1, cap(player).getSelectedPower());
            // On from the last power is the first again.
            assertEquals(List.of(ForcePower.STUN1.displayName()), turn(host, -1));
            Thread.sleep(300);
            host.tick(2);
            assertEquals(ForcePower.STUN1, cap(player).getSelectedPower());
        } finally {
            KeyBindings.CYCLE_FORCE_POWER.m_7249_(false);
            ForcePowerWheelOverlay.clearPreview();
        }
    }
}

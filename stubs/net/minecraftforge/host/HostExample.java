// Stand-in for the host: the host example. Boots the mod as Forge would, runs a server with one player for a second
// of game time, and prints what the mod registered.
package net.minecraftforge.host;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public final class HostExample {
    private HostExample() {
    }

    public static void main(String[] args) {
        GameHost host = GameHost.start();
        ServerPlayer player = host.join("Steve");
        host.tick(20);
        System.out.println("Mod " + GameHost.MOD_CLASS + " loaded; subscribers: " + GameHost.subscribers().size());
        for (IForgeRegistry<?> registry : ForgeRegistries.inRegistrationOrder()) {
            print(registry);
        }
        System.out.println("Player " + player.m_36316_().getName() + " (client copy: " + host.clientCopy(player)
                + ") after " + host.server().m_129921_() + " ticks at game time " + host.level().m_46467_());
    }

    private static <V> void print(IForgeRegistry<V> registry) {
        for (V value : registry.getValues()) {
            ResourceLocation key = registry.getKey(value);
            if (!"minecraft".equals(key.m_135827_())) {
                System.out.println("  registered " + key);
            }
        }
    }
}

// Stand-in for the host: a player's open menu; broadcastChanges sends the player's changed slots to its own client.
package net.minecraft.world.inventory;

import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AbstractContainerMenu {
    private final Player owner;
    private ItemStack[] lastSent = new ItemStack[0];

    public AbstractContainerMenu(Player owner) {
        this.owner = owner;
    }

    /**
     * This stub sends only the owner's inventory slots, as direct client callbacks, while
     * Minecraft's menu syncs its own slots, carried stack and data slots through packets.
     */
    public void m_38946_() {
        if (!(owner instanceof ServerPlayer player) || player.f_8906_ == null) {
            return;
        }
        Connection connection = player.f_8906_.connection();
        if (connection == null) {
            return;
        }
        int size = owner.m_150109_().m_6643_();
        if (lastSent.length != size) {
            lastSent = new ItemStack[size];
        }
        for (int slot = 0; slot < size; slot++) {
            ItemStack stack = owner.m_150109_().m_8020_(slot);
            if (lastSent[slot] == null || !ItemStack.m_41728_(lastSent[slot], stack)) {
                ItemStack copy = stack.m_41777_();
                lastSent[slot] = copy;
                int index = slot;
                connection.sendToClient(() -> {
                    Player local = net.minecraft.client.Minecraft.m_91087_().f_91074_;
                    if (local != null) {
                        local.m_150109_().m_6836_(index, copy.m_41777_());
                    }
                });
            }
        }
    }
}

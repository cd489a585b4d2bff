// Stand-in for the host: the client's game-mode actions; a right-click on an entity sends the interact packet and
// runs the interaction on the client's own copy too.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.item.ItemStack;

public class MultiPlayerGameMode {
    private final ClientPacketListener connection;

    public MultiPlayerGameMode(ClientPacketListener connection) {
        this.connection = connection;
    }

    /** Right-clicks a block face with the item in that hand; the server does it on its next tick. */
    public InteractionResult m_233732_(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        connection.sendToServer(sender -> sender.useItemOn(hand, hit));
        return InteractionResult.SUCCESS;
    }

    /** Right-clicks the (client copy of the) entity; the server handles it on its next tick with its own objects. */
    public InteractionResult interact(Player player, Entity target, InteractionHand hand) {
        int targetId = target.m_19879_();
        connection.sendToServer(sender -> {
            Entity serverTarget = sender.m_284548_().m_6815_(targetId);
            if (serverTarget != null) {
                sender.interactOn(serverTarget, hand);
            }
        });
        return player.interactOn(target, hand);
    }

    /**
     * Right-clicks with the held item: the use runs on the client's own stack, and the server runs it on its
     * stack on its next tick, keeping the stack the use returns in that hand.
     */
    public InteractionResult m_233721_(Player player, InteractionHand hand) {
        connection.sendToServer(sender -> {
            ItemStack stack = sender.m_21120_(hand);
            ItemStack result = stack.m_41682_(sender.m_9236_(), sender, hand).m_19095_();
            sender.m_21008_(hand, result.m_41619_() ? ItemStack.f_41583_ : result);
        });
        return player.m_21120_(hand).m_41682_(player.m_9236_(), player, hand).m_19089_();
    }
}

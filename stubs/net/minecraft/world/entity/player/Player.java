// Stand-in for the host: a player with a profile, inventory (the hands read from it), abilities and tick events.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public abstract class Player extends LivingEntity {
    public AbstractContainerMenu f_36096_;
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private Component displayname;

    protected Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.gameProfile = profile;
        m_20084_(profile.getId());
        m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, yRot, 0.0F);
        this.f_36096_ = new AbstractContainerMenu(this);
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1D)
                .m_22266_(Attributes.f_22283_);
    }

    public GameProfile m_36316_() {
        return gameProfile;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(gameProfile.getName());
    }

    /** Forge: the name as PlayerEvent.NameFormat listeners made it, built on first use. */
    @Override
    public Component m_5446_() {
        if (displayname == null) {
            refreshDisplayName();
        }
        // Returned as the listeners left it, while Minecraft also adds team formatting, Forge
        // prefixes and suffixes, and hover and click events.
        return displayname;
    }

    /** Forge: asks the NameFormat listeners again for the displayed name. */
    public void refreshDisplayName() {
        PlayerEvent.NameFormat event = new PlayerEvent.NameFormat(this, m_7755_());
        MinecraftForge.EVENT_BUS.post(event);
        displayname = event.getDisplayname();
    }

    public void m_5661_(Component message, boolean actionBar) {
    }

    /**
     * Right-clicks a block face with the item in that hand, as the server's game mode does: the block acts first
     * (unless sneaking with an item in a hand), then the item.
     */
    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = m_21120_(hand);
        // This stub has no spectator, cooldown or Forge RightClickBlock handling and does not undo
        // creative use, all of which Minecraft's server game mode does.
        boolean bypassBlock = m_6144_() && (!m_21205_().m_41619_() || !m_21206_().m_41619_());
        if (!bypassBlock) {
            InteractionResult result = m_9236_().m_8055_(hit.m_82425_()).m_60664_(m_9236_(), this, hand, hit);
            if (result.m_19077_()) {
                return result;
            }
        }
        return stack.m_41619_() ? InteractionResult.PASS : stack.m_41661_(new UseOnContext(this, hand, hit));
    }

    /** Right-clicks an entity with the item in that hand; spectators interact with nothing. */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        if (m_5833_()) {
            return InteractionResult.PASS;
        }
        // Minecraft also posts Forge's EntityInteract first and, when the entity passes, tries the
        // held item on a living entity.
        InteractionResult result = entity.interact(this, hand);
        return result.m_19077_() ? result : InteractionResult.PASS;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.m_8020_(40);
            default -> inventory.m_8020_(36 + slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.m_6836_(inventory.f_35977_, stack);
            case OFFHAND -> inventory.m_6836_(40, stack);
            default -> inventory.m_6836_(36 + slot.m_20749_(), stack);
        }
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        // Minecraft's player tick also runs food, item cooldowns and the open menu's validity
        // check.
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}

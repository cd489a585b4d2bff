// Stand-in for the host: the client. Each tick it mirrors what the game syncs by itself (entities, position, rotation,
// motion, hand and armour items, flags), then handles the packets the server sent, then ticks its own level.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    @Nullable
    public ClientLevel f_91073_;
    @Nullable
    public LocalPlayer f_91074_;
    public final Options f_91066_ = new Options();
    @Nullable
    public Screen f_91080_;
    /** Chat lines and the last action-bar message this client was shown. */
    public final List<Component> chat = new ArrayList<>();
    @Nullable
    public Component overlayMessage;
    @Nullable
    private ClientPacketListener connection;
    /** The client's game mode (right-clicks on entities); set while connected. */
    @Nullable
    public MultiPlayerGameMode gameMode;

    public final Font f_91062_ = new Font();
    /** An 854x480 window at GUI scale 2. */
    private final Window window = new Window(854, 480, 2);
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher(itemRenderer);
    public final LevelRenderer f_91060_ = new LevelRenderer(this, entityRenderDispatcher, blockEntityRenderDispatcher);
    private ResourceManager resourceManager = new MultiPackResourceManager();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public Window m_91268_() {
        return window;
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    public ResourceManager m_91098_() {
        return resourceManager;
    }

    /** Host: a resource reload, after which the client reads its resources through this new manager. */
    public void setResourceManager(ResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    @Nullable
    public ClientPacketListener m_91403_() {
        return connection;
    }

    /** The partial tick of the current frame; the stand-in keeps no frame clock, so it is always 0. */
    public float m_91296_() {
        return 0.0F;
    }

    public void connect(MinecraftServer server, Connection link) {
        disconnect();
        this.connection = new ClientPacketListener(this, link, server);
        this.gameMode = new MultiPlayerGameMode(connection);
    }

    public void disconnect() {
        connection = null;
        gameMode = null;
        f_91073_ = null;
        f_91074_ = null;
        chat.clear();
        overlayMessage = null;
    }

    public void showMessage(Component message, boolean actionBar) {
        if (actionBar) {
            overlayMessage = message;
        } else {
            chat.add(message);
        }
    }

    /** Host: the user turns the mouse wheel in game; mods hear it first (InputEvent.MouseScrollingEvent). */
    public void scrollMouse(double delta) {
        if (f_91074_ != null && f_91080_ == null) {
            MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(delta));
        }
    }

    public void tick() {
        if (connection == null) {
            return;
        }
        ServerPlayer self = connection.serverPlayer();
        if (self != null) {
            syncWorld(self);
        }
        connection.m_6198_().runClientbound();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91074_ != null && f_91080_ == null) {
            handleKeybinds();
        }
        if (f_91073_ != null) {
            for (Entity entity : f_91073_.allEntities()) {
                if (!entity.m_213877_()) {
                    entity.m_8119_();
                }
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * Each attack-key click first asks mods (InputEvent); unless one takes it the arm swings as the attack starts
     * (the stand-in does not pick a target), and a taken click swings only if the mod leaves the swing on.
     */
    private void handleKeybinds() {
        while (f_91066_.f_92096_.m_90859_()) {
            InputEvent.InteractionKeyMappingTriggered event = new InputEvent.InteractionKeyMappingTriggered(0);
            if (!MinecraftForge.EVENT_BUS.post(event) || event.shouldSwingHand()) {
                f_91074_.m_6674_(InteractionHand.MAIN_HAND);
            }
        }
    }

    private void syncWorld(ServerPlayer self) {
        ServerLevel server = self.m_284548_();
        if (f_91073_ == null) {
            f_91073_ = new ClientLevel(server.m_46472_());
            f_91073_.loadChunks(server);
        }
        f_91073_.setGameTime(server.m_46467_());
        for (Entity copy : f_91073_.allEntities()) {
            Entity source = server.m_6815_(copy.m_19879_());
            if (source == null || source.m_213877_()) {
                copy.m_142687_(copy instanceof LivingEntity living && living.m_21224_()
                        ? Entity.RemovalReason.KILLED : Entity.RemovalReason.DISCARDED);
            }
        }
        if (f_91074_ != null && f_91074_.m_19879_() != self.m_19879_()) {
            f_91074_ = null;
        }
        for (Entity source : server.allEntities()) {
            Entity copy = f_91073_.m_6815_(source.m_19879_());
            if (copy == null) {
                copy = createCopy(source, self);
                if (copy == null) {
                    continue;
                }
                copy.m_20234_(source.m_19879_());
                copy.m_20084_(source.m_20148_());
                copy.m_7678_(source.m_20185_(), source.m_20186_(), source.m_20189_(), source.m_146908_(), source.m_146909_());
                f_91073_.addEntity(copy);
                if (copy instanceof LocalPlayer local) {
                    f_91074_ = local;
                }
            }
            copyState(source, copy);
        }
    }

    @Nullable
    private Entity createCopy(Entity source, ServerPlayer self) {
        if (source instanceof ServerPlayer player) {
            return player == self ? new LocalPlayer(this, f_91073_, player.m_36316_())
                    : new RemotePlayer(f_91073_, player.m_36316_());
        }
        return source.m_6095_().m_20615_(f_91073_);
    }

    private static void copyState(Entity source, Entity copy) {
        FriendlyByteBuf entityData = new FriendlyByteBuf();
        source.m_20088_().writeAll(entityData);
        copy.m_20088_().readAll(entityData);
        copy.f_19854_ = copy.m_20185_();
        copy.f_19855_ = copy.m_20186_();
        copy.f_19856_ = copy.m_20189_();
        copy.f_19859_ = copy.m_146908_();
        copy.f_19860_ = copy.m_146909_();
        copy.m_6034_(source.m_20185_(), source.m_20186_(), source.m_20189_());
        copy.m_146922_(source.m_146908_());
        copy.m_146926_(source.m_146909_());
        copy.m_20256_(source.m_20184_());
        copy.m_6853_(source.m_20096_());
        // The game's client moves its own player, so it knows when that player runs into a wall.
        if (copy instanceof LocalPlayer) {
            copy.f_19862_ = source.f_19862_;
        }
        copy.m_20260_(source.m_6144_());
        copy.m_6858_(source.m_20142_());
        copy.m_6593_(source.m_7770_());
        if (source instanceof LivingEntity from && copy instanceof LivingEntity to) {
            to.f_20883_ = from.f_20883_;
            to.f_20885_ = from.f_20885_;
            to.m_21153_(from.m_21223_());
            if (from instanceof Player fromPlayer && to instanceof Player toPlayer) {
                toPlayer.m_150109_().f_35977_ = fromPlayer.m_150109_().f_35977_;
            }
            if (!(to instanceof LocalPlayer)) {
                for (EquipmentSlot slot : EquipmentSlot.values()) {
                    to.m_8061_(slot, from.m_6844_(slot).m_41777_());
                }
            }
            // As the game's client does each tick, the use stack is the very stack in the used hand.
            if (from.m_6117_() && from.m_7655_() != null && to.m_21211_() != to.m_21120_(from.m_7655_())) {
                to.m_5810_();
                to.m_6672_(from.m_7655_());
            } else if (!from.m_6117_() && to.m_6117_()) {
                to.m_5810_();
            }
        }
    }
}

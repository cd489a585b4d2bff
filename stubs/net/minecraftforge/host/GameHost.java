// Stand-in for the host: does Forge's part (loads the @Mod class once, registers its subscribers, posts the registry
// and setup events) and runs a stand-in server with the one client, for the host example and the tests.
package net.minecraftforge.host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class GameHost {
    public static final String MOD_CLASS = "server.galaxyunderchaos.galaxyunderchaos";
    private static Object modInstance;
    private static final List<Class<?>> SUBSCRIBERS = new ArrayList<>();

    private final Map<String, CompoundTag> dataFiles;
    private final MinecraftServer server;

    private GameHost(Map<String, CompoundTag> dataFiles) {
        this.dataFiles = dataFiles;
        this.server = new MinecraftServer(dataFiles);
        Minecraft.m_91087_().disconnect();
    }

    /** Loads the mod (once per process) and starts a fresh server with an empty world. */
    public static GameHost start() {
        bootMod();
        return new GameHost(new HashMap<>());
    }

    public static synchronized Object bootMod() {
        if (modInstance != null) {
            return modInstance;
        }
        try {
            Class<?> modClass = Class.forName(MOD_CLASS);
            modInstance = modClass.getConstructor().newInstance();
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            for (Class<?> subscriber : findSubscribers(modClass)) {
                Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                if (List.of(annotation.value()).contains(FMLEnvironment.dist)) {
                    (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
                    SUBSCRIBERS.add(subscriber);
                }
            }
            for (IForgeRegistry<?> registry : ForgeRegistries.inRegistrationOrder()) {
                modBus.post(new RegisterEvent((ForgeRegistry<?>) registry));
            }
            modBus.post(new RegisterCapabilitiesEvent());
            modBus.post(new EntityAttributeCreationEvent());
            modBus.post(new FMLCommonSetupEvent());
            modBus.post(new RegisterKeyMappingsEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            modBus.post(new FMLClientSetupEvent());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load mod " + MOD_CLASS, e);
        }
        return modInstance;
    }

    public static List<Class<?>> subscribers() {
        return List.copyOf(SUBSCRIBERS);
    }

    /** The @Mod.EventBusSubscriber classes found beside the mod class, as Forge's scan finds them. */
    private static List<Class<?>> findSubscribers(Class<?> modClass) throws ClassNotFoundException {
        Path root;
        try {
            root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            names = files.map(root::relativize).map(Path::toString).filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace(java.io.File.separatorChar, '.'))
                    .filter(name -> name.startsWith("server.") || name.startsWith("client.")).sorted().toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<Class<?>> found = new ArrayList<>();
        for (String name : names) {
            Class<?> type = Class.forName(name, false, modClass.getClassLoader());
            if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                found.add(type);
            }
        }
        return found;
    }

    public MinecraftServer server() {
        return server;
    }

    public ServerLevel level() {
        return server.m_129783_();
    }

    public Minecraft client() {
        return Minecraft.m_91087_();
    }

    /** Sets every block in the box between the two corners (both included) of the server level. */
    public void fill(BlockState state, int x0, int y0, int z0, int x1, int y1, int z1) {
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    level().m_46597_(new BlockPos(x, y, z), state);
                }
            }
        }
    }

    /** Joins a player; the first one joined, or the first after the client disconnects, is played by the client. */
    public ServerPlayer join(String name) {
        boolean withClient = server.m_6846_().m_11314_().isEmpty() || client().m_91403_() == null;
        ServerPlayer player = new ServerPlayer(server, level(),
                new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), name));
        Connection connection = withClient ? new Connection() : null;
        if (withClient) {
            client().connect(server, connection);
        }
        server.m_6846_().m_11261_(connection, player);
        return player;
    }

    /** One server tick, then one client tick. */
    public void tick() {
        server.tick();
        client().tick();
    }

    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            tick();
        }
    }

    /** Draws one client frame (at the client's frame time) and gives back the vertices drawn, by render type. */
    public MultiBufferSource.BufferSource renderFrame() {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        client().f_91060_.renderLevel(client().m_91296_(), buffers);
        return buffers;
    }

    /** Draws the in-game HUD once: posts each part's RenderGuiOverlayEvent.Post in order, and gives back what was drawn. */
    public GuiGraphics renderGui() {
        GuiGraphics graphics = new GuiGraphics();
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(graphics, overlay.type()));
        }
        return graphics;
    }

    /** The client's copy of a server entity (null until the client has it). */
    @SuppressWarnings("unchecked")
    public <T extends Entity> T clientCopy(Entity serverEntity) {
        return client().f_91073_ == null ? null : (T) client().f_91073_.m_6815_(serverEntity.m_19879_());
    }

    /** Saves the world data, stops this server and starts a new one on the same saved data. */
    public GameHost restart() {
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            server.m_6846_().m_11286_(player);
        }
        server.saveAll();
        return new GameHost(dataFiles);
    }
}

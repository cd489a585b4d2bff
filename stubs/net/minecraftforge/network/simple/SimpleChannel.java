// Stand-in for the host: a mod channel. A message goes encode -> bytes -> (the other side's next tick) decode -> handle.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Registration<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                   BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                                   Optional<NetworkDirection> direction) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Registration<?>> byType = new HashMap<>();
    private final Map<Integer, Registration<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        registerMessage(index, type, encoder, decoder, handler, Optional.empty());
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                                    Optional<NetworkDirection> direction) {
        if (byIndex.containsKey(index)) {
            throw new IllegalArgumentException("Duplicate discriminator " + index + " on channel " + name);
        }
        Registration<M> registration = new Registration<>(index, encoder, decoder, handler, direction);
        byType.put(type, registration);
        byIndex.put(index, registration);
    }

    @SuppressWarnings("unchecked")
    private <M> byte[] encode(M message) {
        Registration<M> registration = (Registration<M>) byType.get(message.getClass());
        if (registration == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on channel " + name);
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        buffer.m_130130_(registration.index());
        registration.encoder().accept(message, buffer);
        return buffer.toByteArray();
    }

    @SuppressWarnings("unchecked")
    private <M> void receive(byte[] bytes, NetworkDirection direction, ServerPlayer sender) {
        FriendlyByteBuf buffer = new FriendlyByteBuf(bytes);
        Registration<M> registration = (Registration<M>) byIndex.get(buffer.m_130242_());
        if (registration.direction().isPresent() && registration.direction().get() != direction) {
            return;
        }
        M message = registration.decoder().apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        registration.handler().accept(message, () -> context);
    }

    public <M> void sendToServer(M message) {
        ClientPacketListener listener = Minecraft.m_91087_().m_91403_();
        // With no client connection the message is dropped silently here; Forge's sendToServer
        // reads the connection straight away and throws instead.
        if (listener == null) {
            return;
        }
        byte[] bytes = encode(message);
        listener.sendToServer(sender -> receive(bytes, NetworkDirection.PLAY_TO_SERVER, sender));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        byte[] bytes = encode(message);
        for (ServerPlayer player : target.players()) {
            Connection connection = player.f_8906_ == null ? null : player.f_8906_.connection();
            if (connection != null) {
                connection.sendToClient(() -> receive(bytes, NetworkDirection.PLAY_TO_CLIENT, null));
            }
        }
    }
}

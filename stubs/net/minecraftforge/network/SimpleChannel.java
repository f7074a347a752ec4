// Stand-in for Forge's net.minecraftforge.network.SimpleChannel: plain, written from the mod's calls.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

// Messages are registered by class; client and server share this JVM, so a sent message is written to a
// byte buffer, read back by its decoder and handled at once on the receiving side.
public class SimpleChannel extends Channel<Object> {
    private final ResourceLocation name;
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();
    private final Map<Integer, Class<?>> ids = new HashMap<>();

    SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <T> MessageBuilder<T> messageBuilder(Class<T> type, int id) {
        return new MessageBuilder<>(type, id);
    }

    // SERVER is the only target: the handler's sender is the sending client's player as the server knows it.
    public void send(Object message, PacketDistributor.PacketTarget target) {
        ServerPlayer sender = Minecraft.getInstance().player instanceof ServerPlayer player ? player : null;
        deliver(message, new CustomPayloadEvent.Context(sender));
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(Object message, CustomPayloadEvent.Context context) {
        MessageBuilder<T> registered = (MessageBuilder<T>) messages.get(message.getClass());
        if (registered == null) throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        registered.encoder.accept((T) message, buf);
        T received = registered.decoder.apply(buf);
        context.enqueueWork(() -> registered.consumer.accept(received, context));
    }

    public class MessageBuilder<T> {
        private final Class<T> type;
        /**
         * The id is only checked for reuse here; Forge writes it into each packet so the receiver
         * picks the decoder.
         */
        private final int id;
        private BiConsumer<T, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, T> decoder;
        private BiConsumer<T, CustomPayloadEvent.Context> consumer;

        MessageBuilder(Class<T> type, int id) {
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<T> encoder(BiConsumer<T, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<T> decoder(Function<FriendlyByteBuf, T> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<T> consumerMainThread(BiConsumer<T, CustomPayloadEvent.Context> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            if (ids.containsKey(id)) throw new IllegalStateException("Message id " + id + " used twice on " + name);
            ids.put(id, type);
            messages.put(type, this);
        }
    }
}

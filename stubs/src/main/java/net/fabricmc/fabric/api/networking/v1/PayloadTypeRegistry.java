// Plain stand-in for the loader's API library: the codec of each payload type, for one direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<class_9129> C2S = new PayloadTypeRegistry<>();
    private static final PayloadTypeRegistry<class_9129> S2C = new PayloadTypeRegistry<>();
    private final Map<class_2960, class_9139<? super B, ? extends class_8710>> codecs = new HashMap<>();

    public static PayloadTypeRegistry<class_9129> playC2S() { return C2S; }

    public static PayloadTypeRegistry<class_9129> playS2C() { return S2C; }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        if (codecs.putIfAbsent(id.id(), codec) != null) throw new IllegalArgumentException("Payload type already registered: " + id.id());
    }

    /** Encodes the payload into a fresh buffer with its codec and decodes it back, as the wire would. */
    @SuppressWarnings("unchecked")
    public <P extends class_8710> P transfer(P payload, B buffer) {
        // Only this stub round-trips payloads; the library's registry just records codecs.
        class_2960 id = payload.method_56479().id();
        class_9139<? super B, P> codec = (class_9139<? super B, P>) codecs.get(id);
        if (codec == null) throw new IllegalArgumentException("Payload type not registered: " + id);
        codec.encode(buffer, payload);
        return codec.decode(buffer);
    }
}

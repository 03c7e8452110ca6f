// Plain stand-in for the game: a network byte buffer with VarInts and ids.
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class class_2540 {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private byte[] readable = new byte[0];
    private int readerIndex;

    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            written.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        written.write(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public class_2540 method_10812(class_2960 id) {
        byte[] bytes = id.toString().getBytes(StandardCharsets.UTF_8);
        method_10804(bytes.length);
        written.write(bytes, 0, bytes.length);
        return this;
    }

    public class_2960 method_10810() {
        int length = method_10816();
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) bytes[i] = readByte();
        // The text is parsed with no length limit or character check, while the game rejects an id
        // with characters it does not allow.
        return class_2960.method_60654(new String(bytes, StandardCharsets.UTF_8));
    }

    private byte readByte() {
        if (readerIndex == readable.length) {
            readable = written.toByteArray();
            written.reset();
            readerIndex = 0;
        }
        if (readerIndex == readable.length) throw new IndexOutOfBoundsException("Buffer is empty");
        return readable[readerIndex++];
    }
}

// Stand-in for Minecraft's PacketByteBuf: a thin class over a Netty ByteBuf.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) { this.buf = buf; }

    public class_2540 copy() { return new class_2540(buf.copy()); }

    public void writeInt(int v) { buf.writeInt(v); }
    public int readInt() { return buf.readInt(); }
    public void writeBoolean(boolean v) { buf.writeBoolean(v); }
    public boolean readBoolean() { return buf.readBoolean(); }

    public class_2540 method_10797(UUID uuid) {
        buf.writeLong(uuid.getMostSignificantBits());
        buf.writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID method_10790() { return new UUID(buf.readLong(), buf.readLong()); }

    /**
     * The length is written as a plain int here, where Minecraft writes a VarInt.
     */
    public class_2540 method_10814(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    public String method_10800(int maxLength) {
        byte[] bytes = new byte[buf.readInt()];
        buf.readBytes(bytes);
        String s = new String(bytes, StandardCharsets.UTF_8);
        // Too long a string throws IllegalArgumentException here, while Minecraft throws
        // DecoderException.
        if (s.length() > maxLength) throw new IllegalArgumentException("Texto demasiado largo: " + s.length());
        return s;
    }
}

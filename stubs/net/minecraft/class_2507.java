// Stand-in for Minecraft's NbtIo: reads and writes the saved data's compounds, gzipped.
package net.minecraft;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class class_2507 {
    /**
     * Only the compound's entries are written, without the leading type byte and empty name of
     * Minecraft's format.
     */
    public static void method_30614(class_2487 nbt, File file) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(new FileOutputStream(file)))) {
            nbt.method_10713(out);
        }
    }

    public static class_2487 method_30613(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new GZIPInputStream(new FileInputStream(file)))) {
            return (class_2487) leer(in, (byte) 10);
        }
    }

    private static class_2520 leer(DataInput in, byte tipo) throws IOException {
        switch (tipo) {
            case 3: return class_2497.method_23247(in.readInt());
            case 8: return class_2519.method_23256(in.readUTF());
            case 9: {
                byte t = in.readByte();
                class_2499 lista = new class_2499();
                for (int i = in.readInt(); i > 0; i--) lista.add(leer(in, t));
                return lista;
            }
            case 10: {
                class_2487 c = new class_2487();
                for (byte t = in.readByte(); t != 0; t = in.readByte()) {
                    String key = in.readUTF();
                    c.method_10566(key, leer(in, t));
                }
                return c;
            }
            // This stub reads only int, string, list and compound tags.
            default: throw new IOException("Tipo NBT desconocido: " + tipo);
        }
    }
}

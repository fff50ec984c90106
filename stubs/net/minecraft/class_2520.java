// Stand-in for Minecraft's NbtElement: the tag types that the mod and its saved data use.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public interface class_2520 {
    byte method_10711();

    void method_10713(DataOutput out) throws IOException;
}

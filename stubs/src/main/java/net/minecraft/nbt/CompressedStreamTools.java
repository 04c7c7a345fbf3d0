// Stand-in for Minecraft 1.12.2's CompressedStreamTools: reads and safely writes an uncompressed NBT file.
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CompressedStreamTools {

    /** Writes beside the file first, then moves it into place. */
    public static void func_74793_a(NBTTagCompound compound, File file) throws IOException {
        File tmp = new File(file.getAbsolutePath() + "_tmp");
        try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(tmp.toPath()))) {
            out.writeByte(10);
            out.writeUTF("");
            compound.write(out);
        }
        Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** Null when there is no such file. */
    public static NBTTagCompound func_74797_a(File file) throws IOException {
        if (!file.exists()) return null;
        try (DataInputStream in = new DataInputStream(Files.newInputStream(file.toPath()))) {
            if (in.readByte() != 10) throw new IOException("Root tag must be a compound: " + file);
            in.readUTF();
            return NBTTagCompound.read(in);
        }
    }
}

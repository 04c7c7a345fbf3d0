// Stand-in for Forge's FMLPaths: the game folder is the stand-in server's working directory.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR;

    public Path get() {
        // This is the working directory; Forge takes the game folder from launch arguments.
        return Path.of("").toAbsolutePath();
    }
}

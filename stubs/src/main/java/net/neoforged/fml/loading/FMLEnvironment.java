// Stand-in for NeoForge's FMLEnvironment: the physical side the game runs on.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * Fixed to CLIENT unless set; NeoForge detects the side.
     */
    public static Dist dist = Dist.CLIENT;

    public static Dist getDist() {
        return dist;
    }
}

// Stand-in for FML 1.6.4's FMLCommonHandler: the stand-in runs only a dedicated server, so every thread is on its side.
package cpw.mods.fml.common;

import cpw.mods.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    /**
     * Always SERVER here, unlike FML, which checks the calling thread.
     */
    public Side getEffectiveSide() {
        return Side.SERVER;
    }
}

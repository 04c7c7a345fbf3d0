// Stand-in for FML 1.7.10's FMLLaunchHandler: the side the game was launched as (the stand-in client's).
package cpw.mods.fml.relauncher;

public class FMLLaunchHandler {
    /**
     * Always CLIENT here; FML's gives the side the game was actually launched as.
     */
    public static Side side() {
        return Side.CLIENT;
    }
}

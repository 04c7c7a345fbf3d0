// Stand-in for FML 1.6.4's FMLLog: prints to standard output.
package cpw.mods.fml.common;

public class FMLLog {
    public static void info(String format, Object... data) {
        System.out.println("[FML] " + String.format(format, data));
    }
}

// Stand-in for FML 1.6.4's TickType: the kinds of tick a tick handler can ask for.
package cpw.mods.fml.common;

public enum TickType {
    /**
     * Only SERVER, unlike FML's fuller set of tick types.
     */
    SERVER
}

// Stand-in for FML 1.6.4/1.7.10's logical side.
package cpw.mods.fml.relauncher;

public enum Side {
    CLIENT, SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }

    public boolean isServer() {
        return this == SERVER;
    }
}

// Stand-in for FML 1.6.4's server-stopping lifecycle event.
package cpw.mods.fml.common.event;

public class FMLServerStoppingEvent {
}

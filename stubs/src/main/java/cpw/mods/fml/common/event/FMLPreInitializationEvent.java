// Stand-in for FML 1.6.4's pre-initialization lifecycle event.
package cpw.mods.fml.common.event;

public class FMLPreInitializationEvent {
}

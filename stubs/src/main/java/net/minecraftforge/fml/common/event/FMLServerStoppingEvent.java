// Stand-in for FML 1.12.2's server-stopping lifecycle event.
package net.minecraftforge.fml.common.event;

public class FMLServerStoppingEvent {
}

// Stand-in for Forge 1.16's server-stopping event.
package net.minecraftforge.fml.event.server;

/**
 * No getServer(), unlike Forge's event.
 */
public class FMLServerStoppingEvent {
}

// Stand-in for Forge 1.18+'s server-stopping event.
package net.minecraftforge.event.server;

public class ServerStoppingEvent {
}

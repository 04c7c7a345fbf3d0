// Stand-in for Minecraft 1.7.10's OldServerPinger, the same pinger that 1.12.2 calls ServerPinger.
package net.minecraft.client.network;

public class OldServerPinger extends ServerPinger {
}

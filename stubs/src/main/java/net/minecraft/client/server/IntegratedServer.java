// Stand-in for Minecraft 1.21.1 / Forge: the server a singleplayer client runs.
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
}

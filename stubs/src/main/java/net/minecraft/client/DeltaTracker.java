// Stand-in for Minecraft 1.21.1 / Forge: the frame's timing, read for its partial tick.
package net.minecraft.client;

public interface DeltaTracker {
    float getGameTimeDeltaPartialTick(boolean runsNormally);
}

// Stand-in for Minecraft 1.21.1 / Forge: per-item cooldowns that count down by ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> endsAt = new HashMap<>();
    private int tickCount;

    public boolean isOnCooldown(Item item) {
        return endsAt.getOrDefault(item, 0) > tickCount;
    }

    public void addCooldown(Item item, int ticks) {
        endsAt.put(item, tickCount + ticks);
    }

    public void tick() {
        tickCount++;
        endsAt.values().removeIf(end -> end <= tickCount);
    }
}

// Stand-in for Minecraft 1.21.1 / Forge: the world as the client holds it.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() { super(true); }
    public Iterable<Entity> entitiesForRendering() { return getAllEntities(); }
}

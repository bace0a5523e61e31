// Stand-in for Minecraft 1.21.1 / Forge: the client's options; the jump key and every key mapping.
package net.minecraft.client;

public class Options {
    public final KeyMapping keyJump = new KeyMapping("key.jump", 32, "key.categories.movement");
    public KeyMapping[] keyMappings = {keyJump};
}

// Stand-in for Minecraft 1.21.1 / Forge: a player as the client sees it.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    private PlayerSkin skin = new PlayerSkin(
            ResourceLocation.fromNamespaceAndPath("minecraft", "textures/entity/player/wide/steve.png"),
            null, null, null, PlayerSkin.Model.WIDE, true);

    protected AbstractClientPlayer(ClientLevel level) { super(level); }
    /**
     * Fixed here; the game fetches each player's skin.
     */
    public PlayerSkin getSkin() { return skin; }

}

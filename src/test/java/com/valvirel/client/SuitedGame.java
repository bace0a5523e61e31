package com.valvirel.client;

import com.valvirel.item.ValvirelItem;
import com.valvirel.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** The mod loaded as a client; a fresh game whose player wears the suit on a stone floor. */
abstract class SuitedGame {
    protected Minecraft mc;

    @BeforeAll
    static void boot() {
        ModLoader.load(Dist.CLIENT);
    }

    @BeforeEach
    void world() {
        mc = Minecraft.getInstance();
        mc.startSingleplayer();
        fill(-2, 0, -2, 2, 0, 20);
        mc.options.keyJump.setDown(false);
        mc.player.setPos(0.5, 1.2, 0.5);
        suit("");
        for (int i = 0; i < 20; i++) mc.tick(); // landed, any shake died out
    }

    /** The integrated server's player. */
    ServerPlayer server() {
        return mc.getSingleplayerServer().getPlayerList().getPlayers().get(0);
    }

    /** The suit with that module ("": none), or no suit (null), on the server's player. */
    void suit(String module) {
        ItemStack suit = module == null ? ItemStack.EMPTY : new ItemStack(ModItems.VALVIREL_CHEST.get());
        if (module != null && !module.isEmpty()) ValvirelItem.setUpgrade(suit, module);
        server().setItemSlot(EquipmentSlot.CHEST, suit);
        mc.tick();
    }

    void fill(int x1, int y1, int z1, int x2, int y2, int z2) {
        for (int x = x1; x <= x2; x++) for (int y = y1; y <= y2; y++) for (int z = z1; z <= z2; z++)
            mc.getSingleplayerServer().overworld().setBlock(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState(), 3);
    }
}

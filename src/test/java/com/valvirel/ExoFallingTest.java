package com.valvirel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valvirel.registry.ModItems;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.PlayedSound;
import net.minecraft.world.level.SpawnedParticle;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ExoFallingTest {
    @BeforeAll
    static void load() {
        ModLoader.load(Dist.CLIENT);
    }

    static ItemStack suit(Player player, int damage) {
        ItemStack suit = new ItemStack(ModItems.VALVIREL_CHEST.get());
        suit.setDamageValue(damage);
        player.setItemSlot(EquipmentSlot.CHEST, suit);
        return suit;
    }

    /** Falls the given height and lands; gives the health left. */
    static float land(Player player, double blocks) {
        player.moveVertically(-blocks, false);
        player.moveVertically(0, true);
        return player.getHealth();
    }

    @Test
    void poweredSuitTakesATenBlockFallForOneChargeWithAThumpAndSmoke() {
        ServerPlayer player = new ServerPlayer(new ServerLevel());
        ItemStack suit = suit(player, 0);
        assertEquals(20, land(player, 10));
        assertEquals(1, suit.getDamageValue());
        assertEquals(List.of(SoundEvents.IRON_GOLEM_DAMAGE),
                player.level().sounds.stream().map(PlayedSound::sound).toList());
        assertEquals(Collections.nCopies(16, ParticleTypes.POOF),
                player.level().particles.stream().map(SpawnedParticle::type).toList());
    }

    @Test
    void shortFallCostsNothing() {
        ServerPlayer player = new ServerPlayer(new ServerLevel());
        ItemStack suit = suit(player, 0);
        assertEquals(20, land(player, 2));
        assertEquals(0, suit.getDamageValue());
        assertEquals(List.of(), player.level().sounds);
    }

    @Test
    void drainedSuitOrNoSuitTakesTheFallDamage() {
        ServerPlayer drained = new ServerPlayer(new ServerLevel());
        suit(drained, 479);
        assertEquals(13, land(drained, 10));
        assertEquals(13, land(new ServerPlayer(new ServerLevel()), 10));
    }

    @Test
    void clientSideSpendsTheChargeWithoutSoundOrSmoke() {
        LocalPlayer player = new LocalPlayer(new ClientLevel());
        ItemStack suit = suit(player, 0);
        assertEquals(20, land(player, 10));
        assertEquals(1, suit.getDamageValue());
        assertEquals(List.of(), player.level().sounds);
        assertEquals(List.of(), player.level().particles);
    }
}

/*
 * Checks how a fall is handled for the suited player that SuitedGame provides. drop() lifts the
 * client player above the stone floor, ticks until it lands (at most about 100 ticks) and returns
 * the damage value of the server player's chest item as the charge spent. The tests compare health
 * on both sides and the sounds and particles recorded in the server and client levels.
 */
package com.valvirel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.PlayedSound;
import net.minecraft.world.level.SpawnedParticle;

import org.junit.jupiter.api.Test;

/** The player dropped onto the stone floor in the integrated game. */
class ExoFallingTest extends SuitedGame {

    /** Drops the player from that many blocks above the floor until it lands; gives the server's charge spent. */
    int drop(int blocks) {
        mc.player.setPos(0.5, 1 + blocks, 0.5);
        mc.tick();
        // The 100-tick cap ends the loop even if the player never lands.
        for (int i = 0; i < 100 && !mc.player.onGround(); i++) mc.tick();
        return server().getItemBySlot(EquipmentSlot.CHEST).getDamageValue();
    }

    @Test
    void poweredSuitTakesATenBlockFallForOneChargeWithAThumpAndSmokeOnTheServer() {
        // A ten-block fall costs one charge and no health. Both sides show 20 health and damage 1,
        // while the iron golem sound and sixteen POOF particles appear only in the server level.
        assertEquals(1, drop(10));
        assertEquals(20, server().getHealth());
        assertEquals(20, mc.player.getHealth());
        assertEquals(1, mc.player.getItemBySlot(EquipmentSlot.CHEST).getDamageValue());
        assertEquals(List.of(SoundEvents.IRON_GOLEM_DAMAGE),
                server().level().sounds.stream().map(PlayedSound::sound).toList());
        assertEquals(Collections.nCopies(16, ParticleTypes.POOF),
                server().level().particles.stream().map(SpawnedParticle::type).toList());
        assertFalse(mc.level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.IRON_GOLEM_DAMAGE));
    }

    @Test
    void shortFallCostsNothing() {
        assertEquals(0, drop(2));
        assertEquals(List.of(), server().level().sounds);
    }

    @Test
    void withoutTheSuitTheServerTakesTheFallAndTheClientFollows() {
        // Unsuited, the same drop costs 7 of 20 health on the server; the client shows 13 only
        // after one more tick.
        suit(null);
        drop(10);
        assertEquals(13, server().getHealth());
        mc.tick();
        assertEquals(13, mc.player.getHealth());
    }
}

package com.valvirel.client;

import static org.junit.jupiter.api.Assertions.*;

import com.valvirel.item.UpgradeModuleItem;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;

import org.junit.jupiter.api.Test;

/** Air jumps, servo heat and wall runs of the suit's wearer on the host's integrated game. */
class ExoControlsTest extends SuitedGame {

    private static final double LEAP = 1.0539;

    /** A tick with jump held or not; the vertical motion after it. */
    private double key(boolean down) {
        mc.options.keyJump.setDown(down);
        mc.tick();
        return mc.player.getDeltaMovement().y;
    }

    /** Placed, sprinting south (beside x = 1: the wall on the left). */
    private void at(double x, double y, double z, double speedAlong) {
        mc.player.setPos(x, y, z);
        mc.player.setDeltaMovement(0, -0.1, speedAlong);
        mc.player.setSprinting(true);
    }

    @Test
    void oneAirJumpOnceTheKeyIsReleasedTwoWithTripleJumpLandingRestores() {
        for (int i = 0; i < 5; i++) assertNotEquals(LEAP, key(true)); // the ground jump, held: no air jump
        assertFalse(mc.player.onGround());
        key(false);
        mc.player.input.forwardImpulse = 1;
        assertEquals(LEAP, key(true));
        assertTrue(mc.player.getDeltaMovement().z >= 0.72); // kicked the way pressed (south)
        assertTrue(mc.level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.IRON_GOLEM_DAMAGE));
        mc.player.input.forwardImpulse = 0;
        key(false);
        assertNotEquals(LEAP, key(true));
        for (int i = 0; i < 200 && !mc.player.onGround(); i++) key(false); // landed
        suit(UpgradeModuleItem.TRIPLE_JUMP);
        key(true);
        key(false);
        assertEquals(LEAP, key(true));
        key(false);
        assertEquals(LEAP, key(true));
        key(false);
        assertNotEquals(LEAP, key(true));
    }

    @Test
    void twentyQuickJumpsTripAHundredTickMalfunctionWithoutAirJumps() {
        suit(UpgradeModuleItem.TRIPLE_JUMP);
        for (int i = 0; i < 600; i++) mc.tick(); // cooled down
        int jumps = 0, ticks = 0;
        for (; !ExoControls.malfunctioning() && ticks < 300; ticks += 5) {
            at(0.5, 5, 0.5, 0);
            key(false);
            jumps += key(true) == LEAP ? 1 : 0;
            key(false);
            jumps += key(true) == LEAP ? 1 : 0;
            at(0.5, 1, 0.5, 0);
            key(false);
        }
        assertTrue(jumps >= 20 && jumps <= 20 + ticks / 30 + 1);
        at(0.5, 5, 0.5, 0);
        key(false);
        assertNotEquals(LEAP, key(true));
        for (int i = 0; i < 100; i++) mc.tick();
        assertTrue(mc.level.particles.stream().anyMatch(p -> p.type() == ParticleTypes.ELECTRIC_SPARK));
        assertFalse(ExoControls.malfunctioning());
        at(0.5, 5, 0.5, 0);
        key(false);
        assertEquals(LEAP, key(true));
    }

    @Test
    void aPillarIsNotGrabbedAThreeBlockWallIsWithTheEntryBoostAndTheNearerWallWins() {
        fill(1, 1, 0, 1, 8, 0);
        at(0.65, 4, 0.5, 0.3);
        key(false);
        assertFalse(ExoControls.onAWall());
        fill(1, 1, -1, 1, 8, 1);
        fill(-2, 1, -1, -2, 8, 1);
        at(0.65, 4, 0.5, 0.3);
        key(false);
        assertEquals(-1, ExoControls.wallSide(mc.player)); // the east wall, on the left
        // 0.273 brought in, times 1.9; level 0.02 plus the pop of a fast arrival 0.42
        assertEquals(0.44, mc.player.getDeltaMovement().y, 1e-9);
        assertEquals(0.273 * 1.9, mc.player.getDeltaMovement().z, 1e-6);
        at(-0.65, 4, 0.5, 0.3);
        key(false);
        assertEquals(1, ExoControls.wallSide(mc.player)); // now the west one, on the right
    }

    @Test
    void wallRunClimbsWithJumpHeldSlidesOnceTheBudgetIsSpentWallJumpsLetsGo() {
        fill(1, 1, -1, 1, 16, 30);
        at(0.65, 1, 0.5, 0);
        mc.player.input.forwardImpulse = 1;
        key(false);
        assertEquals(0.30, key(true), 1e-9); // jumped into the wall: climbing, jump held
        assertEquals(0.2441 * 1.9, mc.player.getDeltaMovement().z, 1e-6); // the entry boost's floor
        for (int i = 1; i < 30; i++) assertEquals(0.30, key(true), 1e-9);
        assertEquals(30, ExoControls.wallRunTicks());
        assertEquals(0.2441, mc.player.getDeltaMovement().z, 0.03); // near cruise by now
        for (int i = 0; i < 10; i++) key(true);
        assertTrue(ExoControls.onAWall());
        assertEquals(0, ExoControls.wallRunTicks());
        assertEquals(-0.08, key(false), 1e-9); // the slow slide

        assertEquals(0.8032, key(true), 1e-9); // the wall jump, pushing off west
        assertEquals(-0.66, mc.player.getDeltaMovement().x, 1e-9);
        for (int i = 0; i < 4; i++) {
            at(0.65, 8, 5.5, 0.3);
            key(true);
            assertFalse(ExoControls.onAWall());
        }
        at(0.65, 8, 5.5, 0.3);
        key(true);
        assertTrue(ExoControls.onAWall());
        mc.player.input.leftImpulse = -1;
        key(true);
        assertFalse(ExoControls.onAWall());
    }
}

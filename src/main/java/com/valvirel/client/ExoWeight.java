package com.valvirel.client;

import com.valvirel.item.ValvirelItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The feeling of walking in several tons of metal.
 *
 * <p>Every footfall drops a heavy thud — deep netherite frame, a hiss of pistons —
 * and a puff of dust at the boots. The camera shakes with it. And when the wearer
 * jumps, the suit answers with a piston kick, a dust ring and a stronger shake.
 *
 * <p>A tick event, not a movement-input event: footfalls follow the distance the
 * player actually covers, so they come faster the faster he moves.
 */
@Mod.EventBusSubscriber(modid = "valvirel", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExoWeight {

    /** Horizontal distance between footfalls, in blocks. */
    private static final float STRIDE = 2.1F;
    /** Camera shake of one footfall. */
    private static final float STEP_KICK = 0.055F;
    /** Camera shake of the launch. */
    private static final float TAKEOFF_KICK = 0.16F;

    private ExoWeight() {
    }

    private static float walked;
    private static boolean wasDown = true;
    private static boolean leftFoot;

    @SubscribeEvent
    public static void onClientTick(final TickEvent.ClientTickEvent event) {
        // Client ticks fire in both the START and END phases, so effects play only once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        final Minecraft mc = Minecraft.getInstance();
        final LocalPlayer player = mc.player;
        // While the suit is inactive, nothing accumulates and the player counts as grounded. So if
        // the suit becomes active in the air, that first tick plays a take-off.
        if (player == null || mc.isPaused() || player.isSpectator()
                || !ValvirelItem.wornBy(player) || player.getAbilities().flying) {
            wasDown = true;
            return;
        }

        final boolean down = player.onGround();

        // Jump: leaving the ground after being on it.
        if (wasDown && !down) {
            takeOff(player);
        }
        // This must be updated after the take-off test, which needs last tick's value.
        wasDown = down;

        if (!down) {
            // The stride restarts in the air, so the first footfall after landing comes one full
            // stride (2.1 blocks) after touching down.
            walked = 0.0F;
            return;
        }

        // xOld/zOld hold last tick's position, so this is the horizontal distance covered this
        // tick. Vertical motion never counts toward a stride.
        final double dx = player.getX() - player.xOld;
        final double dz = player.getZ() - player.zOld;
        final double step = Math.sqrt(dx * dx + dz * dz);
        // Movement under 0.01 blocks per tick is ignored, so standing jitter never adds up to a
        // footfall.
        if (step < 0.01) {
            return;
        }
        walked += (float) step;
        if (walked < STRIDE) {
            return;
        }
        // The remainder is kept rather than zeroed, so a 2.3 total leaves 0.2 toward the next
        // stride and the spacing stays even at speed. There is at most one footfall per tick.
        walked -= STRIDE;
        footfall(player);
    }

    private static void footfall(final LocalPlayer player) {
        // This toggles on every footfall, so the two pitches alternate.
        leftFoot = !leftFoot;
        final float pitch = leftFoot ? 0.62F : 0.68F; // left and right foot sound slightly different

        // The heavy slab of the boot, and the hydraulic hiss under it.
        player.level().playLocalSound(player.getX(), player.getY(), player.getZ(),
                SoundEvents.NETHERITE_BLOCK_STEP, SoundSource.PLAYERS, 0.55F, pitch, false);
        player.level().playLocalSound(player.getX(), player.getY(), player.getZ(),
                SoundEvents.PISTON_CONTRACT, SoundSource.PLAYERS, 0.10F, 1.9F, false);

        // A little dust at the boot: the eye seconds what the ear hears.
        player.level().addParticle(ParticleTypes.POOF,
                player.getX(), player.getY() + 0.05, player.getZ(),
                0.0, 0.01, 0.0);

        // A footfall shake is roughly a third of the take-off shake (0.055 vs 0.16).
        ExoShake.hit(STEP_KICK);
    }

    private static void takeOff(final LocalPlayer player) {
        // A piston kick at the feet, and a dust ring as the boots let go.
        player.level().playLocalSound(player.getX(), player.getY(), player.getZ(),
                SoundEvents.PISTON_EXTEND, SoundSource.PLAYERS, 0.45F, 1.5F, false);
        player.level().playLocalSound(player.getX(), player.getY(), player.getZ(),
                SoundEvents.NETHERITE_BLOCK_STEP, SoundSource.PLAYERS, 0.50F, 0.55F, false);
        for (int i = 0; i < 6; i++) {
            // The six puffs sit 60° apart on a ring of radius 0.3, each drifting outward at 0.05.
            // For example, i = 1 gives a = π/3.
            final double a = i * Math.PI * 2.0 / 6.0;
            player.level().addParticle(ParticleTypes.POOF,
                    player.getX() + Math.cos(a) * 0.3, player.getY() + 0.05,
                    player.getZ() + Math.sin(a) * 0.3,
                    Math.cos(a) * 0.05, 0.01, Math.sin(a) * 0.05);
        }
        ExoShake.hit(TAKEOFF_KICK);
    }
}

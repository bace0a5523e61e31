package com.valvirel;

import com.valvirel.item.ValvirelItem;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * A powered suit cancels all fall damage. A drop of at least a few blocks wears the suit and
 * ends in an impact sound and a ring of smoke.
 */
@Mod.EventBusSubscriber(modid = "valvirel")
public final class ExoFalling {

    private static final float WORTH_A_THUMP = 4.0F;

    private ExoFalling() {}

    @SubscribeEvent
    public static void onFall(LivingFallEvent event) {
        if (!(event.getEntity() instanceof Player player) || !ValvirelItem.powered(player)) return;

        float fell = event.getDistance();
        // Fall damage is cancelled at any distance while the suit is powered, even below the thump
        // threshold.
        event.setCanceled(true);
        // Heavy landings wear the suit
        if (fell >= WORTH_A_THUMP) ValvirelItem.wear(player);
        // Wear runs on both sides; only the sound and smoke are limited to the server.
        if (fell < WORTH_A_THUMP || player.level().isClientSide) return;

        // Weight grows linearly and caps at a 20 block fall. A 10 block fall gives 0.5, so volume
        // 0.7 and 16 puffs; 20 or more gives volume 1.0 and 24 puffs.
        float weight = Math.min(1.0F, fell / 20.0F);
        player.level().playSound(null, player.blockPosition(), SoundEvents.IRON_GOLEM_DAMAGE,
                SoundSource.PLAYERS, 0.4F + weight * 0.6F, 0.7F);
        // Ring of smoke puffs around the feet, denser for higher falls
        if (player.level() instanceof ServerLevel server) {
            int puffs = 8 + Math.round(weight * 16);
            for (int i = 0; i < puffs; i++) {
                // The puffs are evenly spaced around a full circle and drift outward from its
                // centre.
                double angle = i * Math.PI * 2.0 / puffs;
                server.sendParticles(ParticleTypes.POOF,
                        player.getX() + Math.cos(angle) * 0.9, player.getY() + 0.1,
                        player.getZ() + Math.sin(angle) * 0.9, 1,
                        Math.cos(angle) * 0.1, 0.02, Math.sin(angle) * 0.1, 0.03);
            }
        }
    }
}

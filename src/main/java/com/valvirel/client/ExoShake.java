package com.valvirel.client;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Landing shock — a brief camera kick when the local player hits the ground hard, added on top of
 * the camera angles and decaying every tick.
 */
@Mod.EventBusSubscriber(modid = "valvirel", value = Dist.CLIENT)
public final class ExoShake {

    /** Pitch kick in degrees. */
    private static final float PITCH_KICK = 5.5f;
    /** Roll kick in degrees. */
    private static final float ROLL_KICK = 3.2f;
    /** Per-tick decay of the shake amount. */
    private static final float DECAY = 0.72f;
    /** Below this an impact has decayed out - stop riding the camera entirely. */
    private static final float DONE = 0.02f;

    /**
     * Shared across the client and only ever driven by the local player's landing.
     */
    private static float amount;

    private ExoShake() {}

    /**
     * Kick the screen, weighted by how hard the landing was ({@code 0..1}). A stronger hit replaces
     * a weaker one still running; it never adds up.
     */
    public static void hit(float load) {
        // Example: a 0.9 hit while 0.5 is still running sets 0.9. A 0.3 hit at that point changes
        // nothing.
        amount = Math.max(amount, Mth.clamp(load, 0f, 1f));
    }

    /** Ease off once the impact has been read. */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Decays once per tick, at the tick's end. While the game is paused, the shake holds its
        // value.
        if (event.phase != TickEvent.Phase.END || Minecraft.getInstance().isPaused()) return;
        // Example: a full hit decays 1 → 0.72 → 0.52 … and falls under 0.02 after about 12 ticks.
        // It is then zeroed on the next tick.
        amount = (amount < DONE) ? 0f : amount * DECAY;
    }

    /** Add a damped two-frequency wobble onto the camera pitch and roll. */
    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        if (amount < DONE) return;
        Minecraft mc = Minecraft.getInstance();
        // No player to read outside a world.
        if (mc.player == null) return;
        // The partial tick keeps the wobble smooth between ticks. The two different frequencies
        // keep pitch and roll from moving in lockstep.
        float t = mc.player.tickCount + (float) event.getPartialTick();
        event.setPitch(event.getPitch() + Mth.sin(t * 2.3f) * PITCH_KICK * amount);
        event.setRoll(event.getRoll() + Mth.sin(t * 1.6f) * ROLL_KICK * amount);
    }
}

/*
 * Hooks client-only registration into the mod event bus. `register` attaches one listener per
 * event, and each listener runs when Forge fires that event during client start-up. Together they
 * register the frame block renderer, the grapple hook and missile entity renderers, the fire key
 * and the frame menu screen. They also add standalone models for the suit parts and projectiles,
 * and put the suited model and layer on each player skin renderer. The listeners share no state,
 * but `register` must run before those events fire.
 */
package com.valvirel.client;

import com.valvirel.registry.ModBlockEntities;
import com.valvirel.registry.ModEntityTypes;
import com.valvirel.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

/**
 * Client-only wiring — renderers, layers, key bindings and menu screens.
 */
public final class ClientSetup {

    /**
     * Only static members are used, so the class is never instantiated.
     */
    private ClientSetup() {}

    /**
     * Needs the mod bus, not the game bus, because all five events handled below are posted there.
     */
    public static void register(IEventBus modBus) {
        modBus.addListener(ClientSetup::registerAdditionalModels);
        modBus.addListener(ClientSetup::addPlayerLayers);
        modBus.addListener(ClientSetup::clientSetup);
        modBus.addListener(ClientSetup::registerBlockEntityRenderers);
        modBus.addListener(ClientSetup::registerKeys);
    }


    /**
     * Block entity renderers and entity renderers share this one event. Each type comes from
     * calling `get()` on its registry object, which only works once registration has filled it.
     */
    private static void registerBlockEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(
                ModBlockEntities.EXO_FRAME.get(), ExoFrameRenderer::new);
        event.registerEntityRenderer(
                ModEntityTypes.GRAPPLE_HOOK.get(), GrappleHookRenderer::new);
        event.registerEntityRenderer(
                ModEntityTypes.MISSILE.get(), MissileRenderer::new);
    }


    private static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(ModKeys.FIRE);
    }

    private static void clientSetup(FMLClientSetupEvent event) {
        // `enqueueWork` defers the screen registration to the main thread, because setup listeners
        // can run in parallel with other mods.
        event.enqueueWork(() ->
                MenuScreens.register(ModMenus.EXO_FRAME.get(), ExoFrameScreen::new));
    }

    /** Wraps a model id as the inventory variant it is registered and looked up under. */
    private static ModelResourceLocation standalone(ResourceLocation id) {
        return ModelResourceLocation.inventory(id);
    }

    /**
     * Registering these ids makes the model bakery load and bake them even though no block or item
     * uses them. Renderers can then fetch them from the model manager under the same inventory
     * variant.
     */
    private static void registerAdditionalModels(ModelEvent.RegisterAdditional event) {
        event.register(standalone(ValvirelLayer.BODY));
        event.register(standalone(ValvirelLayer.LEFT_ARM));
        event.register(standalone(ValvirelLayer.RIGHT_ARM));
        event.register(standalone(ValvirelLayer.LEFT_LEG));
        event.register(standalone(ValvirelLayer.RIGHT_LEG));
        event.register(standalone(ValvirelLayer.POD));
        event.register(standalone(ValvirelLayer.WINCH));
        // The projectile renderers look their models up the same way, so
        // they are registered as standalone models too.
        event.register(standalone(GrappleHookRenderer.HOOK_MODEL));
        event.register(standalone(MissileRenderer.MISSILE_MODEL));
    }

    /**
     * Runs for each player skin type, and a skin without a renderer is skipped.
     */
    private static void addPlayerLayers(EntityRenderersEvent.AddLayers event) {
        for (PlayerSkin.Model skin : event.getSkins()) {
            PlayerRenderer renderer = event.getPlayerSkin(skin);
            if (renderer == null) continue;
            // The suited model takes the place of the renderer's own, so ExoPose reposes it.
            boolean slim = skin == PlayerSkin.Model.SLIM;
            // Bakes the vanilla player mesh that matches the skin, slim or wide, and hands it to
            // the suited model along with the slim flag.
            ExoPlayerModel custom = new ExoPlayerModel(event.getEntityModels()
                    .bakeLayer(slim ? ModelLayers.PLAYER_SLIM : ModelLayers.PLAYER), slim);
            // Reflection overwrites the renderer's private field named `model`, so later renders
            // of this skin use the suited model.
            ObfuscationReflectionHelper.setPrivateValue(LivingEntityRenderer.class, renderer, custom, "model");
            renderer.addLayer(new ValvirelLayer(renderer));
        }
    }
}

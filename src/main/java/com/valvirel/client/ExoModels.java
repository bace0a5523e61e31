package com.valvirel.client;

import com.valvirel.registry.ModItems;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Points each mod item at its inventory model, drops the cached part meshes
 * when models are baked, and holds the rig geometry shared by the renderers.
 */
@Mod.EventBusSubscriber(modid = "valvirel", value = Side.CLIENT)
public final class ExoModels
{
	/**
	 * Static holder only; never instantiated.
	 */
	private ExoModels() {}

	@SubscribeEvent
	public static void onRegisterModels(ModelRegistryEvent event)
	{
		// Every item gets metadata 0 and the "inventory" variant of its own registry name, so an
		// item with subtypes shows this one model for all of them.
		for (Item item : ModItems.all())
		{
			ModelLoader.setCustomModelResourceLocation(item, 0,
					new ModelResourceLocation(item.getRegistryName(), "inventory"));
		}
	}

	/**
	 * Runs on every resource reload. Anything asking for a mesh after this may get null until the
	 * meshes are loaded again, so callers must skip missing meshes.
	 */
	@SubscribeEvent
	public static void onBake(ModelBakeEvent event)
	{
		/* Reload re-registers meshes: forget the old ones first. */
		ExoObj.clear();
	}

	/* ================ rig geometry ================ */

	public static final String BODY      = "exo_body";
	/**
	 * These names are the keys passed to ExoObj.get; renaming one breaks its lookup.
	 */
	public static final String LEFT_ARM  = "exo_left_arm";
	public static final String RIGHT_ARM = "exo_right_arm";
	public static final String LEFT_LEG  = "exo_left_leg";
	public static final String RIGHT_LEG = "exo_right_leg";
	public static final String POD       = "exo_pod";
	public static final String WINCH     = "exo_winch";
	public static final String MISSILE   = "exo_missile";

	/**
	 * Pixel-unit assembly data for the five rigged parts, shared by the construction
	 * frame and the frame GUI preview. Build order matches the frame's five part
	 * indices.
	 */
	public static final String[] BUILD_ORDER =
	{
		RIGHT_LEG, LEFT_LEG, BODY, RIGHT_ARM, LEFT_ARM
	};
	/** Pivot offsets, in pixels, per entry of {@link #BUILD_ORDER}. */
	public static final float[][] PIVOTS =
	{
		{-1.9f, 12f, 0},   // right leg
		{1.9f, 12f, 0},    // left leg
		{0, 0, 0},         // body
		{-5f, 2f, 0f},     // right arm
		{5f, 2f, 0f},      // left arm
	};
}

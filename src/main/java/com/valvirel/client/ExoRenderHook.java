/*
 * Walks every player renderer in the skin map, gives each an ExoPlayerModel built for its arm
 * style, and adds a ValvirelLayer to it.
 */
package com.valvirel.client;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelPlayer;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

/**
 * Replaces every player renderer's model with an {@link ExoPlayerModel} and
 * adds an ValvirelLayer to draw the present parts.
 */
public final class ExoRenderHook
{
	private ExoRenderHook() {}

	public static void install()
	{
		Map<String, RenderPlayer> skins =
				Minecraft.func_71410_x().func_175598_ae().getSkinMap();

		for (Map.Entry<String, RenderPlayer> e : skins.entrySet())
		{
			RenderPlayer rp = e.getValue();
			if (rp == null) continue;

			// Only the "slim" key gets slim arms; any other key gets the standard model.
			boolean slim = "slim".equals(e.getKey());
			ModelPlayer custom = new ExoPlayerModel(0.0F, slim);
			// Carries this field over from the model being replaced.
			custom.field_78091_s = rp.func_177087_b().field_78091_s;

			// Reflection writes the new model into RenderLivingBase's model field, trying each
			// listed name.
			ObfuscationReflectionHelper.setPrivateValue(
					RenderLivingBase.class, rp, custom,
					new String[] { "mainModel", "field_77045_g" });

			rp.func_177094_a(new ValvirelLayer(rp));
		}
	}
}

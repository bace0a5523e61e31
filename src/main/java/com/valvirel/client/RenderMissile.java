/*
 * Renders a missile entity from the shared exo_missile mesh, turned by its interpolated yaw and
 * pitch and scaled from pixel units to blocks.
 */
package com.valvirel.client;

import com.valvirel.entity.EntityMissile;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;

/** Draws the missile mesh, oriented to its flight. */
public class RenderMissile extends Render<EntityMissile>
{
	private static final ResourceLocation TEXTURE = new ResourceLocation(
			"valvirel", "textures/blocks/exo_metal.png");

	public RenderMissile(RenderManager manager)
	{
		super(manager);
		this.field_76989_e = 0f;
	}

	@Override
	public void func_76986_a(EntityMissile entity, double x, double y, double z,
			float yaw, float partialTicks)
	{
		ExoObj.Mesh m = ExoObj.get(ExoModels.MISSILE);
		// Draws nothing when no mesh is registered under that name.
		if (m == null) return;

		GlStateManager.func_179094_E();
		GlStateManager.func_179137_b(x, y, z);
		GlStateManager.func_179091_B();
		GlStateManager.func_179131_c(1, 1, 1, 1);
		// Yaw is blended from last tick to this one, then offset by -90; previous 10, current 30,
		// partialTicks 0.5 gives 20 - 90 = -70 degrees about Y.
		GlStateManager.func_179114_b(entity.field_70126_B
						+ (entity.field_70177_z - entity.field_70126_B) * partialTicks - 90f,
				0f, 1f, 0f);
		GlStateManager.func_179114_b(entity.field_70127_C
				+ (entity.field_70125_A - entity.field_70127_C) * partialTicks, 0f, 0f, 1f);
		// One mesh unit becomes 1/16 block, matching 16 pixels per block.
		float s = 1f / 16f;
		GlStateManager.func_179152_a(s, s, s);
		m.render();
		GlStateManager.func_179101_C();
		GlStateManager.func_179121_F();

		super.func_76986_a(entity, x, y, z, yaw, partialTicks);
	}

	@Override
	protected ResourceLocation func_110775_a(EntityMissile entity)
	{
		return TEXTURE;
	}
}

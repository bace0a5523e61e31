package com.valvirel.client;

import com.valvirel.block.BlockExoFrame;
import com.valvirel.block.TileExoFrame;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.util.EnumFacing;

/**
 * Renders the suit parts standing in the work frame, one mesh per part the
 * frame reports as shown, turned to face the block's facing.
 */
public class RenderExoFrame extends TileEntitySpecialRenderer<TileExoFrame>
{
	/* model px -> blocks, slightly shrunk */
	private static final float FIT = 1f / 16f * 0.95f;

	@Override
	public void func_192841_a(TileExoFrame tile, double x, double y, double z, float partial,
			int destroyStage, float alpha)
	{
		// Returns before any state lookup or GL change when the frame has nothing to show.
		if (!tile.showsAnything()) return;

		IBlockState state = tile.func_145831_w().func_180495_p(tile.func_174877_v());
		// If the block here is not a frame, the parts face NORTH.
		EnumFacing facing = state.func_177230_c() instanceof BlockExoFrame
				? (EnumFacing) state.func_177229_b(BlockExoFrame.FACING)
				: EnumFacing.NORTH;

		GlStateManager.func_179094_E();
		GlStateManager.func_179137_b(x, y, z);
		// Centres on the block and raises the rig 1.55 blocks.
		GlStateManager.func_179137_b(0.5, 1.55F, 0.5);
		// Turns the parts to face the block's horizontal facing.
		GlStateManager.func_179114_b(180f - facing.func_185119_l(), 0f, 1f, 0f);
		/* pixel -> block scale (narrower in x), and flip Y (model coords are y-down) */
		GlStateManager.func_179152_a(0.05046875F, -FIT, FIT);
		GlStateManager.func_179091_B();
		/* the Y flip reverses face winding, so draw both sides */
		GlStateManager.func_179129_p();
		GlStateManager.func_179131_c(1, 1, 1, 1);

		for (int i = 0; i < 5; i++)
		{
			// Only pieces the frame reports as shown are drawn; a null mesh is skipped as in the
			// GUI preview.
			if (!tile.showsPiece(i)) continue;
			ExoObj.Mesh m = ExoObj.get(ExoModels.BUILD_ORDER[i]);
			if (m == null) continue;
			GlStateManager.func_179094_E();
			GlStateManager.func_179109_b(ExoModels.PIVOTS[i][0], ExoModels.PIVOTS[i][1], ExoModels.PIVOTS[i][2]);
			m.render();
			GlStateManager.func_179121_F();
		}

		// Turns culling back on and undoes the matrix push made above.
		GlStateManager.func_179089_o();
		GlStateManager.func_179101_C();
		GlStateManager.func_179121_F();
	}
}

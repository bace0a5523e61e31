/*
 * Client-side wiring: preInit registers the missile renderer factory, binds the exo frame's block
 * renderer and registers mod keys; init swaps player models through ExoRenderHook; frameGui builds
 * the frame screen.
 */
package com.valvirel.client;

import com.valvirel.CommonProxy;
import com.valvirel.block.TileExoFrame;
import com.valvirel.entity.EntityMissile;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.client.registry.IRenderFactory;
import net.minecraftforge.fml.client.registry.RenderingRegistry;

/** Render registration and GUI binding — client side only. */
public class ClientProxy extends CommonProxy
{
	@Override
	public void preInit()
	{
		// The factory delays building RenderMissile until the registry supplies its RenderManager.
		RenderingRegistry.registerEntityRenderingHandler(EntityMissile.class,
				new IRenderFactory<EntityMissile>()
				{
					@Override
					public Render<? super EntityMissile> createRenderFor(RenderManager m)
					{
						return new RenderMissile(m);
					}
				});

		ClientRegistry.bindTileEntitySpecialRenderer(TileExoFrame.class, new RenderExoFrame());

		ModKeys.register();
	}

	@Override
	public void init()
	{
		/* Swaps in the valvirel-aware player model on every player renderer. */
		ExoRenderHook.install();
	}

	@Override
	public Object frameGui(InventoryPlayer inv, TileExoFrame frame)
	{
		// Returned as Object; the screen builds its own container from the same inventory and
		// frame.
		return new GuiExoFrame(inv, frame);
	}
}

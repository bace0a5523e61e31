/*
 * Provides empty preInit and init hooks and a frame GUI factory that returns null for every
 * inventory and frame given.
 */
package com.valvirel;

import com.valvirel.block.ExoFrameBlockEntity;

import net.minecraft.world.entity.player.Inventory;

public class CommonProxy
{
    public void preInit()
    {
    }

    public void init()
    {
    }

    public Object frameGui(Inventory playerInventory, ExoFrameBlockEntity frame)
    {
        return null;
    }
}

package com.valvirel;

import com.valvirel.block.TileExoFrame;

import net.minecraft.entity.player.InventoryPlayer;

public class CommonProxy
{
    public void preInit()
    {
    }

    public void init()
    {
    }

    /**
     * Always null here; this class builds no screen object for the frame.
     */
    public Object frameGui(InventoryPlayer playerInventory, TileExoFrame frame)
    {
        return null;
    }
}

package com.valvirel.block;

import com.valvirel.Valvirel;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/** The Exo Frame: assembly workstation. Two blocks tall like a door (but never
 * opening); only the lower half holds the TE. Breaking either half removes
 * both. */
public class BlockExoFrame extends BlockContainer
{
    /**
     * This reuses the door's half property, so the UPPER and LOWER values are the door's own.
     */
    public static final PropertyEnum<BlockDoor.EnumDoorHalf> HALF = BlockDoor.field_176523_O;
    public static final PropertyDirection FACING =
        PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);

    /** A 14/16-wide column down the middle. */
    private static final AxisAlignedBB SHAPE =
        new AxisAlignedBB(0.0625D, 0D, 0.0625D, 0.9375D, 1D, 0.9375D);

    public BlockExoFrame()
    {
        // The default state is the lower half facing north; placement overrides the facing.
        super(Material.field_151573_f);
        setRegistryName("valvirel", "exo_frame");
        func_149663_c("valvirel.exo_frame");
        func_149711_c(3.0F);
        func_149752_b(6.0F);
        func_149672_a(SoundType.field_185852_e);
        setHarvestLevel("pickaxe", 1);
        func_149715_a(0.46666667F);
        func_180632_j(field_176227_L.func_177621_b()
            .func_177226_a(HALF, BlockDoor.EnumDoorHalf.LOWER)
            .func_177226_a(FACING, EnumFacing.NORTH));
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos)
    {
        return SHAPE;
    }

    @Override
    public boolean func_149662_c(IBlockState state)
    {
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state)
    {
        return false;
    }

    @Override
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face)
    {
        return BlockFaceShape.UNDEFINED;
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state)
    {
        return EnumBlockRenderType.MODEL;
    }

    @Override
    protected BlockStateContainer func_180661_e()
    {
        return new BlockStateContainer(this, HALF, FACING);
    }

    @Override
    @SuppressWarnings("deprecation")
    public IBlockState func_176203_a(int meta)
    {
        // Meta layout: the low two bits are the horizontal facing index and bit 4 marks the upper
        // half. For example, meta 6 is facing index 2, upper half.
        return func_176223_P()
            .func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3))
            .func_177226_a(HALF, (meta & 4) != 0 ? BlockDoor.EnumDoorHalf.UPPER : BlockDoor.EnumDoorHalf.LOWER);
    }

    @Override
    public int func_176201_c(IBlockState state)
    {
        // This is the inverse of the decoding above. Keep both in step with the bit-4 test in the
        // tile entity factory.
        int meta = state.func_177229_b(FACING).func_176736_b();
        if (state.func_177229_b(HALF) == BlockDoor.EnumDoorHalf.UPPER) meta |= 4;
        return meta;
    }

    @Override
    public boolean func_176196_c(World world, BlockPos pos)
    {
        // There must be room for the upper half, so the block must sit below the height limit
        // minus one and both cells must accept the block.
        return pos.func_177956_o() < world.func_72800_K() - 1
            && super.func_176196_c(world, pos)
            && super.func_176196_c(world, pos.func_177984_a());
    }

    @Override
    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing,
        float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand)
    {
        // The facing is the opposite of the placer's horizontal facing, so the frame's front faces
        // the player.
        return func_176223_P()
            .func_177226_a(FACING, placer.func_174811_aO().func_176734_d())
            .func_177226_a(HALF, BlockDoor.EnumDoorHalf.LOWER);
    }

    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state,
        EntityLivingBase placer, ItemStack stack)
    {
        // same meta, upper half: shares facing, carries the HALF flag
        world.func_180501_a(pos.func_177984_a(), state.func_177226_a(HALF, BlockDoor.EnumDoorHalf.UPPER), 3);
    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos fromPos)
    {
        boolean upper = state.func_177229_b(HALF) == BlockDoor.EnumDoorHalf.UPPER;
        // Each half checks only its partner cell. If the partner is still this block, nothing
        // happens.
        BlockPos other = upper ? pos.func_177977_b() : pos.func_177984_a();
        if (world.func_180495_p(other).func_177230_c() == this)
            return;
        world.func_175698_g(pos);
        // only the lower half drops the frame item
        if (!upper && !world.field_72995_K) func_176226_b(world, pos, state, 0);
    }

    /**
     * In creative mode, removing the partner directly stops the lower half from noticing a missing
     * partner and dropping the frame item.
     */
    @Override
    public void func_176208_a(World world, BlockPos pos, IBlockState state, EntityPlayer player)
    {
        if (player.field_71075_bZ.field_75098_d)
        {
            // creative: take the other half down as well
            BlockPos other = state.func_177229_b(HALF) == BlockDoor.EnumDoorHalf.UPPER
                ? pos.func_177977_b() : pos.func_177984_a();
            if (world.func_180495_p(other).func_177230_c() == this)
                world.func_175698_g(other);
        }
        super.func_176208_a(world, pos, state, player);
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state)
    {
        // The inventory is spilled before super removes the tile entity, which would lose the
        // stacks.
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof TileExoFrame) InventoryHelper.func_180175_a(world, pos, (TileExoFrame) tile);
        super.func_180663_b(world, pos, state);
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune)
    {
        // The upper half drops nothing, so breaking a frame yields exactly one item.
        return state.func_177229_b(HALF) == BlockDoor.EnumDoorHalf.UPPER ? Items.field_190931_a : Item.func_150898_a(this);
    }

    @Override
    public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state)
    {
        // Picking either half gives the frame item.
        return new ItemStack(this);
    }

    @Nullable
    @Override
    public TileEntity func_149915_a(World world, int meta)
    {
        // only the lower half gets a TE
        return (meta & 4) != 0 ? null : new TileExoFrame();
    }

    @Override
    public boolean hasTileEntity(IBlockState state)
    {
        return state.func_177229_b(HALF) == BlockDoor.EnumDoorHalf.LOWER;
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state,
        EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
    {
        // The client returns true without acting; the GUI is opened from the server side.
        if (world.field_72995_K) return true;
        // Clicking the upper half resolves to the lower cell, where the tile entity and GUI
        // coordinates live.
        BlockPos lower = state.func_177229_b(HALF) == BlockDoor.EnumDoorHalf.UPPER ? pos.func_177977_b() : pos;
        if (world.func_175625_s(lower) instanceof TileExoFrame)
            player.openGui(Valvirel.INSTANCE, 0, world, lower.func_177958_n(), lower.func_177956_o(), lower.func_177952_p());
        return true;
    }
}

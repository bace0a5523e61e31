// Stand-in for Minecraft 1.21.1 / Forge: one state of a block.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState extends BlockBehaviour.BlockStateBase {
    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        super(owner, Map.copyOf(values));
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        // Any value is accepted, even one outside the property's possible values, where vanilla
        // throws; each call also builds a new state, so states compare by content rather than by
        // identity.
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property);
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(getBlock(), changed);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState s && s.getBlock() == getBlock() && s.values.equals(values);
    }

    @Override
    public int hashCode() {
        return getBlock().hashCode() * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        return getBlock() + "" + values;
    }
}

// Stand-in for Minecraft 1.21.1 / Forge: a property over some directions.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

public class DirectionProperty extends EnumProperty<Direction> {
    protected DirectionProperty(String name, List<Direction> values) {
        super(name, values);
    }

    public static DirectionProperty create(String name, List<Direction> values) {
        return new DirectionProperty(name, values);
    }
}

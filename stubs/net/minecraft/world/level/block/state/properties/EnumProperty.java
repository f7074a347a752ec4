// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.EnumProperty: plain, written from the mod's calls.
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import net.minecraft.util.StringRepresentable;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    private final List<T> values;

    protected EnumProperty(String name, Class<T> clazz, Collection<T> values) {
        super(name, clazz);
        this.values = List.copyOf(values);
    }

    public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> clazz) {
        return new EnumProperty<>(name, clazz, Arrays.asList(clazz.getEnumConstants()));
    }

    @Override
    public List<T> getPossibleValues() {
        return values;
    }

    @Override
    public String getName(T value) {
        // Falls back to the lower-case constant name, whereas Minecraft only accepts enums that
        // implement StringRepresentable.
        return value instanceof StringRepresentable s ? s.getSerializedName() : value.name().toLowerCase(java.util.Locale.ROOT);
    }
}

// Stand-in for Minecraft's net.minecraft.core.component.DataComponentType: plain, written from the mod's calls.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

// The type of a value kept on an item stack; codec() is the codec given to persistent(), else null.
public interface DataComponentType<T> {
    Codec<T> codec();

    static <T> Builder<T> builder() { return new Builder<>(); }

    class Builder<T> {
        private Codec<T> codec;

        public Builder<T> persistent(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public DataComponentType<T> build() {
            // Builds without any codec; Minecraft's build() requires a codec or network codec.
            Codec<T> c = codec;
            return new DataComponentType<>() {
                public Codec<T> codec() { return c; }

                @Override
                public String toString() {
                    return "DataComponentType[" + net.minecraft.core.registries.BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this) + "]";
                }
            };
        }
    }
}

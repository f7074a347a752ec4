// Stand-in for Minecraft's net.minecraft.commands.CommandBuildContext: plain, written from the mod's calls.
package net.minecraft.commands;

import java.util.Optional;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

// The registries that command arguments look names up in.
public interface CommandBuildContext extends HolderLookup.Provider {
    static CommandBuildContext simple(HolderLookup.Provider registries) {
        return new CommandBuildContext() {
            @Override
            public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey) {
                // No feature-flag filtering, unlike Minecraft's.
                return registries.lookup(registryKey);
            }
        };
    }
}

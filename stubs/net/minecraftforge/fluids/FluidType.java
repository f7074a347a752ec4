// Stand-in for Forge's net.minecraftforge.fluids.FluidType: plain, written from the mod's calls.
package net.minecraftforge.fluids;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.SoundAction;
import net.minecraftforge.registries.ForgeRegistries;

// Forge's description of a kind of fluid: its physical properties and sounds, shared by its source and flowing forms.
public class FluidType {
    private final Properties properties;

    /**
     * Forge's constructor copies each property into the type's own getters and, on the client,
     * calls initializeClient to set up rendering; this stub only keeps the Properties object,
     * never reads it and never calls initializeClient.
     */
    public FluidType(Properties properties) {
        this.properties = properties;
    }

    // Client-only: subclasses give their textures and tint to the consumer.
    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
    }

    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.FLUID_TYPES.getKey(this);
        return id == null ? "fluid_type.unregistered" : "fluid_type." + id.getNamespace() + "." + id.getPath();
    }

    public static final class Properties {
        private int density = 1000;
        private int viscosity = 1000;
        private int temperature = 300;
        private int lightLevel;
        private boolean canSwim = true;
        private boolean canDrown = true;
        private boolean canExtinguish;
        private boolean canHydrate;
        private boolean supportsBoating;
        private Rarity rarity = Rarity.COMMON;
        private final Map<SoundAction, SoundEvent> sounds = new HashMap<>();

        private Properties() {
        }

        public static Properties create() {
            return new Properties();
        }

        public Properties density(int density) { this.density = density; return this; }

        public Properties viscosity(int viscosity) { this.viscosity = viscosity; return this; }

        public Properties temperature(int temperature) { this.temperature = temperature; return this; }

        public Properties lightLevel(int lightLevel) { this.lightLevel = lightLevel; return this; }

        public Properties canSwim(boolean canSwim) { this.canSwim = canSwim; return this; }

        public Properties canDrown(boolean canDrown) { this.canDrown = canDrown; return this; }

        public Properties canExtinguish(boolean canExtinguish) { this.canExtinguish = canExtinguish; return this; }

        public Properties canHydrate(boolean canHydrate) { this.canHydrate = canHydrate; return this; }

        public Properties supportsBoating(boolean supportsBoating) { this.supportsBoating = supportsBoating; return this; }

        public Properties rarity(Rarity rarity) { this.rarity = rarity; return this; }

        public Properties sound(SoundAction action, SoundEvent sound) { sounds.put(action, sound); return this; }
    }
}

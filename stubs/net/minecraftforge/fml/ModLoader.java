// Stand-in for Forge's net.minecraftforge.fml.ModLoader: plain, written for the host's loading of the mod.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

// FML's part of the host, as in single-player (the CLIENT dist): finds each mod by its
// META-INF/mods.toml, constructs its @Mod class, registers its @Mod.EventBusSubscriber classes,
// fires RegisterEvent for every registry and then the setup events on the mod bus. Once per JVM.
public class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final List<String> MOD_IDS = new ArrayList<>();
    private static final List<Object> MODS = new ArrayList<>();
    private static final List<Class<?>> SUBSCRIBERS = new ArrayList<>();
    private static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    private static final Map<EntityType<?>, SpawnPlacementRegisterEvent.MergedSpawnPredicate<?>> SPAWN_PLACEMENTS = new HashMap<>();
    private static boolean loaded = false;

    public static synchronized void loadMods() {
        if (loaded) return;
        loaded = true;
        try {
            List<String> classNames = new ArrayList<>();
            for (URL modsToml : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                try (InputStream in = modsToml.openStream()) {
                    // The [[mods]] entries; the modIds of [[dependencies...]] name other mods.
                    for (String section : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("(?m)^(?=\\[)")) {
                        Matcher matcher = MOD_ID.matcher(section);
                        if (section.startsWith("[[mods]]") && matcher.find()) MOD_IDS.add(matcher.group(1));
                    }
                }
                classNames.addAll(ResourceManager.listClasses(modsToml));
            }
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            for (String name : classNames) {
                Class<?> cls = Class.forName(name, false, ModLoader.class.getClassLoader());
                Mod mod = cls.getAnnotation(Mod.class);
                if (mod != null && MOD_IDS.contains(mod.value())) MODS.add(cls.getConstructor().newInstance());
            }
            for (String name : classNames) {
                Class<?> cls = Class.forName(name, false, ModLoader.class.getClassLoader());
                Mod.EventBusSubscriber subscriber = cls.getAnnotation(Mod.EventBusSubscriber.class);
                // Without a modid the subscriber belongs to the mod whose file holds it.
                if (subscriber == null || !(subscriber.modid().isEmpty() || MOD_IDS.contains(subscriber.modid()))) continue;
                // Only subscribers listed for Dist.CLIENT, or with no dists listed, are
                // registered, because this host always runs as the client; Forge registers those
                // matching whichever dist is actually running.
                if (subscriber.value().length > 0 && !List.of(subscriber.value()).contains(Dist.CLIENT)) continue;
                subscriber.bus().bus().get().register(cls);
                SUBSCRIBERS.add(cls);
            }
            for (Registry<?> registry : registryOrder()) {
                modBus.post(new RegisterEvent(registry.key(), registry));
            }
            modBus.post(new FMLCommonSetupEvent());
            Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();
            modBus.post(new EntityAttributeCreationEvent(attributes));
            // Suppliers gathered from EntityAttributeCreationEvent go straight into
            // DefaultAttributes, in the order listeners added them; Forge's later
            // EntityAttributeModificationEvent is never posted here.
            attributes.forEach(DefaultAttributes::put);
            modBus.post(new SpawnPlacementRegisterEvent(SPAWN_PLACEMENTS));
            modBus.post(new RegisterKeyMappingsEvent(KEY_MAPPINGS));
            modBus.post(new RegisterColorHandlersEvent.Block(Minecraft.getInstance().getBlockColors()));
            modBus.post(new FMLClientSetupEvent());
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Loading the mods failed", e);
        }
    }

    // The registries in the order the game fills them; Forge's fluid types come before fluids.
    private static List<Registry<?>> registryOrder() {
        List<Registry<?>> order = new ArrayList<>();
        Registry<?> fluidTypes = BuiltInRegistries.REGISTRY.get(ForgeRegistries.FLUID_TYPES.getRegistryKey().location());
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            if (registry == fluidTypes) continue;
            // Fluid types are placed just ahead of the vanilla fluid registry, so fluids
            // registered next can resolve their type supplier.
            if (registry.key().location().equals(ResourceLocation.withDefaultNamespace("fluid"))) order.add(fluidTypes);
            order.add(registry);
        }
        return order;
    }

    public static List<String> getModIds() { return MOD_IDS; }

    public static List<Object> getMods() { return MODS; }

    public static List<Class<?>> getSubscribers() { return SUBSCRIBERS; }

    public static List<KeyMapping> getKeyMappings() { return KEY_MAPPINGS; }
}

// Stand-in for Minecraft's net.minecraft.world.item.alchemy.PotionContents: plain, the potion an item (e.g. a tipped arrow) carries.
package net.minecraft.world.item.alchemy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds only a required potion; Minecraft's record makes the potion optional and also carries a
 * custom colour and custom effects.
 */
public record PotionContents(Holder<Potion> potion) {
    private static final Codec<Holder<Potion>> POTION = Codec.STRING.comapFlatMap(id ->
            BuiltInRegistries.POTION.getHolder(ResourceKey.create(Registries.POTION, ResourceLocation.parse(id)))
                    .<DataResult<Holder<Potion>>>map(DataResult::success)
                    .orElseGet(() -> DataResult.error(() -> "Unknown potion: " + id)),
            holder -> holder.unwrapKey().orElseThrow().location().toString());

    // {"potion": "ns:id"}
    public static final Codec<PotionContents> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            POTION.fieldOf("potion").forGetter(PotionContents::potion)
    ).apply(inst, PotionContents::new));
}

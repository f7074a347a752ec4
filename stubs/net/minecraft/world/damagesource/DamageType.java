// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageType: plain, written from the mod's calls.
package net.minecraft.world.damagesource;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

// A damage type as the data files give it (data/<namespace>/damage_type/<name>.json); the host
// decodes them with CODEC. Other fields of the file are not kept.
public record DamageType(String msgId, float exhaustion) {
    public static final Codec<DamageType> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("message_id").forGetter(DamageType::msgId),
            Codec.FLOAT.fieldOf("exhaustion").forGetter(DamageType::exhaustion)
    ).apply(instance, DamageType::new));
}

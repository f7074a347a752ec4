// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.Attribute: plain, written from the mod's calls.
package net.minecraft.world.entity.ai.attributes;

// A numeric entity property with a default value, kept within [min, max].
public class Attribute {
    private final String descriptionId;
    private final double defaultValue;
    private final double minValue;
    private final double maxValue;

    public Attribute(String descriptionId, double defaultValue, double minValue, double maxValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    public double sanitizeValue(double value) {
        // A NaN value stays NaN here; Minecraft's ranged attribute turns it into the minimum.
        return Math.max(minValue, Math.min(maxValue, value));
    }
}

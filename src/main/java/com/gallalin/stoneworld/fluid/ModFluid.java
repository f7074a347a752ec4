/*
 * Describes one fluid kind: a numeric id, a display name, a packed color and tags, plus optional
 * drink, throw, world block and emitted gas data. Drink and throw data are looked up by sanitized
 * name when the object is built. Block and gas are attached through setters that return this, so
 * definitions can be chained. Identity checks use the id, and the name derives the translation and
 * registry keys.
 */
package com.gallalin.stoneworld.fluid;

import com.gallalin.stoneworld.chem.Gas;
import com.gallalin.stoneworld.nutrition.DrinkInfo;

import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.world.level.block.Block;

public class ModFluid {
    private final int id;
    private final String name;
    private final int color;
    private final List<String> tags;
    @Nullable
    private DrinkInfo drinkInfo; //drink stuff
    @Nullable
    private ThrowInfo throwInfo; //throw stuff
    @Nullable
    private Block liquidBlock; //whether this liquid can be in the world
    @Nullable
    private Gas emittedGas;

    public ModFluid(int id, String name, int color) {
        this(id, name, color, List.of());
    }

    public ModFluid(int id, String name, int color, List<String> tags) {
        this.id = id;
        this.name = name;
        this.color = color;
        // A null tag list becomes empty, so hasTag and the storage checks never see null.
        this.tags = tags != null ? tags : List.of();

        setDrinkInfo(DrinkInfo.getWithName(sanitizeName()));
        setThrowInfo(ThrowInfo.getWithName(sanitizeName()));
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getColor() {
        return this.color;
    }

    public List<String> getTags() {
        return this.tags;
    }

    public boolean hasTag(String tag) {
        // The exact, case-sensitive name counts as a tag; other queries are lowercased first, so
        // "HOT" finds the tag "hot".
        if(this.name.equals(tag)) return true;
        return this.tags.contains(tag.toLowerCase(Locale.ROOT));
    }

    public boolean isCorrosive() {
        return this.hasTag("corrosive");
    }

    public String getTranslationKey() {
        return "fluid.stoneworld." + sanitizeName();
    }

    public String getRegistryId() {
        return "stoneworld:" + sanitizeName();
    }

    public String sanitizeName() {
        // "Grape Juice" becomes "grape_juice", giving the key fluid.stoneworld.grape_juice and the
        // id stoneworld:grape_juice.
        return getName().toLowerCase(Locale.ROOT).replaceAll("\\s+", "_");
    }

    public boolean isSame(ModFluid other) {
        return this.getId() == other.getId();
    }

    public boolean isAir() {
        // Id 0 marks air, and FluidStorage.isEmpty relies on this check.
        return this.getId() == 0;
    }

    public DrinkInfo getDrinkInfo() {
        return this.drinkInfo;
    }

    public ModFluid setDrinkInfo(@Nullable DrinkInfo drinkInfo) {
        this.drinkInfo = drinkInfo;
        return this;
    }

    public boolean canBeDrunk() {
        return getDrinkInfo() != null;
    }

    @Nullable
    public Block getLiquidBlock() {
        return this.liquidBlock;
    }

    public ModFluid setLiquidBlock(Block block) {
        this.liquidBlock = block;
        return this;
    }

    public boolean canBePlaced() {
        return getLiquidBlock() != null;
    }

    @Nullable
    public Gas getEmittedGas() {
        return emittedGas;
    }

    public ModFluid setEmittedGas(Gas gas) {
        this.emittedGas = gas;
        return this;
    }

    public boolean emitsGas(Gas gas) {
        return emitsAnyGas() && gas.equals(getEmittedGas());
    }

    public boolean emitsAnyGas() {
        return getEmittedGas() != null;
    }

    @Nullable
    public ThrowInfo getThrowInfo() {
        return throwInfo;
    }

    public ModFluid setThrowInfo(@Nullable ThrowInfo info) {
        this.throwInfo = info;
        return this;
    }

    public boolean canBeThrown() {
        return getThrowInfo() != null;
    }
}

/*
 * Defines a shapeless crafting recipe that pairs one repair-material stack with one damageable
 * target stack and outputs a copy of the target with less damage. matches accepts the grid only
 * with one stack of each kind and every other slot empty. assemble then finds the target again,
 * lowers its damage by repairAmount with a floor of zero and, when the flag is set, passes the
 * copy to ItemPropertyHelper.clear. The nested Serializer reads the four record fields from data
 * files by key and carries them over the network in a fixed order.
 */
package com.gallalin.stoneworld.recipe;

import com.gallalin.stoneworld.data.ItemPropertyHelper;
import com.gallalin.stoneworld.util.CodecHelper;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

/**
 * The components are the two ingredients, the damage points removed per craft, and whether item
 * properties are cleared from the result; both codecs below build instances through this
 * constructor order.
 */
public record ShapelessRepairRecipe (Ingredient repairMaterial, Ingredient targetItem, int repairAmount, boolean removeItemProperties) implements CraftingRecipe {

	@Override
	public boolean matches(CraftingInput container, Level level) {
    	boolean hasRepairMaterial = false;
    	boolean hasTargetItem = false;

    	// Only the first matching stack of each kind is counted; any other non-empty stack rejects
    	// the grid, and empty slots match nothing unless an ingredient accepts
    	// empty.
    	for (int i = 0; i < container.size(); i++) {
    	    ItemStack stack = container.getItem(i);
    	    // The repair-material test runs first, so a stack that both ingredients accept is
    	    // taken as the material; only a second such stack can then fill the target role.
    	    if (!hasRepairMaterial && repairMaterial.test(stack)) {
    	        hasRepairMaterial = true;
    	    } 
    	    else if (!hasTargetItem && targetItem.test(stack)) {
    	        // A target stack that cannot take damage rejects the whole grid at once instead of
    	        // being treated as an extra item.
    	        if (!stack.isDamageableItem()) {
    	        	return false;
    	        }
    	        hasTargetItem = true;
    	    }
    	    else if (!stack.isEmpty()) {
    	        return false;
    	    }
    	}
    	return hasRepairMaterial && hasTargetItem;
	}

	@Override
	public ItemStack assemble(CraftingInput container, HolderLookup.Provider provider) {
    	// Scans the grid again instead of reusing what matches found, taking the first stack the
    	// target ingredient accepts; copy() leaves the grid stack itself unchanged.
    	ItemStack targetStack = ItemStack.EMPTY;
    	for (int i = 0; i < container.size(); i++) {
    	    ItemStack stack = container.getItem(i);
    	    if (targetItem.test(stack)) {
    	        targetStack = stack.copy();
    	        break;
    	    }
    	}

    	if (targetStack.isEmpty()) return ItemStack.EMPTY;

    	// Example: damage 30 with repairAmount 50 gives -20, clamped to 0, so the result is fully
    	// repaired; damage 80 with repairAmount 50 gives 30.
    	int newDamage = targetStack.getDamageValue() - repairAmount;
    	targetStack.setDamageValue(Math.max(0, newDamage));
    	if (removeItemProperties()) ItemPropertyHelper.clear(targetStack);

    	return targetStack;
	}

	@Override
	public boolean canCraftInDimensions(int width, int height) {
		// Two slots are needed for the two required stacks, so a 1x1 grid is refused while 2x1 or
		// larger is allowed.
		return width * height >= 2;
	}

	@Override
	public ItemStack getResultItem(HolderLookup.Provider provider) {
		// Builds a fresh, undamaged stack of the first item the target ingredient lists rather
		// than an actual repaired stack.
		return new ItemStack(targetItem.getItems()[0].getItem());
	}

	@Override
	public RecipeSerializer<?> getSerializer() {
		return ModRecipes.SHAPELESS_REPAIR_RECIPE.get();
	}

	@Override
	public RecipeType<?> getType() {
		return RecipeType.CRAFTING;	
	}

	@Override
	public CraftingBookCategory category() {
		return CraftingBookCategory.EQUIPMENT;
	}

	@Override
	public NonNullList<Ingredient> getIngredients() {
	    NonNullList<Ingredient> ingredients = NonNullList.create();
	    ingredients.add(this.repairMaterial);
	    ingredients.add(this.targetItem);
	    return ingredients;
	}

    public static class Serializer implements RecipeSerializer<ShapelessRepairRecipe> {
    	
        /**
         * Both ingredients and repair_amount are required keys, CODEC_NONEMPTY rejects an empty
         * ingredient, and a missing remove_item_properties defaults to false.
         */
        public static final MapCodec<ShapelessRepairRecipe> CODEC = RecordCodecBuilder.mapCodec(
                instance -> instance.group(
                        Ingredient.CODEC_NONEMPTY.fieldOf("repair_material").forGetter(ShapelessRepairRecipe::repairMaterial),
                        Ingredient.CODEC_NONEMPTY.fieldOf("target_item").forGetter(ShapelessRepairRecipe::targetItem),
                        Codec.INT.fieldOf("repair_amount").forGetter(ShapelessRepairRecipe::repairAmount),
                        Codec.BOOL.optionalFieldOf("remove_item_properties", false).forGetter(ShapelessRepairRecipe::removeItemProperties)
                ).apply(instance, ShapelessRepairRecipe::new)
        );
        
        /**
         * The four fields are written and read in the order listed, which matches the record's
         * constructor.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ShapelessRepairRecipe> STREAM_CODEC =
                StreamCodec.composite(
                        Ingredient.CONTENTS_STREAM_CODEC, ShapelessRepairRecipe::repairMaterial,
                        Ingredient.CONTENTS_STREAM_CODEC, ShapelessRepairRecipe::targetItem,
                        CodecHelper.INT_CODEC, ShapelessRepairRecipe::repairAmount,
                        CodecHelper.BOOL_CODEC, ShapelessRepairRecipe::removeItemProperties,
                        ShapelessRepairRecipe::new
                );
        

        @Override
        public MapCodec<ShapelessRepairRecipe> codec() {
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, ShapelessRepairRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}

/*
 * Sets out the common contract for timed processing recipes. By default a recipe has no extra
 * data, no ingredients and no gas, and hasAdditionalData and emitsGas follow from their getters.
 */
package com.gallalin.stoneworld.recipe;

import com.gallalin.stoneworld.chem.Gas;

import java.util.List;

public interface ProcessingRecipe {
    int getDurationTicks();
    String getName();
    int getColor();
    boolean needsHeat();
    boolean canBeFasten();

    default List<String> getAdditionalData(){return List.of();}
    default void setAdditionalData(List<String> values){}
    default boolean hasIngredients(){return false;}
    default boolean hasAdditionalData(){ return !getAdditionalData().isEmpty();}
    default Gas getEmittedGas() {return null;}
    default boolean emitsGas(){return getEmittedGas()!=null;}

}

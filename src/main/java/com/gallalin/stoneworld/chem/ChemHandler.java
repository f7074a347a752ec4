/*
 * Compares a list of chemical inputs against a recipe or target: matchRecipe checks elements and
 * amounts, while canCraft and getCombinedAtomCounts multiply each input's atom counts by its
 * amount and sum them, so repeated elements add together.
 */
package com.gallalin.stoneworld.chem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class ChemHandler {

    public enum ChemMatchResult {
        EXACT_MATCH,
        NEAR_MATCH,
        NO_MATCH,
        EXPLOSIVE_MATCH
    }

    public static ChemMatchResult matchRecipe(ChemRecipe recipe, List<ChemInput> inputs) {
        List<ChemInput> required = recipe.getInputs();

        // A different number of inputs fails at once, so an extra or missing entry is never a near
        // match.
        if (inputs.size() != required.size()) return ChemMatchResult.NO_MATCH;

        boolean anyMismatchInAmount = false;

        for (ChemInput requiredInput : required) {
            // Only the first input with the required element is checked, and a wrong amount lets
            // the loop go on, so NITRIC_ACID 2 with ETHANOL 1 against REVIVAL_FLUID_RECIPE gives
            // NEAR_MATCH.
            Optional<ChemInput> match = inputs.stream()
                    .filter(i -> i.getElement() == requiredInput.getElement())
                    .findFirst();

            if (match.isEmpty()) return ChemMatchResult.NO_MATCH;

            if (match.get().amount != requiredInput.amount) {
                anyMismatchInAmount = true;
            }
        }

        return anyMismatchInAmount ? ChemMatchResult.NEAR_MATCH : ChemMatchResult.EXACT_MATCH;
    }

    public static boolean canCraft(ChemElements target, List<ChemInput> inputs) {
        Map<String, Integer> combined = new HashMap<>();
        for (ChemInput input : inputs) {
            Map<String, Integer> atoms = input.getElement().getIngredients();
            for (Map.Entry<String, Integer> e : atoms.entrySet()) {
                combined.merge(e.getKey(), e.getValue() * input.getAmount(), Integer::sum);
            }
        }
        // Map equality ignores order; 3 NITRIC_ACID plus 1 ETHANOL sums to H9 N3 O10 C2, which
        // does not equal REVIVAL_FLUID's C2 H7 N1 O4.
        return combined.equals(target.getIngredients());
    }

    public static Map<String, Integer> getCombinedAtomCounts(List<ChemInput> inputs) {
        Map<String, Integer> combined = new HashMap<>();
        for (ChemInput input : inputs) {
            Map<String, Integer> atoms = input.getElement().getIngredients();
            for (Map.Entry<String, Integer> e : atoms.entrySet()) {
                combined.merge(e.getKey(), e.getValue() * input.getAmount(), Integer::sum);
            }
        }
        return combined;
    }
}

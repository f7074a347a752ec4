/*
 * Chemical fluids the chemistry code works with, each holding a display id used for lookups and a
 * formula written with Unicode subscript digits. getChemFrom and fromId turn an item stack or a
 * name into a constant by matching that id exactly, returning null when nothing matches.
 * getIngredients parses the formula on every call into an ordered atom-count map, which
 * ChemHandler multiplies and sums to compare mixtures against targets.
 */
package com.gallalin.stoneworld.chem;

import com.gallalin.stoneworld.fluid.FluidStoring;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.world.item.ItemStack;

public enum ChemElements {

    WATER("Water", "H₂O"),
    NITRIC_ACID("Nitric Acid", "HNO₃"),
    ETHANOL("Ethanol", "C₂H₆O"),
    REVIVAL_FLUID("Revival Fluid", "C₂H₇NO₄"),
    UNSTABLE_FLUID("Unstable", "???")
    ;

    /**
     * fromId matches this text exactly, so a name must equal it, such as "Water", for a lookup to
     * succeed.
     */
    private final String id;
    private final String formula;

    ChemElements(String fluidId, String formula) {
        this.id = fluidId;
        this.formula = formula;
    }

    /**
     * Zwraca ChemElement na podstawie przedmiotu (np. fluid w zbiorniku lub sam plyn).
     */
    public static ChemElements getChemFrom(ItemStack stack) {
        // Storage items resolve by the name of the fluid they hold; other items fall back to their
        // toString text.
        if (stack.getItem() instanceof FluidStoring fluidstore) {
            return fromId(fluidstore.getFluidStorage(stack).getFluidStack().getName());
        }
        return fromId(stack.getItem().toString());
    }

    public String getId() {
        return id;
    }

    public String getFormula() {
        return formula;
    }

    public Map<String, Integer> getIngredients() {
        return parseAtoms(formula);
    }

    /**
     * Counts of 1 are dropped, so ETHANOL gives [C2, H6, O] in formula order.
     */
    public static List<String> getIngredientsFor(ChemElements element) {
        return element.getIngredients().entrySet().stream()
                .map(e -> e.getKey() + (e.getValue() > 1 ? e.getValue() : ""))
                .collect(Collectors.toList());
    }

    public static ChemElements fromId(String id) {
        for (ChemElements element : values()) {
            if (element.getId().equals(id)) return element;
        }
        return null;
    }

    @Override
    public String toString() {
        return name() + " (" + formula + ")";
    }

    // ========= PARSER CHEMICZNY =========
    private static Map<String, Integer> parseAtoms(String formula) {
        Map<String, Integer> atoms = new LinkedHashMap<>();
        StringBuilder current = new StringBuilder();

        for (int i = 0; i < formula.length(); i++) {
            char c = formula.charAt(i);

            // A new uppercase letter counts a pending symbol once, so in HNO₃ the H and N each get
            // 1 and the subscript then gives O 3.
            if (Character.isUpperCase(c)) {
                if (!current.isEmpty()) {
                    String symbol = current.toString();
                    atoms.put(symbol, atoms.getOrDefault(symbol, 0) + 1);
                    current.setLength(0);
                }
                current.append(c);
            } else if (Character.isLowerCase(c)) {
                current.append(c);
            } else {
                // Other characters, such as the ? marks of UNSTABLE_FLUID, are skipped, so that
                // formula parses to an empty map.
                int count = unicodeSubscriptToInt(c);
                if (count != -1 && !current.isEmpty()) {
                    String symbol = current.toString();
                    atoms.put(symbol, atoms.getOrDefault(symbol, 0) + count);
                    current.setLength(0);
                }
            }
        }

        // Counts a trailing symbol with no subscript, like the final O in C₂H₆O.
        if (!current.isEmpty()) {
            String symbol = current.toString();
            atoms.put(symbol, atoms.getOrDefault(symbol, 0) + 1);
        }

        return atoms;
    }

    private static int unicodeSubscriptToInt(char ch) {
        return switch (ch) {
            case '₀' -> 0;
            case '₁' -> 1;
            case '₂' -> 2;
            case '₃' -> 3;
            case '₄' -> 4;
            case '₅' -> 5;
            case '₆' -> 6;
            case '₇' -> 7;
            case '₈' -> 8;
            case '₉' -> 9;
            default -> -1;
        };
    }
}

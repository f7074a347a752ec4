/*
 * Pairs a chemical with a quantity, given directly or read from a fluid storage.
 */
package com.gallalin.stoneworld.chem;

import com.gallalin.stoneworld.fluid.FluidStorage;

public class ChemInput {
    final ChemElements element;
    final int amount;

    public ChemInput(ChemElements element, int ammount) {
        this.element = element;
        this.amount = ammount;
    }

    public ChemInput(FluidStorage fluid) {
        // Unknown fluid names leave element null; the amount is integer-divided by 100, so 350
        // becomes 3.
        this.element = ChemElements.fromId(fluid.getFluidStack().getName());
        this.amount = fluid.getAmount()/100;
    }

    public ChemElements getElement() {
        return element;
    }

    public int getAmount() {
        return amount;
    }
}

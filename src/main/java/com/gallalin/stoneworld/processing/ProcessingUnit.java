/*
 * Gives each kind of processing unit a fixed set of ProcessingFeature values, chosen when the
 * constant is declared, and answers whether a unit supports a feature with a plain set membership
 * test.
 */
package com.gallalin.stoneworld.processing;

import java.util.EnumSet;
import java.util.Set;

public enum ProcessingUnit {
    BARREL(EnumSet.of(
            ProcessingFeature.JUMP_PRESSING,
            ProcessingFeature.HOSE_ATTACHMENT
    )),

    POT(EnumSet.of(
            ProcessingFeature.JUMP_PRESSING,
            ProcessingFeature.RAIN_COLLECTION,
            ProcessingFeature.EVAPORATION,
            ProcessingFeature.ELECTROLYSIS,
            ProcessingFeature.HOSE_ATTACHMENT
    )),

    DISTILLER(EnumSet.of(
            ProcessingFeature.DISTILLATION
    )),

    CONDENSER(EnumSet.of(
            ProcessingFeature.ELECTROLYSIS
    )),

    COOKING_POT(EnumSet.of(
            ProcessingFeature.EVAPORATION,
            ProcessingFeature.RAIN_COLLECTION,
            ProcessingFeature.ELECTROLYSIS
    ));

    /**
     * The set passed to the constructor is kept as-is.
     */
    private final Set<ProcessingFeature> features;

    ProcessingUnit(Set<ProcessingFeature> features) {
        this.features = features;
    }

    public boolean hasFeature(ProcessingFeature feature) {
        return features.contains(feature);
    }

    /**
     * The stored set itself is returned, not a copy, so changes made through it alter this
     * constant's features for every caller.
     */
    public Set<ProcessingFeature> getFeatures() {
        return features;
    }
}

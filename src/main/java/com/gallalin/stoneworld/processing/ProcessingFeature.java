/*
 * Capabilities a processing unit can have, tested through ProcessingUnit's feature sets.
 */
package com.gallalin.stoneworld.processing;

public enum ProcessingFeature {
    EVAPORATION,
    RAIN_COLLECTION,
    DISTILLATION,
    ELECTROLYSIS,
    JUMP_PRESSING,
    HOSE_ATTACHMENT,
}

package com.gallalin.stoneworld.client;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Shared blockstate properties.
 */
public final class ModBlockProperties {

    /** Whether the block sits on a campfire. */
    public static final BooleanProperty ON_CAMPFIRE =
            BooleanProperty.create("on_campfire");

    /**
     * Holds constants only and is not meant to be instantiated.
     */
    private ModBlockProperties() {
    }
}

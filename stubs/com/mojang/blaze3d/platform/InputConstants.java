// Stand-in for Mojang's com.mojang.blaze3d.platform.InputConstants: plain, written from the mod's calls.
package com.mojang.blaze3d.platform;

/**
 * Only KEYSYM here; the real enum also has SCANCODE and MOUSE.
 */
public class InputConstants {
    public enum Type {
        KEYSYM
    }
}

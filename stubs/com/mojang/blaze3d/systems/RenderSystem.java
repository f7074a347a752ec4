// Stand-in for Mojang's com.mojang.blaze3d.systems.RenderSystem: plain, written from the mod's calls.
package com.mojang.blaze3d.systems;

public class RenderSystem {
}

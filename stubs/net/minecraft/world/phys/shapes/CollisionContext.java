// Stand-in for Minecraft's net.minecraft.world.phys.shapes.CollisionContext: plain, written from the mod's calls.
package net.minecraft.world.phys.shapes;

// Who asks for a shape; the mod's shapes do not depend on it.
public interface CollisionContext {
    static CollisionContext empty() { return new CollisionContext() {}; }
}

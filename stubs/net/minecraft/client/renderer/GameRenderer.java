// Stand-in for Minecraft's net.minecraft.client.renderer.GameRenderer: plain, written from the mod's calls.
package net.minecraft.client.renderer;

// No shaders are ever loaded, so the getters give null.
public class GameRenderer {
    private static ShaderInstance positionTexShader;

    public static ShaderInstance getPositionTexShader() {
        return positionTexShader;
    }
}

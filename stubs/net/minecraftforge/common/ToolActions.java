// Stand-in for Forge's net.minecraftforge.common.ToolActions: plain, written from the mod's calls.
package net.minecraftforge.common;

public class ToolActions {
    public static final ToolAction AXE_STRIP = ToolAction.get("axe_strip");
}

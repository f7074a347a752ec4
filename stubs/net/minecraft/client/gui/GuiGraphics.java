// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics: plain, written from the mod's calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Either;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;

// Drawing does nothing; the pose stack is real and drawString returns where the text ends.
public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
    }

    public void hLine(int x1, int x2, int y, int color) {
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight) {
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return x + font.width(text);
    }

    public void renderItem(ItemStack stack, int x, int y) {
    }

    // Forge: the item's tooltip lines are gathered (RenderTooltipEvent.GatherComponents), then the
    // text lines are drawn one under another.
    public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
        List<Either<Component, ?>> elements = new ArrayList<>();
        for (Component line : Screen.getTooltipFromItem(Minecraft.getInstance(), stack)) {
            elements.add(Either.left(line));
        }
        if (MinecraftForge.EVENT_BUS.post(new RenderTooltipEvent.GatherComponents(stack, elements))) {
            return;
        }
        int y = mouseY;
        for (Either<Component, ?> element : elements) {
            if (element.left().isPresent()) {
                drawString(font, element.left().get(), mouseX, y, 0xFFFFFF, true);
            }
            // Every element takes 10 pixels here; Minecraft adds a 2-pixel gap after the first
            // line.
            y += 10;
        }
    }
}

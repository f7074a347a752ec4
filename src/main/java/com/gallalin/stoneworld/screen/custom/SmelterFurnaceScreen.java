/*
 * Draws the client view of the smelter menu. The panel is 176x184 and centered on screen. It shows
 * a fluid tank filled from the menu's fluid storage, a fuel flame and a smelt arrow scaled by the
 * menu's progress values, and a heat column with base and required markers. renderBg draws the
 * fluid fill before blitting the panel texture, so the texture's tank area has to let the fill
 * show through. renderLabels adds status, temperature and fluid text. The menu supplies opening
 * and closing sounds, which play from init and removed.
 */
package com.gallalin.stoneworld.screen.custom;

import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.ModFluid;
import com.gallalin.stoneworld.screen.ScreenHelper;
import com.gallalin.stoneworld.util.Heat;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class SmelterFurnaceScreen extends AbstractContainerScreen<SmelterFurnaceMenu> {

    private static final ResourceLocation GUI_TEXTURE = ResourceLocation.fromNamespaceAndPath("stoneworld", "textures/gui/smelter.png");
    private static final ResourceLocation LIT_PROGRESS = ResourceLocation.fromNamespaceAndPath("stoneworld", "textures/gui/sprites/lit_progress.png");
    private static final ResourceLocation BURN_PROGRESS = ResourceLocation.fromNamespaceAndPath("stoneworld", "textures/gui/sprites/burn_progress.png");

    public SmelterFurnaceScreen(SmelterFurnaceMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // These sizes match the 176x184 texture size passed to blit in renderBg. Changing one
        // without the other stretches or crops the panel image.
        this.imageWidth = 176;
        this.imageHeight = 184;
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        // Centers the panel on screen. The other helpers use leftPos and topPos instead, which the
        // base screen derives the same way.
        int x = (width - imageWidth) / 2;
        int y = (height - imageHeight) / 2;

        // Render fluid in fluid slot
        renderFluid(guiGraphics, x, y);

        // The texture is drawn after the fluid so the tank frame overlays the colored fill.
        RenderSystem.setShaderTexture(0, GUI_TEXTURE);
        guiGraphics.blit(GUI_TEXTURE, x, y, 0.0F, 0.0F, imageWidth, imageHeight, 176, 184);

        // Render progress sprites
        renderLitProgress(guiGraphics);
        // Progress sprites and the heat bar go last so they sit on top of the panel texture.
        renderSmeltProgress(guiGraphics);
        renderHeatBar(guiGraphics);
    }

    private void renderFluid(GuiGraphics guiGraphics, int x, int y) {
        FluidStorage fluid = menu.getFluidStorage();
        if (fluid.getAmount() > 0) {
            // Fill height is proportional to how full the tank is. For example, 500 mB in a 1000
            // mB tank gives 0.5 and a fill of 35 of 70 pixels, with fluidY = y + 53. The fill
            // therefore grows upward from the tank bottom at y + 88.
            float percent = (float) fluid.getAmount() / fluid.getCapacity();
            int maxHeight = 70;
            int fillHeight = (int)(maxHeight * percent);
            int fluidX = x + 117;
            int fluidY = y + 18 + (maxHeight - fillHeight);

            // Get the actual fluid type to get its color
            ModFluid actualFluid = fluid.getFluidStack().getFluidType();
            // The color goes straight to fill as an ARGB int, so it needs a non-zero alpha byte to
            // be visible.
            int fluidColor = actualFluid.getColor();

            // Fill with fluid color
            guiGraphics.fill(fluidX, fluidY, fluidX + 54, fluidY + fillHeight, fluidColor);

            // Fill the empty part of the tank above the fluid
            guiGraphics.fill(fluidX, y + 18, fluidX + 54, fluidY, 0xFF4C4C4C);
        }
    }

    private void renderLitProgress(GuiGraphics guiGraphics) {

        // No flame is drawn while the smelter is unlit, whatever the burn counters hold.
        if (!menu.isLit()){
            return;
        }

        int burnTime = menu.getBurnTime();
        int maxBurnTime = menu.getMaxBurnTime();

        // Guards the division below against a zero maximum.
        if (maxBurnTime <= 0) {
            return;
        }


        // The flame shrinks from the top as fuel runs out. For example, burnTime 100 of 200 gives
        // height 7 and textureOffsetY 7. Only the bottom half of the 14x14 sprite is then drawn,
        // starting at topPos + 63.
        int height = (int)(14 * ((float) burnTime / maxBurnTime));
        int textureOffsetY = 14 - height;

        int x = leftPos + 71;
        int y = topPos + 56 + textureOffsetY;

        guiGraphics.blit(
                LIT_PROGRESS,
                x, y,
                0, textureOffsetY,
                14, height,
                14, 14
        );
    }


    private void renderSmeltProgress(GuiGraphics guiGraphics) {

        if (!menu.isLit()){
            return;
        }

        int smeltProgress = menu.getSmeltProgress();
        int maxSmeltProgress = menu.getMaxSmeltProgress();


        // Guards the division below against a zero maximum.
        if (maxSmeltProgress <= 0) {
            return;
        }


        // The arrow grows left to right by cropping the source width. For example, progress 50 of
        // 200 draws 6 of the 24 sprite pixels.
        int width = (int)(24 * ((float) smeltProgress / maxSmeltProgress));

        int x = leftPos + 89;
        int y = topPos + 53;

        guiGraphics.blit(
                BURN_PROGRESS,
                x, y,
                0, 0,
                width, 16,
                24, 16
        );
    }

    private void renderHeatBar(GuiGraphics guiGraphics) {
        Heat heat = menu.getHeat();
        int current = heat.getCurrentHeat();

        if (current <= 0) return; //no render if cold

        int max = heat.getMaxHeat();
        int base = heat.getBaseHeat();
        int required = heat.getRequiredHeat();
        // For example, current 600 with max 1200 gives 0.5 and a 35-pixel fill. The bar runs from
        // topPos + 53 down to its fixed bottom at topPos + 88, 16 pixels wide.
        float percent = (float) current / max;
        int fullHeight = 70;
        int fillHeight = (int)(fullHeight * percent);
        int x1 = leftPos + 152, x2 = leftPos + 168, y2 = topPos + 88, y1 = y2 - fillHeight;

        int color = heat.getColor();
        guiGraphics.fill(x1, y1, x2, y2, color);

        // Draw base temp line
        if (base > 0 && max > base) {
            // The marker uses the same 70-pixel scale as the fill, so it sits where the bar's top
            // would be when current heat equals base heat.
            float baseRatio = Math.min((float) base / max, 1.0f);
            int baseHeight = (int)(fullHeight * baseRatio);
            int baseY = y2 - baseHeight;
            guiGraphics.hLine(x1, x2 - 1, baseY, 0xFFAAAAAA);
        }

        // Draw required temp line
        if (required > 0) {
            // A required heat above max is clamped to 1.0, which puts the line at the top of the
            // column, y2 - 70.
            float requiredRatio = Math.min((float) required / max, 1.0f);
            int requiredHeight = (int)(fullHeight * requiredRatio);
            int requiredY = y2 - requiredHeight;
            guiGraphics.hLine(x1, x2 - 1, requiredY, 0xFFC7881C);
        }

    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Draw titles
        guiGraphics.drawString(font, title, titleLabelX, titleLabelY, 0x404040, false);
        guiGraphics.drawString(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY + 18, 0x404040, false);

        // Label positions are relative to the panel's top-left corner, because the base screen
        // translates to leftPos and topPos before calling renderLabels.
        int labelX = 8;
        int labelY = 18;

        // Draw status and temperature on left
        Component statusLine = Component.translatable("status:stoneworld:" + menu.getStatus());
        int heat = menu.getHeat().getCurrentHeat();
        Component heatLine = Component.literal(heat + " °C");

        ScreenHelper.drawAutoScaledString(guiGraphics, font, statusLine, labelX, labelY + 8, 0x404040, 50);
        ScreenHelper.drawAutoScaledString(guiGraphics, font, heatLine, labelX, labelY + 24, 0x404040, 50);

        // Draw fluid info under status
        FluidStorage fluid = menu.getFluidStorage();
        int fluidAmount = fluid.getAmount();
        // An empty tank shows a single line in the slot where the fluid name would go.
        if (fluidAmount > 0) {
            Component fluidName = Component.translatable(fluid.getFluidStack().getTranslationKey());
            Component amountLine = Component.literal(fluidAmount + " mB");

            ScreenHelper.drawAutoScaledString(guiGraphics, font, fluidName, labelX, labelY + 42, 0x404040, 60);
            ScreenHelper.drawAutoScaledString(guiGraphics, font, amountLine, labelX, labelY + 58, 0x404040, 60);
        } else {
            Component empty = Component.translatable("fluid.stoneworld.empty");
            ScreenHelper.drawAutoScaledString(guiGraphics, font, empty, labelX, labelY + 42, 0x404040, 60);
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        // After the base render pass, draws the item of each active slot at its screen position.
        for (int i = 0; i < this.menu.slots.size(); i++) {
            Slot slot = this.menu.getSlot(i);
            if (slot.isActive()) {
                guiGraphics.renderItem(slot.getItem(), slot.x + this.leftPos, slot.y + this.topPos);
            }
        }
        // The tooltip is drawn last so it appears above the slot items.
        renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void init() {
        super.init();
        SoundEvent sound = this.getMenu().getOpeningSound();
        // Plays only when the client, its player and the menu's sound are all present.
        if (this.minecraft != null && this.minecraft.player != null && sound != null) {
            this.minecraft.player.playSound(sound, 1.0F, 1.0F);
        }
    }

    @Override
    public void removed() {
        super.removed();
        // Same guard as the opening sound, using the menu's closing sound.
        SoundEvent sound = this.getMenu().getClosingSound();
        if (this.minecraft != null && this.minecraft.player != null && sound != null) {
            this.minecraft.player.playSound(sound, 1.0F, 1.0F);
        }
    }
}

/*
 * Draws the client window for a SimpleFluidMenu. The window shows a fluid tank gauge, the fluid's
 * name and amount, the item slots and tooltips, and plays sounds on opening and closing. Fluid
 * data is read from the menu every frame, and the class holds no field besides its texture.
 * super.render calls renderBg for the tank and texture and renderLabels for the text; render then
 * draws active slot items and the tooltip.
 */
package com.gallalin.stoneworld.screen.custom;

import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.ModFluid;
import com.gallalin.stoneworld.screen.ScreenHelper;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class SimpleFluidScreen extends AbstractContainerScreen<SimpleFluidMenu> {
    private static final ResourceLocation GUI_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("stoneworld", "textures/gui/simple_fluid_screen.png");



    /**
     * The window size must be set before init, where the base class derives leftPos and topPos
     * from it.
     */
    public SimpleFluidScreen(SimpleFluidMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.imageWidth = 176;
        this.imageHeight = 166;
    }



    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        // Centres the window the same way leftPos and topPos are computed.
        int x = (this.width - this.imageWidth) / 2;  // 176 - ширина GUI
        int y = (this.height - this.imageHeight) / 2; // 166 - высота GUI

        // 1. Отрисовка слота жидкости
        FluidStorage fluid = menu.getFluidStorage();
        // The tank stays undrawn when empty.
        if (fluid.getAmount() > 0) {
            float percent = (float) fluid.getAmount() / fluid.getCapacity();
            int maxHeight = 54; // Высота слота из текстуры
            // The height is truncated to whole pixels. For example, 800 of 1000 mB gives 0.8 * 54
            // = 43.2, which becomes 43 px.
            int fillHeight = (int) (maxHeight * percent);

            // Координаты слота жидкости
            int fluidX = x + 62;    // Начало слота по X
            // The fill rises from the tank bottom at y + 72, and the tank spans window x 62 to
            // 116. With 43 px, fluid covers y + 29 to y + 72, and grey covers y + 18 to y + 29.
            int fluidY = y + 18 + (maxHeight - fillHeight);

            ModFluid actualFluid = fluid.getFluidStack().getFluidType();
            // The colour is used as ARGB, so its alpha byte decides opacity.
            int fluidColor = actualFluid.getColor();

            // Рисуем заполнение
            guiGraphics.fill(
                    fluidX, fluidY,
                    fluidX + 54, fluidY + fillHeight,
                    fluidColor
            );

            // Фон незаполненной части слота
            guiGraphics.fill(
                    fluidX, y + 18,
                    fluidX + 54, fluidY,
                    0xFF4C4C4C
            );
        }

        // 2. Отрисовка текстуры интерфейса (поверх всего)
        RenderSystem.setShaderTexture(0, GUI_TEXTURE);
        // The texture covers the fills, so the tank window needs transparent texture pixels. The
        // texture size equals the window size, giving a one-to-one blit.
        guiGraphics.blit(GUI_TEXTURE, x, y, 0, 0, this.imageWidth, this.imageHeight, 176, 166);


    }





    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // The coordinates below are window-relative, because the pose is already shifted to the
        // window corner when labels are drawn.
        super.renderLabels(guiGraphics, mouseX, mouseY);

        // Получаем данные
        FluidStorage fluid = menu.getFluidStorage();
        int fluidAmount = fluid.getAmount();

        fluid.getCapacity();

        // Параметры отрисовки
        final int textColor = 0x404040; // Темно-серый цвет
        int x = 8;
        int y = 32;

        // The name and amount lines sit at window y 32 and 48, each given 54 as the helper's size
        // argument.
        if (fluidAmount > 0) {
            // Название жидкости
            Component fluidName = Component.translatable(fluid.getFluidStack().getTranslationKey());

            // Количество жидкости в формате "mB"
            Component amountLine = Component.literal(fluidAmount + " mB");




            // Отрисовка строк с автоматическим масштабированием
            ScreenHelper.drawAutoScaledString(guiGraphics, this.font, fluidName, x, y, textColor, 54);
            ScreenHelper.drawAutoScaledString(guiGraphics, this.font, amountLine, x, y + 16, textColor, 54);

        } else {
            Component empty = Component.translatable("fluid.stoneworld.empty");
            // The empty message sits at window y 40, midway between the two fluid lines.
            ScreenHelper.drawAutoScaledString(guiGraphics, this.font, empty, x, y + 8, textColor, 54);
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        // Отрисовка предметов во всех активных слотах
        for (int i = 0; i < this.menu.slots.size(); i++) {
            Slot slot = this.menu.getSlot(i);
            if (slot.isActive()) {
                guiGraphics.renderItem(slot.getItem(), slot.x + this.leftPos, slot.y + this.topPos);
            }
        }

        // The tooltip is drawn last, so it stays on top.
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }







    @Override
    protected void init() {
        super.init();
        // Plays the sound on the local player at volume and pitch 1 unless the sound, client or
        // player is null. Because init reruns when the screen is rebuilt, for example after a
        // resize, the sound can play again.
        SoundEvent openSound = ((SimpleFluidMenu)getMenu()).getOpeningSound();
        if(this.minecraft != null && this.minecraft.player != null && openSound != null) {
            this.minecraft.player.playSound(openSound, 1.0F, 1.0F);
        }
    }





    @Override
    public void removed() {
        // Runs when the screen closes or is replaced, with the same null checks as the opening
        // sound.
        super.removed();
        SoundEvent closeSound = ((SimpleFluidMenu)getMenu()).getClosingSound();
        if(this.minecraft != null && this.minecraft.player != null && closeSound != null) {
            this.minecraft.player.playSound(closeSound, 1.0F, 1.0F);
        }
    }



}

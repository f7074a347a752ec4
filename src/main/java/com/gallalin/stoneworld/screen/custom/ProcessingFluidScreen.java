/*
 * Draws the client window for a ProcessingFluidMenu. The window shows a fluid tank gauge, a
 * vertical progress bar coloured by the active recipe, lines for the fluid name, amount and
 * machine status, the item slots and tooltips. It also plays open and close sounds. All values
 * come from the menu on every frame; the class keeps only its texture as a field. Within
 * super.render, renderBg paints the tank, then the texture, then possibly the bar, and
 * renderLabels adds the text; render then adds item icons and the tooltip.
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

public class ProcessingFluidScreen extends AbstractContainerScreen<ProcessingFluidMenu> {
    private static final ResourceLocation GUI_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("stoneworld", "textures/gui/processing_fluid_screen.png");



    /**
     * The 176 by 166 size must be set here, before init, because the base class centres the window
     * from it into leftPos and topPos.
     */
    public ProcessingFluidScreen(ProcessingFluidMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.imageWidth = 176;
        this.imageHeight = 166;
    }



    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        // This matches how leftPos and topPos are computed, giving the window's top-left corner on
        // screen.
        int x = (this.width - this.imageWidth) / 2;  // 176 - ширина GUI
        int y = (this.height - this.imageHeight) / 2; // 166 - высота GUI

        // 1. Отрисовка слота жидкости
        FluidStorage fluid = menu.getFluidStorage();
        // With no fluid, neither rectangle is drawn.
        if (fluid.getAmount() > 0) {
            float percent = (float) fluid.getAmount() / fluid.getCapacity();
            int maxHeight = 54; // Высота слота из текстуры
            // The height is truncated. For example, 250 of 1000 mB gives 0.25 * 54 = 13.5, which
            // becomes 13 px.
            int fillHeight = (int) (maxHeight * percent);

            // Координаты слота жидкости
            int fluidX = x + 80;    // Начало слота по X
            // The top of the fluid moves down as the tank empties. With 13 px, fluidY is y + 59:
            // fluid spans y + 59 to y + 72, and grey spans y + 18 to y + 59.
            int fluidY = y + 18 + (maxHeight - fillHeight);

            ModFluid actualFluid = fluid.getFluidStack().getFluidType();
            // The colour is passed to fill as ARGB, so its alpha byte controls visibility.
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
        // The texture is drawn after the tank fills, so the tank opening must be transparent in
        // the texture. The texture dimensions equal the window size, giving a one-to-one blit.
        guiGraphics.blit(GUI_TEXTURE, x, y, 0, 0, this.imageWidth, this.imageHeight, 176, 166);



        // Отрисовка прогресс-бара только в активных статусах
        if (!menu.getStatus().equals("idle") && menu.getActiveRecipe() != null) {
            renderProgressBar(guiGraphics);
        }
    }

    /**
     * Fills a 16 px wide column at window x 152 to 168 upward from window y 70, with its height at
     * progress / max of 53 px. For example, 75 of 100 gives 39.75, truncated to 39, so the bar
     * covers topPos + 31 to topPos + 70.
     */
    private void renderProgressBar(GuiGraphics guiGraphics) {
        int process = menu.getProcessProgress();
        int max = menu.getMaxProcessProgress();
        float percent = (float) process / max;

        int fullHeight = 53; // Высота полосы на текстуре
        int fillHeight = (int) (fullHeight * percent);

        // Начальная позиция верха (заполнение снизу вверх)
        int x1 = this.leftPos + 152;
        int x2 = this.leftPos + 168;
        int y2 = this.topPos + 70; // Нижняя граница
        int y1 = y2 - fillHeight;


        // Получаем цвет из активного рецепта
        int color = menu.getActiveRecipe().getColor();

        // Отрисовка прогресс-бара
        guiGraphics.fill(x1, y1, x2, y2, color);
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // The default labels come first. The pose is already translated to the window corner, so
        // the coordinates below are window-relative.
        super.renderLabels(guiGraphics, mouseX, mouseY);

        // Получаем данные
        FluidStorage fluid = menu.getFluidStorage();
        int fluidAmount = fluid.getAmount();

        fluid.getCapacity();

        // Параметры отрисовки
        final int textColor = 0x404040; // Темно-серый цвет
        int x = 8;
        int y = 24;

        // Three lines are placed 16 px apart at window y 24, 40 and 56, each given 70 as the
        // helper's size argument. A status value s needs the translation key status:stoneworld:s.
        if (fluidAmount > 0) {
            // Название жидкости
            Component fluidName = Component.translatable(fluid.getFluidStack().getTranslationKey());

            // Количество жидкости в формате "mB"
            Component amountLine = Component.literal(fluidAmount + " mB");



            // Статус системы
            Component statusLine = Component.translatable("status:stoneworld:" + menu.getStatus());

            // Отрисовка строк с автоматическим масштабированием
            ScreenHelper.drawAutoScaledString(guiGraphics, this.font, fluidName, x, y, textColor, 70);
            ScreenHelper.drawAutoScaledString(guiGraphics, this.font, amountLine, x, y + 16, textColor, 70);
            ScreenHelper.drawAutoScaledString(guiGraphics, this.font, statusLine, x, y + 32, textColor, 70);
        } else {
            // An empty tank shows one line on the middle row, at window y 40.
            Component empty = Component.translatable("fluid.stoneworld.empty");
            ScreenHelper.drawAutoScaledString(guiGraphics, this.font, empty, x, y + 16, textColor, 70);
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

        // The tooltip is drawn after the items, so it is not hidden by them.
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }







    @Override
    protected void init() {
        super.init();
        // Plays the sound at volume and pitch 1 on the local player, skipping it if the sound,
        // client or player is null. init also runs when the screen is rebuilt, such as after a
        // resize, so the sound can repeat.
        SoundEvent openSound = ((ProcessingFluidMenu)getMenu()).getOpeningSound();
        if(this.minecraft != null && this.minecraft.player != null && openSound != null) {
            this.minecraft.player.playSound(openSound, 1.0F, 1.0F);
        }
    }





    @Override
    public void removed() {
        // removed runs when the screen closes or is replaced. The closing sound follows the same
        // null checks as the opening sound.
        super.removed();
        SoundEvent closeSound = ((ProcessingFluidMenu)getMenu()).getClosingSound();
        if(this.minecraft != null && this.minecraft.player != null && closeSound != null) {
            this.minecraft.player.playSound(closeSound, 1.0F, 1.0F);
        }
    }



}

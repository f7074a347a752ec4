/*
 * Draws the client window for a ProcessingFluidInventoryMenu. The window shows a fluid tank gauge,
 * a vertical process progress bar, text about the stored fluid and the machine status, the item
 * slots and their tooltips. It also plays sounds when the window opens and closes. Every drawn
 * value is read from the menu on each frame, and the class adds no field of its own besides the
 * texture. On each frame, super.render runs renderBg (tank, then texture, then progress bar) and
 * renderLabels; render then draws the icons in active slots and the tooltip.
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

public class ProcessingFluidInventoryScreen extends AbstractContainerScreen<ProcessingFluidInventoryMenu> {
    private static final ResourceLocation GUI_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("stoneworld", "textures/gui/fluid_inventory2.png");



    /**
     * Sets the 176 by 166 window size before init, where the base class centres the window from
     * these values into leftPos and topPos.
     */
    public ProcessingFluidInventoryScreen(ProcessingFluidInventoryMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.imageWidth = 176;
        this.imageHeight = 166;
    }



    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        // This is the same centring as leftPos and topPos, recomputed from the current screen
        // size; both give the window's top-left corner.
        int x = (this.width - this.imageWidth) / 2;  // 176 - ширина GUI
        int y = (this.height - this.imageHeight) / 2; // 166 - высота GUI

        // 1. Отрисовка слота жидкости
        FluidStorage fluid = menu.getFluidStorage();
        // An empty tank draws nothing here, so its area shows only what the texture holds there.
        if (fluid.getAmount() > 0) {
            float percent = (float) fluid.getAmount() / fluid.getCapacity();
            int maxHeight = 54; // Высота слота из текстуры
            // The result is cast down to whole pixels. For example, 500 of 1000 mB gives 0.5 * 54
            // = 27 px, and any amount below one 54th of capacity gives 0 px.
            int fillHeight = (int) (maxHeight * percent);

            // Координаты слота жидкости
            int fluidX = x + 80;    // Начало слота по X
            // The fill grows upward from the tank bottom at y + 72. With 27 px, fluidY is y + 45,
            // so the fluid covers y + 45 to y + 72 and the grey part covers y + 18 to y + 45.
            int fluidY = y + 18 + (maxHeight - fillHeight);

            ModFluid actualFluid = fluid.getFluidStack().getFluidType();
            // The fluid colour goes straight to fill as ARGB, so its top byte sets the opacity.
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
        // The texture is drawn after the fills, so the tank window must be transparent in the
        // texture for the fluid to show. The texture size equals the window size, so one texture
        // pixel maps to one screen pixel.
        guiGraphics.blit(GUI_TEXTURE, x, y, 0, 0, this.imageWidth, this.imageHeight, 176, 166);



        // Отрисовка прогресс-бара если идет процесс
        if (menu.getProcessProgress() > 0) {
            // The bar is drawn after the texture, so it stays on top of it.
            renderProgressBar(guiGraphics);
        }
    }

    /**
     * Draws a 16 px wide bar at window x 152 to 168 that grows upward from window y 70, with its
     * height scaled by progress over maximum on a 53 px track. For example, 40 of 100 gives 0.4 *
     * 53 = 21.2, cast to 21, so the bar spans topPos + 49 to topPos + 70.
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
        // The base labels are drawn first. At this point the pose is already shifted to the window
        // corner, so the x and y below are window-relative.
        super.renderLabels(guiGraphics, mouseX, mouseY);

        // Получаем данные
        FluidStorage fluid = menu.getFluidStorage();
        int fluidAmount = fluid.getAmount();

        fluid.getCapacity();

        // Параметры отрисовки
        final int textColor = 0x404040; // Темно-серый цвет
        int x = 8;
        int y = 24;

        // When fluid is present, three lines are stacked 16 px apart at window y 24, 40 and 56. A
        // status value s from the menu needs the translation key status:stoneworld:s.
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
            // An empty tank shows a single line on the middle row, at window y 40.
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

        // The tooltip is drawn last, so it appears over the slot items.
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }







    @Override
    protected void init() {
        super.init();
        // Plays the sound on the local player at volume and pitch 1, and skips it if the sound,
        // client or player is null. init runs again whenever the screen is rebuilt, for example
        // after a window resize, so the sound can play again then.
        SoundEvent openSound = ((ProcessingFluidInventoryMenu)getMenu()).getOpeningSound();
        if(this.minecraft != null && this.minecraft.player != null && openSound != null) {
            this.minecraft.player.playSound(openSound, 1.0F, 1.0F);
        }
    }





    @Override
    public void removed() {
        // removed runs when this screen is closed or replaced. The closing sound uses the same
        // null checks as the opening sound.
        super.removed();
        SoundEvent closeSound = ((ProcessingFluidInventoryMenu)getMenu()).getClosingSound();
        if(this.minecraft != null && this.minecraft.player != null && closeSound != null) {
            this.minecraft.player.playSound(closeSound, 1.0F, 1.0F);
        }
    }



}

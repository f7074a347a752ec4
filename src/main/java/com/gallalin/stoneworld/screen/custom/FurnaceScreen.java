/*
 * Client-side furnace screen. It draws a flame indicator and a cooking arrow over the panel
 * texture, both sized from progress values read from the menu on each frame, and both hidden while
 * the menu reports the furnace is not lit. It shows a translated status line and plays opening and
 * closing sounds supplied by the menu.
 */
package com.gallalin.stoneworld.screen.custom;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class FurnaceScreen extends AbstractContainerScreen<FurnaceMenu> {

	private static final ResourceLocation GUI_TEXTURE = ResourceLocation.fromNamespaceAndPath("stoneworld", "textures/gui/furnace.png");
	/**
	 * The 14x14 flame sprite, cropped from the top as fuel runs down.
	 */
	private static final ResourceLocation LIT_PROGRESS = ResourceLocation.fromNamespaceAndPath("stoneworld", "textures/gui/sprites/lit_progress.png");
	/**
	 * The 24x16 arrow sprite, cropped from the right according to cook progress.
	 */
	private static final ResourceLocation BURN_PROGRESS = ResourceLocation.fromNamespaceAndPath("stoneworld", "textures/gui/sprites/burn_progress.png");
	
	public FurnaceScreen(FurnaceMenu menu, Inventory playerInventory, Component title) {
		super(menu, playerInventory, title);
		this.imageWidth = 176;
		this.imageHeight = 166;
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
		// Enables us to actually show an image.
		RenderSystem.setShader(GameRenderer::getPositionTexShader);
		RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
		
		// Shows an image at the center of the screen.
		int x = (width - imageWidth) / 2;
		int y = (height - imageHeight) / 2;
		
		RenderSystem.setShaderTexture(0, GUI_TEXTURE);
		guiGraphics.blit(GUI_TEXTURE, x, y, 0, 0, imageWidth, imageHeight, 176, 166);
		// Both indicators are drawn after the panel texture, so they appear on top of it.
		renderLitProgress(guiGraphics);
		renderCookProgress(guiGraphics);
	}
	
	private void renderLitProgress(GuiGraphics guiGraphics) {
	    if (!menu.isLit()) {
	        return;
	    }

	    int burnTime = menu.getBurnTime();
	    int maxBurnTime = menu.getMaxBurnTime();

	    // Returning when the maximum is zero or less prevents a division by zero and keeps the
	    // flame hidden when there is no valid burn length.
	    if (maxBurnTime <= 0) {
	        return;
	    }

	    float progress = (float) burnTime / (float) maxBurnTime;

	    int maxHeight = 14;
	    // The flame height is truncated, e.g. 70 of 140 burn ticks gives 0.5 * 14 = 7 px.
	    int height = (int) (maxHeight * progress);

	    // Skipping the top rows of the sprite, and moving the draw position down by the same
	    // amount, keeps the flame's bottom fixed at topPos + 52 while it shrinks from above; with
	    // 7 px left, the sprite is drawn from v = 7 at topPos + 45.
	    int textureOffsetY = maxHeight - height;

	    int x = this.leftPos + 62;
	    int y = this.topPos + 38 + textureOffsetY;

	    guiGraphics.blit(LIT_PROGRESS, x, y, 0, textureOffsetY, 14, height, 14, 14);
	}
	
	private void renderCookProgress(GuiGraphics guiGraphics) {
	    if (!menu.isLit()) return; // furnace must be burning

	    int cookProgress = menu.getCookProgess();
	    int maxCookProgress = menu.getMaxCookProgess();

	    // A maximum of zero or less hides the arrow and avoids a division by zero.
	    if (maxCookProgress <= 0) return;

	    float progress = (float) cookProgress / (float) maxCookProgress;

	    int maxWidth = 24; // width of your arrow
	    // The arrow fills left to right, e.g. 100 of 200 gives 12 of its 24 px.
	    int width = (int)(maxWidth * progress);

	    int x = this.leftPos + 85;
	    int y = this.topPos + 35;

	    // Blit the filled part from 0 to width
	    guiGraphics.blit(BURN_PROGRESS, x, y, 0, 0, width, 16, 24, 16);
	}

	
	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	    super.renderLabels(guiGraphics, mouseX, mouseY);

	    int labelX = 8;
	    int labelY = 32;
	    
	        Component statusLine = Component.translatable("status:stoneworld:" + menu.getStatus());
	        // The status is drawn at (8, 40), relative to the panel, and its translation key is
	        // the fixed prefix plus the menu's status string.
	        guiGraphics.drawString(this.font, statusLine, labelX, labelY + 8, 0x404040, false);
	}

	
	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.render(guiGraphics, mouseX, mouseY, partialTick);
		
		// Each active slot's item is drawn at its slot offset plus leftPos/topPos.
		for (int i = 0; i < this.menu.slots.size(); i++) {
		    Slot slot = this.menu.getSlot(i);

		    if (slot.isActive()) {
		        guiGraphics.renderItem(slot.getItem(), slot.x + leftPos, slot.y + topPos);
		    }
		}
	 
		// The tooltip is drawn last so it sits above the items.
		renderTooltip(guiGraphics, mouseX, mouseY);
	}
	
	@Override
	protected void init() {
		super.init();
		SoundEvent sound = this.getMenu().getOpeningSound();

		// The opening sound plays only when the client, the player and the sound are all non-null.
		if (this.minecraft != null && this.minecraft.player != null && sound != null) {
		    this.minecraft.player.playSound(sound, 1.0F, 1.0F);
		}
	}

	@Override
	public void removed() {
		super.removed();
		SoundEvent sound = this.getMenu().getClosingSound();

		// The closing sound plays on removal, with the same null guards as the opening one.
		if (this.minecraft != null && this.minecraft.player != null && sound != null) {
		    this.minecraft.player.playSound(sound, 1.0F, 1.0F);
		}
	}
}

/*
 * Client-side grinder screen. It draws the panel texture with a horizontal progress arrow, sized
 * on each frame from the menu's progress and maximum. It shows a translated status line and plays
 * opening and closing sounds from the menu.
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

public class GrinderScreen extends AbstractContainerScreen<GrinderMenu> {

	private static final ResourceLocation GUI_TEXTURE = ResourceLocation.fromNamespaceAndPath("stoneworld", "textures/gui/grinder.png");
	/**
	 * The 24x16 arrow sprite, revealed left to right as progress grows.
	 */
	private static final ResourceLocation PROGRESS = ResourceLocation.fromNamespaceAndPath("stoneworld", "textures/gui/sprites/progress.png");
	
	public GrinderScreen(GrinderMenu menu, Inventory playerInventory, Component title) {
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
		// The arrow is drawn after the panel texture so it appears on top; unlike the furnace, it
		// does not depend on a lit state.
		renderProgress(guiGraphics);
	}
	
	private void renderProgress(GuiGraphics guiGraphics) {
	    int progress = menu.getProgess();
	    int maxProgress = menu.getMaxProgess();

	    // A maximum of zero or less means there is nothing to show, and returning here avoids a
	    // division by zero.
	    if (maxProgress <= 0) {
	        return;
	    }
	    
	    float progressFloat = (float) progress / (float) maxProgress;

	    int maxWidth = 24;
	    // The arrow width is truncated, e.g. 30 of 120 gives 0.25 * 24 = 6 px, and anything under
	    // 1/24 of the maximum draws nothing.
	    int width = (int)(maxWidth * progressFloat);

	    int x = this.leftPos + 85;
	    int y = this.topPos + 35;

	    // Blit the filled part from 0 to width
	    guiGraphics.blit(PROGRESS, x, y, 0, 0, width, 16, 24, 16);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	    super.renderLabels(guiGraphics, mouseX, mouseY);

	    int labelX = 8;
	    int labelY = 32;
	    
	        // The translation key is the fixed prefix plus the menu's status string, and the line
	        // is drawn at (8, 40), relative to the panel.
	        Component statusLine = Component.translatable("status:stoneworld:" + menu.getStatus());
	        guiGraphics.drawString(this.font, statusLine, labelX, labelY + 8, 0x404040, false);
	}

	
	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.render(guiGraphics, mouseX, mouseY, partialTick);
		
		// Each active slot's item is drawn at screen coordinates after super.render.
		for (int i = 0; i < this.menu.slots.size(); i++) {
		    Slot slot = this.menu.getSlot(i);

		    if (slot.isActive()) {
		        guiGraphics.renderItem(slot.getItem(), slot.x + leftPos, slot.y + topPos);
		    }
		}
	 
		// The tooltip is drawn last so it is not hidden by the items.
		renderTooltip(guiGraphics, mouseX, mouseY);
	}
	
	@Override
	protected void init() {
		super.init();
		SoundEvent sound = this.getMenu().getOpeningSound();

		// The opening sound plays only when the client, the player and the sound are all present.
		if (this.minecraft != null && this.minecraft.player != null && sound != null) {
		    this.minecraft.player.playSound(sound, 1.0F, 1.0F);
		}
	}

	@Override
	public void removed() {
		super.removed();
		SoundEvent sound = this.getMenu().getClosingSound();

		// The closing sound plays when the screen is removed, with the same null guards as the
		// opening one.
		if (this.minecraft != null && this.minecraft.player != null && sound != null) {
		    this.minecraft.player.playSound(sound, 1.0F, 1.0F);
		}
	}
}

/*
 * Client-side container screen for a fluid tank. It reads the menu's fluid storage on every frame.
 * The background shows a gauge whose filled height follows the stored amount and is drawn in the
 * fluid's colour. The labels show the fluid's translated name and amount, or an empty message.
 * Sounds supplied by the menu play when the screen is initialised and when it is removed.
 */
package com.gallalin.stoneworld.screen.custom;

import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.ModFluid;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

public class FluidInventoryScreen extends AbstractContainerScreen<FluidInventoryMenu> {

	/**
	 * The panel texture is blitted at 176x166 from a texture of the same declared size, so it maps
	 * one to one onto the panel.
	 */
	private static final ResourceLocation GUI_TEXTURE = ResourceLocation.fromNamespaceAndPath("stoneworld", "textures/gui/fluid_inventory.png");
	
	public FluidInventoryScreen(FluidInventoryMenu menu, Inventory playerInventory, Component title) {
		super(menu, playerInventory, title);
		// AbstractContainerScreen centres the panel and computes leftPos/topPos from these sizes,
		// so they have to match the 176x166 blit in renderBg.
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
		
		FluidStorage fluid = menu.getFluidStorage();
		
		// The gauge is drawn only when the amount is positive, so an empty tank never reads the
		// fluid stack's type and shows only the texture.
		if (fluid.getAmount() > 0) {
		float percent = (float) fluid.getAmount() / fluid.getCapacity();
		
		int maxHeight = 54;
		// The fill height is truncated, e.g. 500 of 1000 mB gives 0.5 * 54 = 27 px, while 10 of
		// 1000 gives 0.54, which becomes 0 px.
		int fillHeight = (int) (maxHeight * percent);
		
		int fluidX = x + 62;
		// Moving the top down by the unfilled part makes the bar grow upward from the fixed bottom
		// at y + 72; with 27 px filled, the fluid spans y + 45 to y + 72.
		int fluidY = y + 18 + (maxHeight - fillHeight);
		
		ModFluid actualFluid = fluid.getFluidStack().getFluidType();
		int fluidColor = actualFluid.getColor();
		guiGraphics.fill(fluidX, fluidY, fluidX + 54, fluidY + fillHeight, fluidColor);
		
		int emptyColor = 0xFF4C4C4C;
		// The grey rectangle covers the gap between the gauge top (y + 18) and the fluid top; for
		// a full tank fluidY equals y + 18, so it has zero height.
		guiGraphics.fill(fluidX, y + 18, fluidX + 54, fluidY, emptyColor);
		}
		
		// The texture is blitted after both fills, so it lies on top of the gauge rectangles.
		RenderSystem.setShaderTexture(0, GUI_TEXTURE);
		guiGraphics.blit(GUI_TEXTURE, x, y, 0, 0, imageWidth, imageHeight, 176, 166);
	}
	
	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	    super.renderLabels(guiGraphics, mouseX, mouseY);

	    FluidStorage fluid = menu.getFluidStorage();
	    int fluidAmount = fluid.getAmount();
	    fluid.getCapacity();

	    // Positioning on the left side of the screen
	    int labelX = 8;
	    // These label coordinates are relative to the panel's top-left corner, because
	    // AbstractContainerScreen translates to leftPos/topPos before it calls renderLabels.
	    int labelY = 32;

	    if (fluidAmount > 0) {
	        // Show translated fluid name
	        Component fluidName = Component.translatable(fluid.getFluidStack().getTranslationKey());
	        Component amountLine = Component.literal(fluidAmount + " mB");

	        guiGraphics.drawString(this.font, fluidName, labelX, labelY, 0x404040, false);
	        guiGraphics.drawString(this.font, amountLine, labelX, labelY + 16, 0x404040, false);
	    } else {
	        // Show "Empty" translation
	        Component empty = Component.translatable("fluid.stoneworld.empty");
	        guiGraphics.drawString(this.font, empty, labelX, labelY + 16, 0x404040, false);
	    }
	}

	
	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.render(guiGraphics, mouseX, mouseY, partialTick);
		
		// super.render has already drawn the background, slots and labels; this loop draws each
		// active slot's item at screen position, adding leftPos/topPos to the slot-relative
		// coordinates.
		for (int i = 0; i < this.menu.slots.size(); i++) {
		    Slot slot = this.menu.getSlot(i);

		    if (slot.isActive()) {
		        guiGraphics.renderItem(slot.getItem(), slot.x + leftPos, slot.y + topPos);
		    }
		}
	 
		// The tooltip is drawn last so it appears above everything else.
		renderTooltip(guiGraphics, mouseX, mouseY);
	}
	
	@Override
	protected void init() {
		super.init();
		SoundEvent sound = this.getMenu().getOpeningSound();

		// The sound plays only when the client, the player and a non-null sound from the menu are
		// all present; a menu that returns null stays silent.
		if (this.minecraft != null && this.minecraft.player != null && sound != null) {
		    this.minecraft.player.playSound(sound, 1.0F, 1.0F);
		}
	}

	@Override
	public void removed() {
		super.removed();
		// removed runs when this screen is closed or replaced, so the closing sound follows the
		// same null guards as the opening one.
		SoundEvent sound = this.getMenu().getClosingSound();

		if (this.minecraft != null && this.minecraft.player != null && sound != null) {
		    this.minecraft.player.playSound(sound, 1.0F, 1.0F);
		}
	}
}

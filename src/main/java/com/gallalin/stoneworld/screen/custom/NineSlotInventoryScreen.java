/*
 * Draws the nine-slot menu as a single 176x166 texture centred in the window, with tooltips on
 * top. The menu's opening sound plays when the screen is set up and its closing sound plays when
 * the screen is removed. Both sounds go through a helper that plays the sound to the local player.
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

/**
 * Screen for a block with nine slots in a 3x3 grid, such as the wicker basket; plays the menu's
 * open and close sounds.
 */
public class NineSlotInventoryScreen extends AbstractContainerScreen<NineSlotInventoryMenu> {

	private static final ResourceLocation GUI_TEXTURE = ResourceLocation.fromNamespaceAndPath("stoneworld", "textures/gui/nine_slot_inventory.png");

	public NineSlotInventoryScreen(NineSlotInventoryMenu menu, Inventory playerInventory, Component title) {
		super(menu, playerInventory, title);
		this.imageWidth = 176;
		this.imageHeight = 166;
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
		RenderSystem.setShader(GameRenderer::getPositionTexShader);
		RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
		RenderSystem.setShaderTexture(0, GUI_TEXTURE);

		// Centres the panel: in a window 400 wide, x is (400 - 176) / 2 = 112.
		int x = (width - imageWidth) / 2;
		int y = (height - imageHeight) / 2;
		// The last two arguments give the whole texture size, 176 by 166, so the panel is copied
		// one to one from the texture's top-left corner.
		guiGraphics.blit(GUI_TEXTURE, x, y, 0, 0, imageWidth, imageHeight, 176, 166);
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.render(guiGraphics, mouseX, mouseY, partialTick);
		// The tooltip is drawn after super.render so it sits above the slots and items.
		renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void init() {
		super.init();
		playMenuSound(this.getMenu().getOpeningSound());
	}

	@Override
	public void removed() {
		super.removed();
		playMenuSound(this.getMenu().getClosingSound());
	}

	private void playMenuSound(SoundEvent sound) {
		// If there is no client, no player or no sound from the block entity, nothing plays.
		if (this.minecraft != null && this.minecraft.player != null && sound != null) {
			this.minecraft.player.playSound(sound, 1.0F, 1.0F);
		}
	}
}

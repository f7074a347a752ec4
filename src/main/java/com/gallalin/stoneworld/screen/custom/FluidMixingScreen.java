/*
 * Client-side screen for a fluid mixer. It combines a narrow tank gauge, a vertical process bar
 * and a Mix button. renderBg draws the gauge from the menu's fluid storage and adds the process
 * bar whenever the menu's status is anything other than "idle". Labels show the fluid name, amount
 * and a translated status, each scaled to fit 70 px. Pressing the button sends a packet with the
 * block entity's position to the server. The menu also supplies opening and closing sounds.
 */
package com.gallalin.stoneworld.screen.custom;

import com.gallalin.stoneworld.fluid.FluidStorage;
import com.gallalin.stoneworld.fluid.ModFluid;
import com.gallalin.stoneworld.network.ModPackets;
import com.gallalin.stoneworld.network.StartProcessButtonPacket;
import com.gallalin.stoneworld.screen.ScreenHelper;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraftforge.network.PacketDistributor;

public class FluidMixingScreen extends AbstractContainerScreen<FluidMixingMenu> {

	private static final ResourceLocation GUI_TEXTURE = ResourceLocation.fromNamespaceAndPath("stoneworld", "textures/gui/fluid_mixer.png");
	
	public FluidMixingScreen(FluidMixingMenu menu, Inventory playerInventory, Component title) {
		super(menu, playerInventory, title);
		// These sizes set leftPos/topPos and must match the 176x166 texture blit in renderBg.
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
		
		// The gauge is skipped for an empty tank, so no fluid type is read in that case.
		if (fluid.getAmount() > 0) {
		float percent = (float) fluid.getAmount() / fluid.getCapacity();
		
		int maxHeight = 54;
		// The fill height is truncated onto 54 px, e.g. 250 of 1000 mB gives 13 px.
		int fillHeight = (int) (maxHeight * percent);
		
		int fluidX = x + 116;
		// The fluid's top is pushed down by the unfilled height, so the 18 px wide column rises
		// from its bottom at y + 72.
		int fluidY = y + 18 + (maxHeight - fillHeight);
		
		ModFluid actualFluid = fluid.getFluidStack().getFluidType();
		int fluidColor = actualFluid.getColor();
		guiGraphics.fill(fluidX, fluidY, fluidX + 18, fluidY + fillHeight, fluidColor);
		
		int emptyColor = 0xFF4C4C4C;
		// Grey covers the unfilled upper part, from y + 18 down to the fluid top.
		guiGraphics.fill(fluidX, y + 18, fluidX + 18, fluidY, emptyColor);
		}
		
		// The texture is drawn over the fills, and the progress bar is drawn after it, so the bar
		// appears on top of the texture.
		RenderSystem.setShaderTexture(0, GUI_TEXTURE);
		guiGraphics.blit(GUI_TEXTURE, x, y, 0, 0, imageWidth, imageHeight, 176, 166);
		
		String status = menu.getStatus();
		
		// Any status other than exactly "idle" shows the bar; its height comes from the menu's
		// progress values.
		if (!status.equals("idle")) {
		renderProgressBar(guiGraphics);
		}
	}
	
	private void renderProgressBar(GuiGraphics guiGraphics) {
	    int process = menu.getProcessProgress();
	    int max = menu.getMaxProcessProgress();

	    // The progress ratio sets how much of the 53 px bar is filled.
	    float percent = (float) process / max;

	    // Base layout
	    int fullHeight = 53;
	    // The bar is truncated to whole pixels, e.g. 40 of 100 gives 0.4 * 53 = 21.2, which
	    // becomes 21 px.
	    int fillHeight = (int) (fullHeight * percent);

	    int x1 = this.leftPos + 152;
	    int x2 = this.leftPos + 168;
	    int y2 = this.topPos + 70; // bottom of bar
	    // The bar grows upward from a fixed bottom, so with 21 px filled it spans topPos + 49 to
	    // topPos + 70, and it is 16 px wide, from leftPos + 152 to leftPos + 168.
	    int y1 = y2 - fillHeight;

	    // Get active recipe color
	    int color = menu.getActiveRecipe().getColor();

	    // Draw filled bar
	    guiGraphics.fill(x1, y1, x2, y2, color);

	}
	
	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	    super.renderLabels(guiGraphics, mouseX, mouseY);

	    FluidStorage fluid = menu.getFluidStorage();
	    int fluidAmount = fluid.getAmount();
	    fluid.getCapacity();

	    // Positioning on the left side of the screen
	    int labelX = 8;
	    // The labels start higher here than in the inventory screen, which leaves room for three
	    // lines spaced 16 px apart: name at 24, amount at 40, status at 56.
	    int labelY = 24;

	    if (fluidAmount > 0) {
	        // Show translated fluid name
	        Component fluidName = Component.translatable(fluid.getFluidStack().getTranslationKey());
	        Component amountLine = Component.literal(fluidAmount + " mB");
	        // The status string from the menu is appended to a fixed prefix to build the
	        // translation key.
	        Component statusLine = Component.translatable("status:stoneworld:" + menu.getStatus());

	        ScreenHelper.drawAutoScaledString(guiGraphics, this.font, fluidName, labelX, labelY, 0x404040, 70); //max width prevents text from going behind the item slot.
	        ScreenHelper.drawAutoScaledString(guiGraphics, this.font, amountLine, labelX, labelY + 16, 0x404040, 70);
	        ScreenHelper.drawAutoScaledString(guiGraphics, this.font, statusLine, labelX, labelY + 32, 0x404040, 70);
	    } else {
	        // Show "Empty" translation
	        Component empty = Component.translatable("fluid.stoneworld.empty");
	        // When empty, only the message is shown, on the middle line, and there is no status
	        // line.
	        ScreenHelper.drawAutoScaledString(guiGraphics, this.font, empty, labelX, labelY + 16, 0x404040, 70);
	    }
	}

	
	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.render(guiGraphics, mouseX, mouseY, partialTick);
		
		// The loop draws each active slot's item at screen coordinates, after super.render has
		// drawn the background, slots and labels.
		for (int i = 0; i < this.menu.slots.size(); i++) {
		    Slot slot = this.menu.getSlot(i);

		    if (slot.isActive()) {
		        guiGraphics.renderItem(slot.getItem(), slot.x + leftPos, slot.y + topPos);
		    }
		}
	 
		// The tooltip is drawn last so it is not covered by the items.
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
		
		// The button is added in init, after super.init has set leftPos/topPos, so its bounds
		// track the centred panel.
		this.addRenderableWidget(Button.builder(Component.literal("Mix"), button -> {if (menu.getBlockEntity() != null) 
			{
			// The press does nothing unless the menu holds a block entity; otherwise its position
			// goes to the server in a StartProcessButtonPacket with 0 as the second argument.
			BlockPos pos = menu.getBlockEntity().getBlockPos();
			ModPackets.getChannel().send(new StartProcessButtonPacket(pos, 0), PacketDistributor.SERVER.noArg());	
			}
		}).bounds(this.leftPos + 80 - 1, this.topPos + 36 - 1, 18, 18).build()); // Top left corner of slot, minus 1 to center the button.
	}

	@Override
	public void removed() {
		super.removed();
		SoundEvent sound = this.getMenu().getClosingSound();

		// When the screen is removed, the closing sound plays with the same null guards as the
		// opening one.
		if (this.minecraft != null && this.minecraft.player != null && sound != null) {
		    this.minecraft.player.playSound(sound, 1.0F, 1.0F);
		}
	}
}

// Stand-in for Minecraft's net.minecraft.world.item.trading.MerchantOffer: plain, written from the mod's calls.
package net.minecraft.world.item.trading;

public class MerchantOffer {
}

// Stand-in for Minecraft's net.minecraft.world.item.trading.MerchantOffers: plain, written from the mod's calls.
package net.minecraft.world.item.trading;

public class MerchantOffers {
}

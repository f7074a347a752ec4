// Stand-in for Minecraft's net.minecraft.world.item.trading.MerchantOffers: plain, written from the mod's calls.
package net.minecraft.world.item.trading;

import java.util.ArrayList;

// A merchant's trades, in order.
public class MerchantOffers extends ArrayList<MerchantOffer> {
}

/*
 * Links each vanilla villager profession to the trade categories it may ask for (demand) and may
 * give (supply), and builds random offers from them. addTradesForLevel filters every TradeOffer
 * entry twice: once against the demand categories and once against the supply categories. A
 * universal-demand or universal-supply category passes the matching filter for any profession. It
 * then pairs one random demand with one random supply. The supply's value sets the offer's use
 * limit, experience and price multiplier.
 */
package com.gallalin.stoneworld.trading;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

public enum TradeOptions {

    ARMORER(VillagerProfession.ARMORER,
            List.of(TradeTypes.LEATHER, TradeTypes.CLOTH),
            List.of(TradeTypes.ARMOR)),
    BUTCHER(VillagerProfession.BUTCHER,
            List.of(TradeTypes.PLANT, TradeTypes.WEAPON),
            List.of(TradeTypes.MEAT)),
    CARTO(VillagerProfession.CARTOGRAPHER,
            List.of(TradeTypes.WOOD, TradeTypes.DYE),
            List.of(TradeTypes.PAPER)),
    CLERIC(VillagerProfession.CLERIC,
            List.of(TradeTypes.CLOTH, TradeTypes.PLANT, TradeTypes.FISH),
            List.of(TradeTypes.HOLY)),
    FARMER(VillagerProfession.FARMER,
            List.of(TradeTypes.SEED, TradeTypes.MATERIAL),
            List.of(TradeTypes.PLANT)),
    FISHERMAN(VillagerProfession.FISHERMAN,
            List.of(TradeTypes.MATERIAL),
            List.of(TradeTypes.FISH)),
    FLETCHER(VillagerProfession.FLETCHER,
            List.of(TradeTypes.WOOD),
            List.of(TradeTypes.BOW)),
    LEATHERWORKER(VillagerProfession.LEATHERWORKER,
            List.of(TradeTypes.ANIMAL, TradeTypes.TANNIN),
            List.of(TradeTypes.LEATHER)),
    LIBRARIAN(VillagerProfession.LIBRARIAN,
            List.of(TradeTypes.PAPER),
            List.of(TradeTypes.KNOWLEDGE)),
    MASON(VillagerProfession.MASON,
            List.of(TradeTypes.TOOL),
            List.of(TradeTypes.STONE)),
    SHEPHERD(VillagerProfession.SHEPHERD,
            List.of(TradeTypes.PLANT, TradeTypes.DYE),
            List.of(TradeTypes.CLOTH)),
    TOOLSMITH(VillagerProfession.TOOLSMITH,
            List.of(TradeTypes.WOOD, TradeTypes.STONE),
            List.of(TradeTypes.TOOL)),
    WEAPONSMITH(VillagerProfession.WEAPONSMITH,
            List.of(TradeTypes.WOOD, TradeTypes.STONE),
            List.of(TradeTypes.WEAPON));

    private final VillagerProfession profession;
    private final List<TradeTypes> allowedDemandTypes;
    private final List<TradeTypes> allowedSupplyTypes;

    TradeOptions(
            VillagerProfession profession,
            List<TradeTypes> allowedDemandTypes,
            List<TradeTypes> allowedSupplyTypes
    ) {
        this.profession = profession;
        this.allowedDemandTypes = allowedDemandTypes;
        this.allowedSupplyTypes = allowedSupplyTypes;
    }

    /**
     * Linear scan over all entries. It returns null for a profession with no entry, such as none
     * or nitwit, and the caller then skips the reroll.
     */
    public static TradeOptions getForProfession(VillagerProfession profession) {
        for (TradeOptions option : TradeOptions.values()) {
            if (option.profession == profession) {
                return option;
            }
        }
        return null;
    }

    private TradeTypes getConversionType(){
        return allowedSupplyTypes.getFirst();
    }

    public void addTradesForLevel(MerchantOffers offers, Random random) {
        List<TradeOffer> possibleDemands = new ArrayList<>();
        // The break adds each TradeOffer once, even when several of its categories match.
        for (TradeOffer demand : TradeOffer.values()) {
            for (TradeTypes type : demand.getTypes()) {
                if (allowedDemandTypes.contains(type) || type.isUniversalDemand()) {
                    possibleDemands.add(demand);
                    break;
                }
            }
        }
        List<TradeOffer> possibleSupplys = new ArrayList<>();
        for (TradeOffer supply : TradeOffer.values()) {
            for (TradeTypes type : supply.getTypes()) {
                if (allowedSupplyTypes.contains(type) || type.isUniversalSupply()) {
                    possibleSupplys.add(supply);
                    break;
                }
            }
        }
        // No offer is added when either side has no candidates.
        if (possibleDemands.isEmpty() || possibleSupplys.isEmpty()) return;

        TradeOffer demand = possibleDemands.get(random.nextInt(possibleDemands.size()));
        TradeOffer supply = possibleSupplys.get(random.nextInt(possibleSupplys.size()));

        // For example, a supply value of 3 gives maxUses max(2, 10) = 10, xp 6 and a multiplier of
        // 0.11. Any value of 7 or more hits the floor of 2 uses.
        int level = supply.getValue();
        int maxUses = Math.max(2, 16 - (level * 2));
        int xp = level * 2;
        float priceMultiplier = 0.05f + (level * 0.02f);

        // MerchantOffer takes the cost first and the result second, so the villager asks for the
        // demand item and hands out the supply item.
        MerchantOffer offer = new MerchantOffer(
                demand.getDemand(),
                supply.getSupply(),
                maxUses,
                xp,
                priceMultiplier
        );
        offers.add(offer);
    }
}

/*
 * Lists the categories that tag tradeable goods for TradeOptions. The first flag makes a category
 * a universal demand: any TradeOffer carrying it passes every profession's demand filter. The
 * second flag does the same for supply. FOOD, RARITY and UNIVERSAL are the only universal demands,
 * and no category is a universal supply. Supply matching therefore depends only on each
 * profession's listed supply categories.
 */
package com.gallalin.stoneworld.trading;

public enum TradeTypes {
    ANIMAL(false, false),
    ARMOR(false, false),
    MEAT(false, false),
    PAPER(false, false),
    HOLY(false, false),
    PLANT(false, false),
    FISH(false, false),
    BOW(false, false),
    LEATHER(false, false),
    KNOWLEDGE(false, false),
    STONE(false, false),
    WOOD(false, false),
    CLOTH(false, false),
    TOOL(false, false),
    /**
     * Universal demand, so food goods are candidates for every profession's demand side.
     */
    FOOD(true, false),
    MATERIAL(false, false),
    WEAPON(false, false),
    SEED(false, false),
    DYE(false, false),
    TANNIN(false, false),
    STORAGE(false, false),
    RARITY(true, false),
    UNIVERSAL(true, false);

    private final boolean universalDemand;
    private final boolean universalSupply;

    TradeTypes(boolean universalDemand, boolean universalSupply) {
        this.universalDemand = universalDemand;
        this.universalSupply = universalSupply;
    }

    public boolean isUniversalDemand() {
        return universalDemand;
    }

    public boolean isUniversalSupply() {
        return universalSupply;
    }
}

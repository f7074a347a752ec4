/*
 * A single-stack book item that, when used on the client, plays a page-turn sound at the player
 * and opens a book screen holding the text pages looked up for its title. The server side does
 * nothing beyond returning a sided success for the held stack.
 */
package com.gallalin.stoneworld.item;

import com.gallalin.stoneworld.client.GuidebookClient;
import com.gallalin.stoneworld.data.GuideBookContent;
import com.gallalin.stoneworld.util.SoundHelper;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.WrittenBookItem;
import net.minecraft.world.level.Level;

public class GuidebookItem extends WrittenBookItem {

    private final String title;

    public GuidebookItem(String title) {
        super(new Item.Properties().stacksTo(1));
        this.title = title;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // The sound and the book screen are both handled on the client. The server side skips this
        // block entirely.
        if (level.isClientSide) {
            SoundHelper.playSound(level, player.blockPosition(), SoundEvents.BOOK_PAGE_TURN);
            
            List<Component> pages = GuideBookContent.getTextPages(title);
            GuidebookClient.openBook(pages);
        }

        // sidedSuccess gives a success result on the client and a consume result on the server,
        // and it hands back the stack unchanged in both cases.
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide());
    }

}

// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer: plain, written from the mod's calls.
package net.minecraft.server.level;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.OptionalInt;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.RecipeBook;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;

// The server's player: its link to the client, its menus, recipe book and respawn point.
public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public ServerGamePacketListenerImpl connection;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private final RecipeBook recipeBook = new RecipeBook();
    private int containerCounter;
    private ByteBuf menuExtraData;
    private ResourceKey<Level> respawnDimension = Level.OVERWORLD;
    private BlockPos respawnPosition;
    private float respawnAngle;
    private boolean respawnForced;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, BlockPos.ZERO, 0.0F, name);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    // The message reaches the client in this JVM at once: in the action bar (the HUD's overlay
    // message) when overlay is true, else in the chat.
    @Override
    public void displayClientMessage(Component message, boolean overlay) {
        if (!overlay) {
            sendSystemMessage(message);
        } else if (Minecraft.getInstance().player == this) {
            Minecraft.getInstance().gui.setOverlayMessage(message, false);
        }
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    // A system message reaches the client's chat at once (one JVM) when this is the client's player.
    @Override
    public void sendSystemMessage(Component message) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == this) {
            minecraft.gui.getChat().addMessage(message);
        }
    }

    // ---- menus ----

    public OptionalInt openMenu(MenuProvider provider) {
        return openMenu(provider, buf -> {
        });
    }

    // Forge: the position is written for the client's menu constructor to read back.
    public OptionalInt openMenu(MenuProvider provider, BlockPos pos) {
        return openMenu(provider, buf -> buf.writeBlockPos(pos));
    }

    // Forge: opens the provider's menu; what the writer puts in the buffer goes with it to the
    // client, whose menu type builds its own copy from it (getMenuExtraData).
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        if (containerMenu != inventoryMenu) {
            closeContainer();
        }
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        ByteBuf extraData = Unpooled.buffer();
        extraDataWriter.accept(new RegistryFriendlyByteBuf(extraData, registryAccess()));
        menuExtraData = extraData;
        // No PlayerContainerEvent.Open is posted here, unlike Forge's openMenu.
        containerMenu = menu;
        // The open-screen message reaches the client in this JVM at once; the client's player is
        // this player, so its containerMenu stays the server's menu and the screen holds the copy.
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == this) {
            MenuScreens.create(menu.getType(), minecraft, containerCounter, provider.getDisplayName(), getMenuExtraData());
        }
        return OptionalInt.of(containerCounter);
    }

    // A fresh reader over the extra data of the menu opened last.
    public RegistryFriendlyByteBuf getMenuExtraData() {
        return menuExtraData == null ? null : new RegistryFriendlyByteBuf(menuExtraData.duplicate(), registryAccess());
    }

    // ---- recipe book ----

    public RecipeBook getRecipeBook() {
        return recipeBook;
    }

    // Adds the recipes the player does not know yet; returns how many were new.
    public int awardRecipes(Collection<RecipeHolder<?>> recipes) {
        int added = 0;
        for (RecipeHolder<?> recipe : recipes) {
            if (!recipeBook.contains(recipe.id())) {
                recipeBook.add(recipe.id());
                added++;
            }
        }
        return added;
    }

    public void awardRecipesByKey(List<ResourceLocation> ids) {
        List<RecipeHolder<?>> recipes = new ArrayList<>();
        for (ResourceLocation id : ids) {
            server.getRecipeManager().byKey(id).ifPresent(recipes::add);
        }
        awardRecipes(recipes);
    }

    // ---- respawn ----

    public void setRespawnPosition(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        // sendMessage is ignored here. The game tells the player the respawn point is set when it
        // is true and the point changed.
        if (pos == null) {
            respawnPosition = null;
            respawnDimension = Level.OVERWORLD;
            respawnAngle = 0.0F;
            respawnForced = false;
        } else {
            respawnPosition = pos;
            respawnDimension = dimension;
            respawnAngle = angle;
            respawnForced = forced;
        }
    }

    public BlockPos getRespawnPosition() {
        return respawnPosition;
    }

    public ResourceKey<Level> getRespawnDimension() {
        return respawnDimension;
    }

    public float getRespawnAngle() {
        return respawnAngle;
    }

    public boolean isRespawnForced() {
        return respawnForced;
    }
}

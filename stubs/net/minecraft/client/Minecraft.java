// Stand-in for Minecraft's net.minecraft.client.Minecraft: plain, written from the mod's calls.
package net.minecraft.client;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

// The one client: the host sets player, level and hitResult; screens open through setScreen.
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Player player;
    public ClientLevel level;
    public HitResult hitResult;
    public final Gui gui = new Gui();
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);
    public Screen screen;
    public final Font font = new Font();
    private final Window window = new Window(854, 480, 2.0);
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final ModelManager modelManager = new ModelManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final BlockColors blockColors = new BlockColors();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    // One client tick: what the player looks at is picked, then Forge's client tick events.
    public void tick() {
        if (player != null && level != null) {
            hitResult = pick(4.5, 3.0);
        }
        // START and END are posted back to back; Minecraft runs the rest of the tick between them.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    // A pickable entity on the line of sight within entityReach and before the block looked at,
    // else the block within blockReach.
    private HitResult pick(double blockReach, double entityReach) {
        HitResult block = player.pick(blockReach, 1.0F, false);
        Vec3 eye = player.getEyePosition();
        double reach = Math.min(entityReach, block.getLocation().distanceTo(eye));
        // Samples the look line every 0.05 blocks; Minecraft instead intersects the ray with
        // entity boxes.
        for (double distance = 0.05; distance <= reach; distance += 0.05) {
            Vec3 point = eye.add(player.getLookAngle().scale(distance));
            for (Entity entity : level.getEntities(player, new AABB(point, point).inflate(0.01))) {
                if (entity.isPickable()) return new EntityHitResult(entity, point);
            }
        }
        return block;
    }

    // The old screen is told it was removed, the new one is sized to the window and initialised.
    public void setScreen(Screen newScreen) {
        if (screen != null) {
            screen.removed();
        }
        screen = newScreen;
        if (newScreen != null) {
            newScreen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    public BlockRenderDispatcher getBlockRenderer() {
        return blockRenderer;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    public ItemRenderer getItemRenderer() {
        return itemRenderer;
    }

    public BlockColors getBlockColors() {
        return blockColors;
    }
}

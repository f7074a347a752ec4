/*
 * Defines a thin pump block that must rest against a pumpable block on the side opposite its
 * facing, and breaks itself with a drop when that block is gone. Clicking it with a stick or
 * bamboo on the server plays a sound and steam. If the base is lit and a smelter block entity sits
 * one block above the base, the click also boosts that smelter and tires the player. On placement,
 * the facing comes from the first neighbouring pumpable block that accepts a pump on that side.
 */
package com.gallalin.stoneworld.block.blast_furnace;

import com.gallalin.stoneworld.block.behavior.IgnitableBlock;
import com.gallalin.stoneworld.util.ParticleHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class AirPumpBlock extends Block
{
    /**
     * Points away from the base: the base is always one block in the opposite direction.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    
    public AirPumpBlock()
    {
        // The shape is smaller than a full block, so it is marked as not occluding its neighbours.
        super(BlockBehaviour.Properties.of().mapColor(MapColor.GRASS).strength(0.5f).noOcclusion());
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }
    
    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                              Player player, InteractionHand hand, BlockHitResult hitResult)
    {
        // Only a stick or bamboo works the pump; any other held item fails the interaction.
        if(!stack.is(Items.STICK) && !stack.is(Items.BAMBOO))
        {
            return ItemInteractionResult.FAIL;
        }
        
        // Sound and steam play on every valid click on the server, whether or not the smelter gets
        // boosted.
        if(!level.isClientSide)
        {
            tryPumpAir(level, pos, state, player, hand);

            level.playSound(null, pos, SoundEvents.BAMBOO_PLACE, SoundSource.BLOCKS, 1.0f, 1.0f);
            ParticleHelper.spawnSteamParticles(level, pos, 1, 0.3f);
        }
        
        return ItemInteractionResult.SUCCESS;
    }
    
    private void tryPumpAir(Level level, BlockPos pos, BlockState state, Player player, InteractionHand hand)
    {
        BlockPos basePos = getSmelterBasePos(state, pos);
        BlockState base = level.getBlockState(basePos);
        
        // The smelter must be lit
        boolean canFeed = base.getBlock() instanceof PumpableBlock && base.getValue(IgnitableBlock.LIT);
        
        // The lit flag is read from the base block, but the smelter block entity is looked up one
        // block above the base; if either check fails, nothing is pumped.
        if(canFeed) if(level.getBlockEntity(basePos.above()) instanceof SmelterBlockEntity smelter) pumpAir(player, hand, smelter);
    }
    
    /**
     * Boosts the smelter and applies the pumping effects to the player
     * @param player
     * @param hand
     * @param smelter
     */
    private void pumpAir(Player player, InteractionHand hand, SmelterBlockEntity smelter)
    {
        // Each successful pump swings the arm, boosts the smelter by 50 and adds 0.1 food
        // exhaustion.
        player.swing(hand);
        smelter.boost(50);
        player.causeFoodExhaustion(0.1F);
    }
    
    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter getter, BlockPos pos, CollisionContext context)
    {
        Direction dir = state.getValue(FACING);
        VoxelShape shape;
        // Each box is 0.75 wide, full height and 0.3125 deep, and lies in the half of the block
        // toward FACING; e.g. NORTH spans z 0.1875 to 0.5. The default case repeats NORTH.
        switch(dir)
        {
            case NORTH -> shape =  Shapes.box(0.125, 0, 0.1875, 0.875, 1, 0.5);
            case SOUTH -> shape =  Shapes.box(0.125, 0, 0.5, 0.875, 1, 0.8125);
            case WEST  -> shape =  Shapes.box(0.1875, 0, 0.125, 0.5, 1, 0.875);
            case EAST  -> shape =  Shapes.box(0.5, 0, 0.125, 0.8125, 1, 0.875);
            default -> shape =  Shapes.box(0.125, 0, 0.1875, 0.875, 1, 0.5);
        }
        return shape;
    }
    
    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
    {
        builder.add(FACING);
    }
    
    /**
     * Checks the four horizontal neighbours in order and faces away from the first pumpable block
     * that reports the side toward the pump as available. For example, a base to the east gives
     * FACING WEST, so getSmelterBasePos looks east. Returning null cancels placement when no
     * neighbour qualifies.
     */
    public BlockState getStateForPlacement(BlockPlaceContext context)
    {
        for(Direction dir : Direction.Plane.HORIZONTAL)
        {
            BlockPos neighborPos = context.getClickedPos().relative(dir);
            BlockState neighborState = context.getLevel().getBlockState(neighborPos);
            if(neighborState.getBlock() instanceof PumpableBlock pumpableBlock)
            {
                if(pumpableBlock.isAvailableLocation(neighborState, dir.getOpposite()))
                {
                    return defaultBlockState().setValue(FACING, dir.getOpposite());
                }
            }
        }
        return null;
    }
    
    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos)
    {
        // Support only needs a pumpable block behind the pump; the base does not have to be lit.
        BlockPos targetPos = getSmelterBasePos(state, pos);
        BlockState target = level.getBlockState(targetPos);
        return target.getBlock() instanceof PumpableBlock;
    }
    
    /**
     * Return block position for smelter
     */
    private BlockPos getSmelterBasePos(BlockState state, BlockPos pos)
    {
        // The side behind the pump: one block opposite FACING.
        Direction south = state.getValue(FACING).getOpposite();
        return pos.relative(south);
    }
    
    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState,
                                     LevelAccessor level, BlockPos pos, BlockPos neighborPos)
    {
        // Runs on every neighbour update, from any side, and breaks the pump with drops once the
        // base is no longer pumpable.
        if(!canSurvive(state, level, pos)) level.destroyBlock(pos, true);
        return super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }
    
    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder)
    {
        // Always drops exactly one of itself, regardless of loot tables or tool.
        return List.of(new ItemStack(this));
    }
}

package com.gallalin.stoneworld.power;

import com.gallalin.stoneworld.block.WallWireBlock;
import com.gallalin.stoneworld.block.WireBlock;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Finds wire networks by flood fill over the world each time it is asked; nothing is cached
 * between calls.
 */
public class WireNetwork {
    /**
     * Sammelt alle verbundenen Kabelblöcke ausgehend von einer Startposition.
     * @param level Die aktuelle Level-Instanz
     * @param startPos Die Position, von der aus die Suche beginnt.
     * @return Eine Liste von BlockPos, die Teil des Netzwerks sind.
     */
    public static List<BlockPos> collectConnectedWires(Level level, BlockPos startPos){
        // Positions enter the visited set only when they carry power, so a position without wire
        // can be queued and checked several times.
        Set<BlockPos> visited = new HashSet<>();
        Queue<BlockPos> toVisit = new LinkedList<>();
        List<BlockPos> connectedWires = new LinkedList<>();
        toVisit.add(startPos);

        while(!toVisit.isEmpty()) {
            BlockPos currentPos = toVisit.poll();
            // A position can be queued more than once, so repeats are skipped here rather than on
            // insert.
            if(visited.contains(currentPos)) {
                continue;
            }

            BlockState currentState = level.getBlockState(currentPos);
            Block currentBlock = currentState.getBlock();

            // Es ist ein Stromkabel oder ein verfügbarer Stromknoten
            if(transfersPower(level, currentBlock, currentPos)){
                connectedWires.add(currentPos);
                visited.add(currentPos);

                // Überprüfe alle 6 Nachbarn
                for (Direction dir : Direction.values()) {
                    BlockPos neighborPos = currentPos.relative(dir);
                    if (!visited.contains(neighborPos))
                        toVisit.add(neighborPos);

                    // Horizontal (dir.test() ist kürzer, dir.getAxis().isHorizontal() jedoch leichter zu verstehen; sie sind gleichwertig)
                    if(Direction.Plane.HORIZONTAL.test(dir)){
                        // Diagonal steps one block up or down allow wires that climb or descend a
                        // block to join the same network; e.g. from (0,0,0) eastward, (1,1,0) and
                        // (1,-1,0) are queued too.
                        toVisit.add(neighborPos.above());
                        toVisit.add(neighborPos.below());
                    }
                }
            }
        }
        return connectedWires;
    }

    public static boolean isConnected(Level level, BlockPos pos) {
        // The start position is included in the result when it carries power, so this is true
        // whenever that position alone is a wire or an available node.
        if(collectConnectedWires(level, pos).isEmpty())
            return false;
        return true;
    }

    private static boolean transfersPower(Level level, Block block, BlockPos pos){
        // A power node decides by its availability even if its block is also a wire, so an
        // unavailable node breaks the chain.
        if(level.getBlockEntity(pos) instanceof PowerNode pn) {
            return pn.isAvailable();
        }
        return block instanceof WireBlock ||
               block instanceof WallWireBlock;
    }

    public static void distributePower(Level level, BlockPos startPos, int totalAmount) {
        List<BlockPos> connected = collectConnectedWires(level, startPos);
        List<PowerNode> consumers = new LinkedList<>();
        for(BlockPos pos: connected) {
            // The producer itself is in the collected list, so a node that is both producer and
            // consumer receives a share of its own output.
            if(level.getBlockEntity(pos) instanceof PowerNode node && node.isConsumer()) {
                consumers.add(node);
            }
        }
        if(consumers.isEmpty())
            return;
        // Integer division drops the remainder; e.g. 10 FE over 3 consumers gives 3 each, and 1 FE
        // is lost.
        int amountPerConsumer = (totalAmount / consumers.size());
        // With more consumers than FE, the share rounds to 0 and nothing is handed out; e.g.
        // 2 FE over 5 consumers gives none.
        if(amountPerConsumer <= 0)
            return;
        for(PowerNode consumer: consumers) {
            consumer.onPowerReceived(amountPerConsumer);
        }
    }
}

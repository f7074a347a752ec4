package com.gallalin.stoneworld.power;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * A block entity counts as a node in the wire network only while it reports itself as a producer
 * or a consumer.
 */
public interface PowerNode {
/**
 * Informiert, ob dieses Gerät in der Lage ist, Strom abzugeben (Generator).
 */
boolean isProducer();

/**
 * Informiert, ob dieses Gerät in der Lage ist, Strom zu empfangen (Verbraucher).
 */
boolean isConsumer();

/**
 * Gibt an, ob das Gerät gewissen Anforderungen erfüllt um genutzt werden zu können.
 */
boolean isExtended();

/**
 * Verfügbar ist das Gerät, wenn es Verbraucher oder Erzeuger ist.
 */
default boolean isAvailable() {
    // Available means producer, consumer or both; WireNetwork lets a node pass power through only
    // while this returns true.
    return isConsumer() || isProducer();
}

/**
 * Wird aufgerufen, wenn das Gerät (als Verbraucher) Strom zugeteilt bekommt.
 *
 * @param amount Die Menge an FE, die zugewiesen wurde.
 */
default void onPowerReceived(int amount){}

/**
 * Speist Strom in das Kabelnetzwerk ein.
 *
 * @param level Die aktuelle Level-Instanz
 * @param pos Die Position des Blocks, der den Strom einspeist
 * @param amount Die einzuspeisende Energiemenge
 */
default void producePower(Level level, BlockPos pos, int amount) {
    // Wir prüfen, ob wir ein Erzeuger sind und ob wir mit dem Netzwerk verbunden sind.
    if (isConnectedToNetwork(level, pos) && isProducer()) {
        // The network is searched a second time here, so each production call walks the whole
        // connected set twice.
        WireNetwork.distributePower(level, pos, amount);
    }
}

/**
 * Prüft, ob dieser Knoten mit einem Kabelnetzwerk verbunden ist.
 *
 * @param level Die aktuelle Level-Instanz
 * @param pos Die Position des Blocks
 * @return true, wenn verbunden, false sonst.
 */
default boolean isConnectedToNetwork(Level level, BlockPos pos) {
    // WireNetwork-Utility um die Verbindung zu prüfen.
    return WireNetwork.isConnected(level, pos);
}
}

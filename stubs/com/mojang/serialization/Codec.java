// Stand-in for Mojang's com.mojang.serialization.Codec: plain, written from the mod's calls.
package com.mojang.serialization;

public interface Codec<T> {
}

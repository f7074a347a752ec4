// Stand-in for Mojang's com.mojang.serialization.MapCodec: plain, written from the mod's calls.
package com.mojang.serialization;

public class MapCodec<T> {
}

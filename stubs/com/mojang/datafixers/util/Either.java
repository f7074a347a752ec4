// Stand-in for Mojang's com.mojang.datafixers.util.Either: plain, written from the mod's calls.
package com.mojang.datafixers.util;

public class Either<T,U> {
}

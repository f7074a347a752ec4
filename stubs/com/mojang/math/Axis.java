// Stand-in for Mojang's com.mojang.math.Axis: plain, written from the mod's calls.
package com.mojang.math;

public interface Axis {
}

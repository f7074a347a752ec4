// Stand-in for Mojang's com.mojang.brigadier.arguments.IntegerArgumentType: plain, written from the mod's calls.
package com.mojang.brigadier.arguments;

public class IntegerArgumentType {
}

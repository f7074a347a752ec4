// Stand-in for Mojang's com.mojang.brigadier.arguments.StringArgumentType: plain, written from the mod's calls.
package com.mojang.brigadier.arguments;

public class StringArgumentType {
}

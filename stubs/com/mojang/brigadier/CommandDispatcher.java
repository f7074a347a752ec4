// Stand-in for Mojang's com.mojang.brigadier.CommandDispatcher: plain, written from the mod's calls.
package com.mojang.brigadier;

public class CommandDispatcher<T> {
}

// Stand-in for Mojang's com.mojang.brigadier.arguments.ArgumentType: plain, written from the mod's calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

// Reads one argument value at the reader's cursor.
public interface ArgumentType<T> {
    T parse(StringReader reader) throws CommandSyntaxException;
}

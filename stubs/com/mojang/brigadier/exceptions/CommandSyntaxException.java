// Stand-in for Mojang's com.mojang.brigadier.exceptions.CommandSyntaxException: plain, written from the mod's calls.
package com.mojang.brigadier.exceptions;

// A command string that does not parse, or a source not allowed to run it.
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}

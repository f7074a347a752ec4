// Stand-in for Mojang's com.mojang.brigadier.StringReader: plain, written from the mod's calls.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

// A command string and a cursor into it; argument types read their value at the cursor.
public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    public void skip() {
        cursor++;
    }

    public String getRemaining() {
        return string.substring(cursor);
    }

    // Characters up to the next space (or the end).
    public String readUnquotedString() {
        // Any character but a space is taken; Brigadier stops at anything outside 0-9, A-Z, a-z,
        // _, -, . and +.
        int start = cursor;
        while (canRead() && peek() != ' ') skip();
        return string.substring(start, cursor);
    }

    // A "double quoted" string with \ escapes, or else an unquoted word.
    public String readString() throws CommandSyntaxException {
        if (!canRead() || peek() != '"') return readUnquotedString();
        int start = cursor;
        skip();
        StringBuilder result = new StringBuilder();
        while (canRead()) {
            char c = peek();
            skip();
            if (c == '\\' && canRead()) {
                result.append(peek());
                skip();
            } else if (c == '"') {
                return result.toString();
            } else {
                result.append(c);
            }
        }
        cursor = start;
        throw new CommandSyntaxException("Unclosed quoted string at " + start + ": " + string);
    }

    public int readInt() throws CommandSyntaxException {
        int start = cursor;
        String number = readUnquotedString();
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            cursor = start;
            throw new CommandSyntaxException("Invalid integer '" + number + "' at " + start + ": " + string);
        }
    }
}

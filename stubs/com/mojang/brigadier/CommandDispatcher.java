// Stand-in for Mojang's com.mojang.brigadier.CommandDispatcher: plain, written from the mod's calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Holds the registered command trees and runs a command string (without the leading '/').
public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> commands = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        commands.add(command);
    }

    /**
     * Brigadier also handles redirects, forks and result callbacks; this stub does not.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<CommandSyntaxException> errors = new ArrayList<>();
        Command<S> command = find(commands, new StringReader(input), source, arguments, errors);
        if (command == null) {
            if (!errors.isEmpty()) throw errors.get(0);
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return command.run(new CommandContext<>(source, arguments));
    }

    // Tries the nodes the source may use; a literal that matches the word is the only one tried, else each
    // argument in turn. A node must read up to a space or the end; at the end it needs a command,
    // otherwise the rest goes to its children.
    private Command<S> find(List<ArgumentBuilder<S, ?>> nodes, StringReader reader, S source,
                            Map<String, Object> arguments, List<CommandSyntaxException> errors) {
        int start = reader.getCursor();
        List<ArgumentBuilder<S, ?>> ordered = new ArrayList<>(nodes);
        ordered.sort(Comparator.comparingInt(node -> node instanceof LiteralArgumentBuilder ? 0 : 1));
        for (ArgumentBuilder<S, ?> node : ordered) {
            if (!node.getRequirement().test(source)) continue;
            reader.setCursor(start);
            Map<String, Object> nodeArguments = new HashMap<>(arguments);
            try {
                if (!node.parse(reader, nodeArguments)) continue;
            } catch (CommandSyntaxException e) {
                errors.add(e);
                continue;
            }
            Command<S> found = null;
            if (!reader.canRead()) {
                found = node.getCommand();
            } else if (reader.peek() == ' ') {
                reader.skip();
                found = find(node.getArguments(), reader, source, nodeArguments, errors);
            }
            if (found != null) {
                arguments.putAll(nodeArguments);
                return found;
            }
            if (node instanceof LiteralArgumentBuilder) break;
        }
        reader.setCursor(start);
        return null;
    }
}

// Stand-in for Forge's net.minecraftforge.eventbus.EventBus: plain, written from the mod's calls.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

// Listeners run in the order they were added; a canceled event is not passed on to later listeners.
public class EventBus implements IEventBus {
    private final List<Consumer<Event>> listeners = new ArrayList<>();
    private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<>());

    @Override
    public void register(Object target) {
        if (!registered.add(target)) return;
        boolean statics = target instanceof Class<?>;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != statics) continue;
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0]))
                throw new IllegalArgumentException("@SubscribeEvent method " + method + " must take one Event");
            Object receiver = statics ? null : target;
            listeners.add(event -> {
                if (params[0].isInstance(event)) invoke(method, receiver, event);
            });
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        listeners.add(new TypedConsumer((Consumer<Event>) consumer));
    }

    @Override
    public boolean post(Event event) {
        for (Consumer<Event> listener : List.copyOf(listeners)) {
            // Once the event is canceled, every later listener is skipped here. Forge skips only
            // listeners that do not ask to receive canceled events.
            if (event.isCanceled()) break;
            listener.accept(event);
        }
        return event.isCanceled();
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error err) throw err;
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    // A lambda or method reference keeps no readable parameter type, so the first event of each class
    // is tried on it: a ClassCastException raised by the lambda's own argument cast (not from inside
    // the listener's body) means the listener does not take that class, which is then remembered.
    private static final class TypedConsumer implements Consumer<Event> {
        private final Consumer<Event> consumer;
        private final Map<Class<?>, Boolean> takes = new HashMap<>();

        TypedConsumer(Consumer<Event> consumer) { this.consumer = consumer; }

        @Override
        public void accept(Event event) {
            Boolean known = takes.get(event.getClass());
            if (known == Boolean.FALSE) return;
            if (known == Boolean.TRUE) { consumer.accept(event); return; }
            try {
                consumer.accept(event);
            } catch (ClassCastException e) {
                StackTraceElement[] trace = e.getStackTrace();
                if (trace.length == 0 || trace[0].getClassName().equals(TypedConsumer.class.getName())
                        || trace[0].getClassName().contains("$$Lambda")) {
                    takes.put(event.getClass(), Boolean.FALSE);
                    return;
                }
                throw e;
            }
            takes.put(event.getClass(), Boolean.TRUE);
        }
    }
}

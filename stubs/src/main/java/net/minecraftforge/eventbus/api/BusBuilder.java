// Stand-in for Minecraft 1.21.1 / Forge: makes event buses.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public final class BusBuilder {
    private BusBuilder() {}

    public static IEventBus build() {
        return new IEventBus() {
            private record Listener(Class<?> type, Consumer<Event> action) {}

            private final List<Listener> listeners = new ArrayList<>();

            @Override
            @SuppressWarnings("unchecked")
            public <T extends Event> void addListener(Consumer<T> listener) {
                Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
                if (type == TypeResolver.Unknown.class) throw new IllegalArgumentException("event type unknown");
                addListener((Class<T>) type, listener);
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
                listeners.add(new Listener(type, e -> listener.accept((T) e)));
            }

            @Override
            public void register(Object target) {
                boolean statics = target instanceof Class<?>;
                Class<?> cls = statics ? (Class<?>) target : target.getClass();
                for (Method m : cls.getDeclaredMethods()) {
                    if (!m.isAnnotationPresent(SubscribeEvent.class)
                            || Modifier.isStatic(m.getModifiers()) != statics) continue;
                    m.setAccessible(true);
                    listeners.add(new Listener(m.getParameterTypes()[0], e -> {
                        try {
                            // An exception from a listener reaches the caller of post wrapped in
                            // IllegalStateException, while Forge's bus lets it through as thrown.
                            m.invoke(statics ? null : target, e);
                        } catch (ReflectiveOperationException ex) {
                            throw new IllegalStateException(ex.getCause() != null ? ex.getCause() : ex);
                        }
                    }));
                }
            }

            @Override
            public boolean post(Event event) {
                for (Listener l : List.copyOf(listeners)) {
                    // Every matching listener runs, even after one cancels the event, while Forge
                    // skips later listeners of a cancelled event unless they ask for cancelled
                    // ones.
                    if (l.type.isInstance(event)) l.action.accept(event);
                }
                return event.isCanceled();
            }
        };
    }
}

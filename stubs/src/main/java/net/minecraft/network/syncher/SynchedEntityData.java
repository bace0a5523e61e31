// Stand-in for Minecraft 1.21.1 / Forge: an entity's values that the server syncs to clients.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> COUNTS = new HashMap<>();

    private final Map<Integer, Object> values;

    private SynchedEntityData(Map<Integer, Object> values) {
        this.values = values;
    }

    /** Ids count up through the class hierarchy, as in the game. */
    public static synchronized <T> EntityDataAccessor<T> defineId(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        int id = COUNTS.getOrDefault(owner, countOf(owner.getSuperclass()));
        COUNTS.put(owner, id + 1);
        return new EntityDataAccessor<>(id, serializer);
    }

    private static int countOf(Class<?> cls) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            if (COUNTS.containsKey(c)) return COUNTS.get(c);
        }
        return 0;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> key) {
        return (T) values.get(key.id());
    }

    public <T> void set(EntityDataAccessor<T> key, T value) {
        if (!values.containsKey(key.id())) throw new IllegalArgumentException("Data value id not defined: " + key.id());
        values.put(key.id(), value);
    }

    /** A copy of every value, as the game sends them to a client copy. */
    public Map<Integer, Object> getAll() {
        return Map.copyOf(values);
    }

    public void assignValues(Map<Integer, Object> sent) {
        values.putAll(sent);
    }

    public static class Builder {
        private final Map<Integer, Object> values = new HashMap<>();

        public Builder(Entity entity) {
        }

        public <T> Builder define(EntityDataAccessor<T> key, T value) {
            values.put(key.id(), value);
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(values);
        }
    }
}

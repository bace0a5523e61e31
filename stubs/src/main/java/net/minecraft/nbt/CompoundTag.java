// Stand-in for Minecraft 1.21.1 / Forge: a saved map of named values; a missing key reads as 0, "" or empty.
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Set<String> getAllKeys() {
        return values.keySet();
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public void remove(String key) {
        values.remove(key);
    }

    public void put(String key, Tag tag) {
        values.put(key, tag);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putByte(String key, byte value) {
        values.put(key, (int) value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putIntArray(String key, int[] value) {
        values.put(key, value.clone());
    }

    public int getInt(String key) {
        return values.get(key) instanceof Integer i ? i : 0;
    }

    public byte getByte(String key) {
        return (byte) getInt(key);
    }

    public String getString(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public int[] getIntArray(String key) {
        return values.get(key) instanceof int[] a ? a.clone() : new int[0];
    }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /**
     * The type argument is ignored here, unlike the game, which returns an empty list when the
     * stored list holds elements of another tag type.
     */
    public ListTag getList(String key, int type) {
        return values.get(key) instanceof ListTag l ? l : new ListTag();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k,
                v instanceof Tag t ? t.copy() : v instanceof int[] a ? a.clone() : v));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CompoundTag other) || !values.keySet().equals(other.values.keySet())) return false;
        return values.entrySet().stream().allMatch(e -> Objects.deepEquals(e.getValue(), other.values.get(e.getKey())));
    }

    @Override
    public int hashCode() {
        return values.entrySet().stream()
                .mapToInt(e -> e.getKey().hashCode() ^ Arrays.deepHashCode(new Object[] {e.getValue()})).sum();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}

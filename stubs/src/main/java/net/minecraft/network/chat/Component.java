// Stand-in for Minecraft 1.21.1 / Forge: a piece of chat or screen text.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    static MutableComponent empty() {
        return literal("");
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, args);
    }
}

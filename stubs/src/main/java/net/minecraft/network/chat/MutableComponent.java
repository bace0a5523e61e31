// Stand-in for Minecraft 1.21.1 / Forge: text with its key or literal, arguments and style.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private ChatFormatting style;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting formatting) {
        this.style = formatting;
        return this;
    }

    /** The key of a translatable text, or null for a literal one. */
    public String getKey() {
        return args == null ? null : text;
    }

    @Override
    public String getString() {
        if (args == null) return text;
        String pattern = Language.getInstance().getOrDefault(text);
        if (args.length == 0) return pattern;
        Object[] shown = Arrays.stream(args)
                .map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray();
        return String.format(Locale.ROOT, pattern, shown);
    }

    @Override
    public String toString() {
        return getString();
    }
}

// Stand-in for Minecraft 1.21.1 / Forge: text metrics of the default font (ASCII advances).
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
    private static final String NARROW = "!',.:;i|";
    public final int lineHeight = 9;

    /**
     * Widths come from a fixed advance table, and formatting codes and bold count as plain text,
     * unlike the game's Font.
     */
    public int width(String text) {
        if (text == null) return 0;
        int width = 0;
        for (int i = 0; i < text.length(); i++) width += advance(text.charAt(i));
        return width;
    }

    public int width(FormattedText text) { return width(text.getString()); }

    private static int advance(char c) {
        if (NARROW.indexOf(c) >= 0) return 2;
        if (c == 'l' || c == '`') return 3;
        if (" \"()*I[]t{}".indexOf(c) >= 0) return 4;
        if ("<>fk".indexOf(c) >= 0) return 5;
        if (c == '@' || c == '~') return 7;
        return 6;
    }
}

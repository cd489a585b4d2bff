// Stand-in for the host: the GUI font; every glyph of the default font here is 5 px wide plus 1 px spacing.
package net.minecraft.client.gui;

public class Font {
    public static final int GLYPH_ADVANCE = 6;

    public int m_92895_(String text) {
        return text.length() * GLYPH_ADVANCE;
    }
}

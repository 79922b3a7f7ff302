// Stand-in for Minecraft's MutableComponent: a translation key with its formatting.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    public final String key;
    public ChatFormatting style;

    MutableComponent(String key) { this.key = key; }

    public MutableComponent m_130940_(ChatFormatting format) {
        style = format;
        return this;
    }
}

// Stand-in for Minecraft's Item, numbered in registration order for saved stacks.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Item {
    static final List<Item> REGISTRY = new ArrayList<>();

    /**
     * Self-registers on construction here; Minecraft registers items under names.
     */
    public Item() { REGISTRY.add(this); }
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}
}

// Stand-in for Minecraft's ItemStack: an item and its tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null);
    private final Item item;
    private CompoundTag tag;

    public ItemStack(Item item) { this.item = item; }
    public boolean m_41619_() { return item == null; }
    public boolean m_150930_(Item other) { return item == other; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41666_(Level level, Entity entity, int slot, boolean selected) {
        item.m_6883_(this, level, entity, slot, selected);
    }

    public CompoundTag m_41739_(CompoundTag out) {
        // Writes a registry index and no count; Minecraft writes the item's name and a Count.
        out.m_128405_("id", Item.REGISTRY.indexOf(item));
        if (tag != null) out.m_128365_("tag", tag);
        return out;
    }

    public static ItemStack m_41712_(CompoundTag in) {
        ItemStack stack = new ItemStack(Item.REGISTRY.get(in.m_128451_("id")));
        if (in.m_128441_("tag")) stack.tag = in.m_128469_("tag");
        return stack;
    }
}

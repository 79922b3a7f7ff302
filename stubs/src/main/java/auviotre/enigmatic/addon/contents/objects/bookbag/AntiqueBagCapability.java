// Stand-in for the addon's antique bag capability: a player's bag of slots, saved to a tag.
package auviotre.enigmatic.addon.contents.objects.bookbag;

import auviotre.enigmatic.addon.registries.EnigmaticAddonItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemStackHandler;

public class AntiqueBagCapability {
    public static final Capability<IAntiqueBagHandler> INVENTORY = new Capability<>();

    public static class Wrapper implements IAntiqueBagHandler {
        IItemHandlerModifiable inventory = new ItemStackHandler(9);
        LivingEntity owner;

        public Wrapper(LivingEntity owner) { this.owner = owner; }
        public IItemHandlerModifiable getInventory() { return inventory; }
        public void tickFlowers() {}

        public boolean hasFlower() {
            for (int i = 0; i < inventory.getSlots(); i++) {
                if (inventory.getStackInSlot(i).m_150930_(EnigmaticAddonItems.ARTIFICIAL_FLOWER)) return true;
            }
            return false;
        }

        public CompoundTag writeTag() {
            CompoundTag tag = new CompoundTag();
            for (int i = 0; i < inventory.getSlots(); i++) {
                ItemStack stack = inventory.getStackInSlot(i);
                if (!stack.m_41619_()) tag.m_128365_(String.valueOf(i), stack.m_41739_(new CompoundTag()));
            }
            return tag;
        }

        public void readTag(CompoundTag items) {
            for (int i = 0; i < inventory.getSlots(); i++) {
                String slot = String.valueOf(i);
                inventory.setStackInSlot(i, items.m_128441_(slot) ? ItemStack.m_41712_(items.m_128469_(slot)) : ItemStack.f_41583_);
            }
        }
    }
}

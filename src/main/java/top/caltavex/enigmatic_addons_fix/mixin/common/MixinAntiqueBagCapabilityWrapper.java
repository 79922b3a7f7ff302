/*
 * Replaces AntiqueBagCapability.Wrapper.tickFlowers so that flowers held in the bag are ticked
 * with explicit slot data, using the shadowed inventory and owner of the wrapper instance.
 */
package top.caltavex.enigmatic_addons_fix.mixin.common;

import auviotre.enigmatic.addon.contents.objects.bookbag.AntiqueBagCapability;
import auviotre.enigmatic.addon.registries.EnigmaticAddonItems;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = AntiqueBagCapability.Wrapper.class, remap = false)
public abstract class MixinAntiqueBagCapabilityWrapper {
    @Shadow
    IItemHandlerModifiable inventory;
    @Shadow
    LivingEntity owner;

    /**
     * Ticks every artificial flower in the bag, marking it as bag-held with its slot index.
     */
    @Overwrite
    public void tickFlowers() {
        for (int i = 0; i < inventory.getSlots(); i++) {
            ItemStack stack = inventory.getStackInSlot(i);
            // Stacks that are not ARTIFICIAL_FLOWER are left untouched. Both keys are written
            // before m_41666_ is called; a flower in slot 2 gets FlowerEnable false and
            // FlowerBagEnable 2, and is passed slot 2.
            if (stack.m_150930_(EnigmaticAddonItems.ARTIFICIAL_FLOWER)) {
                stack.m_41784_().m_128379_("FlowerEnable", false);
                stack.m_41784_().m_128405_("FlowerBagEnable", i);
                stack.m_41666_(owner.m_9236_(), owner, i, false);
            }
        }
    }
}

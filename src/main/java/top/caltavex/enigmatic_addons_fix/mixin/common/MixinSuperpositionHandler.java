/*
 * Changes the result of SuperpositionHandler.getCurioStack after it returns. A null result is
 * turned into the shared empty stack only when the requested curio is FORGER_CRYSTAL or
 * BLESS_RING. Non-null results and null results for other items pass through unchanged.
 */
package top.caltavex.enigmatic_addons_fix.mixin.common;

import auviotre.enigmatic.addon.registries.EnigmaticAddonItems;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = SuperpositionHandler.class, remap = false)
public abstract class MixinSuperpositionHandler {

    // Returns an empty stack instead of null for these curios.
    @Inject(method = "getCurioStack", at = @At("RETURN"), cancellable = true)
    private static void eaf$fixNullCurioStack(
            LivingEntity entity, Item curio, CallbackInfoReturnable<ItemStack> cir) {
        // A real stack is never replaced.
        if (cir.getReturnValue() != null) {
            return;
        }
        // Compared by identity against the two registered item instances.
        if (curio == EnigmaticAddonItems.FORGER_CRYSTAL
                || curio == EnigmaticAddonItems.BLESS_RING) {
            cir.setReturnValue(ItemStack.f_41583_);
        }
    }
}

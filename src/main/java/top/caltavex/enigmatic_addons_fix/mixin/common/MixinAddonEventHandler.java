/*
 * Moves the mining restrictions for the Adventure Charm and Despair Insignia out of
 * AddonEventHandler.miningStuff and into configurable modes, and adds two config switches for the
 * cursed XP scroll. The hasCurio redirect hides both items from miningStuff's own checks. The tail
 * injection then re-checks them and cancels the BreakSpeed event according to EAFConfig.
 */
package top.caltavex.enigmatic_addons_fix.mixin.common;

import auviotre.enigmatic.addon.handlers.AddonEventHandler;
import auviotre.enigmatic.addon.registries.EnigmaticAddonItems;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import top.caltavex.enigmatic_addons_fix.init.EAFConfig;

@Mixin(value = AddonEventHandler.class, remap = false)
public abstract class MixinAddonEventHandler {

    /**
     * Applies to every hasCurio call inside miningStuff: only the two restricted items are forced
     * to false, and every other item is checked normally.
     */
    @Redirect(method = "miningStuff", at = @At(value = "INVOKE", target = "Lcom/aizistral/enigmaticlegacy/handlers/SuperpositionHandler;hasCurio(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/item/Item;)Z"))
    private boolean enigmaticAddonsFix$redirectMiningHasCurio(LivingEntity entity, Item item) {
        if (item == EnigmaticAddonItems.ADVENTURE_CHARM || item == EnigmaticAddonItems.DESPAIR_INSIGNIA) {
            return false;
        }
        return SuperpositionHandler.hasCurio(entity, item);
    }

    @Inject(method = "miningStuff", at = @At("TAIL"))
    private void enigmaticAddonsFix$applyConfiguredMiningRestrictions(PlayerEvent.BreakSpeed event, CallbackInfo ci) {
        Player player = event.getEntity();
        if (player == null) {
            return;
        }

        // The insignia is checked first, and the method returns once it cancels, since a second
        // cancel would change nothing. Example: with the insignia on NEVER_ALLOW and the charm on
        // ALWAYS_ALLOW, mining is cancelled here whatever the charm allows.
        if (SuperpositionHandler.hasCurio(player, EnigmaticAddonItems.DESPAIR_INSIGNIA)) {
            EAFConfig.MiningRestrictionMode mode = EAFConfig.despairInsigniaMiningMode.getValue();
            if (enigmaticAddonsFix$shouldCancelMining(player, mode)) {
                event.setCanceled(true);
                return;
            }
        }

        if (SuperpositionHandler.hasCurio(player, EnigmaticAddonItems.ADVENTURE_CHARM)) {
            EAFConfig.MiningRestrictionMode mode = EAFConfig.adventureCharmMiningMode.getValue();
            if (enigmaticAddonsFix$shouldCancelMining(player, mode)) {
                event.setCanceled(true);
            }
        }
    }

    @Unique
    private static boolean enigmaticAddonsFix$shouldCancelMining(Player player, EAFConfig.MiningRestrictionMode mode) {
        // CROUCH_ALLOW cancels unless player.m_6047_() returns true; the switch covers all three
        // modes.
        return switch (mode) {
            case ALWAYS_ALLOW -> false;
            case CROUCH_ALLOW -> !player.m_6047_();
            case NEVER_ALLOW -> true;
        };
    }

    /**
     * When DisableCursedScrollLossXPOnDeath is on, onConfirmedDeath sees no cursed XP scroll
     * equipped; every other hasCurio query there is unchanged.
     */
    @Redirect(method = "onConfirmedDeath", at = @At(value = "INVOKE", target = "Lcom/aizistral/enigmaticlegacy/handlers/SuperpositionHandler;hasCurio(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/item/Item;)Z"))
    private boolean enigmaticAddonsFix$redirectHasCurioOnDeath(LivingEntity entity, Item item) {
        if (item == EnigmaticAddonItems.CURSED_XP_SCROLL && EAFConfig.disableCursedScrollLossXPOnDeath.getValue()) {
            return false;
        }
        return SuperpositionHandler.hasCurio(entity, item);
    }

    @Inject(method = "onXPOrb", at = @At("HEAD"), cancellable = true)
    private void enigmaticAddonsFix$onXPOrb(PlayerXpEvent.PickupXp event, CallbackInfo ci) {
        // Cancelling at HEAD skips the whole original onXPOrb body, not just its scroll handling,
        // whenever this switch is on.
        if (EAFConfig.disableCursedScrollReduceOrbXP.getValue()) {
            ci.cancel();
        }
    }
}

/*
 * Sends S2CPlayerConsumeStatusMessage.sync to the consuming player at the tail of
 * IchorBottle.onConsumed, after all of the original consumption logic has run.
 */
package top.caltavex.enigmatic_addons_fix.mixin.common;

import com.aizistral.enigmaticlegacy.items.IchorBottle;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import top.caltavex.enigmatic_addons_fix.network.S2CPlayerConsumeStatusMessage;

@Mixin(value = IchorBottle.class, remap = false)
public abstract class MixinIchorBottle {

    @Inject(method = "onConsumed", at = @At("TAIL"))
    private void eaf$onConsumed(Level worldIn, Player player, ItemStack potion, CallbackInfo ci) {
        // Only server-side players are synced; a call with a non-server player adds nothing.
        if (player instanceof ServerPlayer serverPlayer) {
            S2CPlayerConsumeStatusMessage.sync(serverPlayer);
        }
    }
}

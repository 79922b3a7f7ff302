/*
 * After VoidTome.use finishes, this sends S2CPlayerConsumeStatusMessage to the player who used the
 * tome. Players that are not ServerPlayer instances are skipped, so no message is sent from that
 * side.
 */
package top.caltavex.enigmatic_addons_fix.mixin.common;

import auviotre.enigmatic.addon.contents.items.VoidTome;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import top.caltavex.enigmatic_addons_fix.network.S2CPlayerConsumeStatusMessage;

@Mixin (VoidTome.class)
public abstract class MixinVoidTome {

 // TAIL places the call before the method's final return only, so any path that returns earlier
 // sends nothing.
 @Inject(
         method = "use",
         at = @At("TAIL")
 )
 private void eaf$onUse (Level world, Player player, InteractionHand hand,
                 CallbackInfoReturnable<InteractionResultHolder<ItemStack>> cir) {
    if (player instanceof ServerPlayer serverPlayer) {
        S2CPlayerConsumeStatusMessage.sync(serverPlayer);
    }
 }

}

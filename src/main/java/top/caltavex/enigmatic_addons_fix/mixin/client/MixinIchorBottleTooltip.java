/*
 * Adds a gray tooltip line to the Ichor Bottle when the player read from
 * Minecraft.m_91087_().f_91074_ carries the ConsumedIchorBottle persistent tag. The injection sits
 * at the tail of appendHoverText, so this line comes after every line the original method adds. On
 * the server, MixinIchorBottle sends S2CPlayerConsumeStatusMessage.sync after consumption.
 */
package top.caltavex.enigmatic_addons_fix.mixin.client;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;
import com.aizistral.enigmaticlegacy.items.IchorBottle;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(IchorBottle.class)
public abstract class MixinIchorBottleTooltip {

    @Inject(method = "appendHoverText", at = @At("TAIL"))
    private void eaf$appendHoverText(ItemStack stack, @Nullable Level worldIn, List<Component> list, TooltipFlag flagIn, CallbackInfo ci) {
        Player player = Minecraft.m_91087_().f_91074_;
        // The null check comes first, so no line is added and hasPersistentTag is not called when
        // there is no player value.
        if (player != null && SuperpositionHandler.hasPersistentTag(player, "ConsumedIchorBottle")) {
            list.add(Component.m_237115_("tooltip.enigmatic_addons_fix.ichor_bottle_consumed").m_130940_(ChatFormatting.GRAY));
        }
    }
}

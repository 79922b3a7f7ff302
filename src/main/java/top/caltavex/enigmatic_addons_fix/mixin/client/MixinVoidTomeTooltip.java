/*
 * Appends a gray tooltip line to VoidTome, after its own appendHoverText lines, when the player
 * read from Minecraft.m_91087_().f_91074_ carries the UsedVoidTome persistent tag.
 */
package top.caltavex.enigmatic_addons_fix.mixin.client;

import auviotre.enigmatic.addon.contents.items.VoidTome;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;

import java.util.List;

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

@Mixin(VoidTome.class)
public abstract class MixinVoidTomeTooltip {

    @Inject(method = "appendHoverText", at = @At("TAIL"))
    private void eaf$appendHoverText(ItemStack stack, Level worldIn, List<Component> list, TooltipFlag flagIn, CallbackInfo ci) {
        Player player = Minecraft.m_91087_().f_91074_;
        // hasPersistentTag is only reached for a non-null player; with none, the tooltip is left
        // exactly as the original method built it.
        if (player != null && SuperpositionHandler.hasPersistentTag(player, "UsedVoidTome")) {
            list.add(Component.m_237115_("tooltip.enigmatic_addons_fix.void_tome_used").m_130940_(ChatFormatting.GRAY));
        }
    }
}

/*
 * Applies to both AbstractVillager and ClientSideMerchant, so the conditional use count below
 * governs notifyTrade in each of them.
 */
package top.caltavex.enigmatic_addons_fix.mixin.common;

import auviotre.enigmatic.addon.registries.EnigmaticAddonItems;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;

import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.ClientSideMerchant;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin({AbstractVillager.class, ClientSideMerchant.class})
public class MixinMerchant {

    /**
     * Skipping the use increment of a trade keeps offers from losing uses while the trading
     * player wears AVARICE_RING.
     */
    @Redirect(method = "notifyTrade", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/trading/MerchantOffer;increaseUses()V"))
    public void increaseUses(MerchantOffer offer) {
        // The cast holds because both targets implement Merchant. When there is no trading player,
        // the use is counted as usual.
        Player player = ((Merchant) this).m_7962_();
        if (player == null || !SuperpositionHandler.hasCurio(player, EnigmaticAddonItems.AVARICE_RING)) {
            // Calling the redirected method itself keeps the normal single increment per trade.
            offer.m_45374_();
        }
    }
}

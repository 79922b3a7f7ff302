// Stand-in for Minecraft's AbstractVillager.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;

public class AbstractVillager implements Merchant {
    public Player tradingPlayer;

    public Player m_7962_() { return tradingPlayer; }
    /**
     * This only counts the use, unlike Minecraft's villager, which also rewards trade experience.
     */
    public void m_6996_(MerchantOffer offer) { offer.m_45374_(); }
}

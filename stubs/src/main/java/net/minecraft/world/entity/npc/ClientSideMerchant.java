// Stand-in for Minecraft's ClientSideMerchant.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;

public class ClientSideMerchant implements Merchant {
    private final Player source;

    public ClientSideMerchant(Player source) { this.source = source; }
    public Player m_7962_() { return source; }
    public void m_6996_(MerchantOffer offer) { offer.m_45374_(); }
}

// Stand-in for Minecraft's MerchantOffer.
package net.minecraft.world.item.trading;

public class MerchantOffer {
    public int uses;

    public void m_45374_() { uses++; }
}

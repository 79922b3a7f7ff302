// Stand-in for the target mod's IchorBottle: drinking it on the server marks the player.
package com.aizistral.enigmaticlegacy.items;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class IchorBottle extends Item {
    public void onConsumed(Level worldIn, Player player, ItemStack potion) {
        if (!worldIn.m_5776_()) SuperpositionHandler.setPersistentBoolean(player, "ConsumedIchorBottle", true);
    }

    @Override
    public void m_7373_(ItemStack stack, Level worldIn, List<Component> list, TooltipFlag flagIn) {
        list.add(Component.m_237115_("tooltip.enigmaticlegacy.ichorBottle1"));
    }
}

// Stand-in for the target mod's SuperpositionHandler.
package com.aizistral.enigmaticlegacy.handlers;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class SuperpositionHandler {
    public static boolean hasCurio(LivingEntity entity, Item curio) {
        return entity.curios.stream().anyMatch(stack -> stack.m_150930_(curio));
    }

    public static ItemStack getCurioStack(LivingEntity entity, Item curio) {
        return entity.curios.stream().filter(stack -> stack.m_150930_(curio)).findFirst().orElse(null);
    }

    public static boolean hasPersistentTag(Player player, String tag) {
        return player.getPersistentData().m_128441_(tag);
    }

    public static void setPersistentBoolean(Player player, String tag, boolean value) {
        player.getPersistentData().m_128379_(tag, value);
    }

    public static void removePersistentTag(Player player, String tag) { player.getPersistentData().m_128473_(tag); }
}

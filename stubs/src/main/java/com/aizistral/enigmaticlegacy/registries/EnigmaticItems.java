// Stand-in for the target mod's item registry.
package com.aizistral.enigmaticlegacy.registries;

import net.minecraft.world.item.Item;

public class EnigmaticItems {
    public static final Item FABULOUS_SCROLL = new Item();
    public static final Item HEAVEN_SCROLL = new Item();
}

// Stand-in for the addon's item registry.
package auviotre.enigmatic.addon.registries;

import auviotre.enigmatic.addon.contents.items.ArtificialFlower;

import net.minecraft.world.item.Item;

public class EnigmaticAddonItems {
    public static final Item ANTIQUE_BAG = new Item();
    public static final Item ARTIFICIAL_FLOWER = new ArtificialFlower();
    public static final Item AVARICE_RING = new Item();
    public static final Item ADVENTURE_CHARM = new Item();
    public static final Item DESPAIR_INSIGNIA = new Item();
    public static final Item CURSED_XP_SCROLL = new Item();
    public static final Item FORGER_CRYSTAL = new Item();
    public static final Item BLESS_RING = new Item();
}

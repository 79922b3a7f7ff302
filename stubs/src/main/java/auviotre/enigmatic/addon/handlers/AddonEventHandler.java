// Stand-in for the addon's AddonEventHandler.
package auviotre.enigmatic.addon.handlers;

import auviotre.enigmatic.addon.registries.EnigmaticAddonItems;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;

public class AddonEventHandler {
    public void miningStuff(PlayerEvent.BreakSpeed event) {
        Player player = event.getEntity();
        if (SuperpositionHandler.hasCurio(player, EnigmaticAddonItems.DESPAIR_INSIGNIA)
                || SuperpositionHandler.hasCurio(player, EnigmaticAddonItems.ADVENTURE_CHARM)) {
            event.setCanceled(true);
        }
    }

    public void onConfirmedDeath(PlayerEvent event) {
        Player player = event.getEntity();
        if (SuperpositionHandler.hasCurio(player, EnigmaticAddonItems.CURSED_XP_SCROLL)) {
            SuperpositionHandler.getCurioStack(player, EnigmaticAddonItems.CURSED_XP_SCROLL).m_41784_().m_128405_("XPStored", 0);
        }
    }

    public void onXPOrb(PlayerXpEvent.PickupXp event) {
        if (SuperpositionHandler.hasCurio(event.getEntity(), EnigmaticAddonItems.CURSED_XP_SCROLL)) {
            event.getOrb().f_20770_ /= 2;
        }
    }
}

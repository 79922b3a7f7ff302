// Stand-in for the addon's SuperAddonHandler: each player's antique bag.
package auviotre.enigmatic.addon.handlers;

import auviotre.enigmatic.addon.contents.objects.bookbag.AntiqueBagCapability;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class SuperAddonHandler {
    private static final Map<Player, AntiqueBagCapability.Wrapper> BAGS = new WeakHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> getCapability(Player player, Capability<T> capability) {
        return capability == AntiqueBagCapability.INVENTORY
                ? LazyOptional.of((T) BAGS.computeIfAbsent(player, AntiqueBagCapability.Wrapper::new))
                : LazyOptional.empty();
    }
}

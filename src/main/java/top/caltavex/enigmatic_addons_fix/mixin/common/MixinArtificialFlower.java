/*
 * Replaces ArtificialFlower's server tick handler, which counts down the timed attribute modifier
 * sets kept per player in PLAYER_ATTRIBUTE_MAP. At the end of each server tick, every player entry
 * is resolved to its current instance and its modifier sets are refreshed or removed. An entry is
 * dropped once nothing is left or the resolved instance fails the m_213877_/m_9232_ check. Removal
 * goes through iterators so the maps can shrink while they are walked.
 */
package top.caltavex.enigmatic_addons_fix.mixin.common;

import auviotre.enigmatic.addon.contents.items.ArtificialFlower;

import com.google.common.collect.ImmutableMultimap;

import java.util.Iterator;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Unique;

@Mixin(value = ArtificialFlower.class, remap = false)
public abstract class MixinArtificialFlower {

    @SubscribeEvent
    @Overwrite
    public void onTick(TickEvent.ServerTickEvent event) {
        // Only the END phase runs, so each server tick counts down once; an empty map skips the
        // iteration entirely.
        if (event.phase == TickEvent.Phase.END && !ArtificialFlower.PLAYER_ATTRIBUTE_MAP.isEmpty()) {
            Iterator<Map.Entry<ServerPlayer, Map<ImmutableMultimap<Attribute, AttributeModifier>, Integer>>> iterator = ArtificialFlower.PLAYER_ATTRIBUTE_MAP.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<ServerPlayer, Map<ImmutableMultimap<Attribute, AttributeModifier>, Integer>> entry = iterator.next();
                ServerPlayer cachedPlayer = entry.getKey();
                Map<ImmutableMultimap<Attribute, AttributeModifier>, Integer> attributeTickMap = entry.getValue();

                // A null or empty inner map is removed before any player lookup is made.
                if (attributeTickMap == null || attributeTickMap.isEmpty()) {
                    iterator.remove();
                    continue;
                }

                ServerPlayer activePlayer = eaf$resolveActivePlayer(cachedPlayer);
                // The entry is dropped when m_213877_() or m_9232_() is true, without m_22161_
                // being called on its modifier sets.
                if (activePlayer.m_213877_() || activePlayer.m_9232_()) {
                    iterator.remove();
                    continue;
                }

                eaf$processPlayerAttributes(activePlayer, attributeTickMap);
                // Drops the player entry once its last modifier set has expired.
                if (attributeTickMap.isEmpty()) {
                    iterator.remove();
                }
            }
        }
    }

    // Looks up the player's current online instance by UUID, falling back to the cached one.
    @Unique
    private static ServerPlayer eaf$resolveActivePlayer(ServerPlayer player) {
        // With m_20194_() null there is no lookup to make, so the cached instance is returned as
        // is.
        if (player.m_20194_() == null) {
            return player;
        }
        ServerPlayer onlinePlayer = player.m_20194_().m_6846_().m_11259_(player.m_20148_());
        return onlinePlayer != null ? onlinePlayer : player;
    }

    @Unique
    private static void eaf$processPlayerAttributes(ServerPlayer player, Map<ImmutableMultimap<Attribute, AttributeModifier>, Integer> attributeTickMap) {
        Iterator<Map.Entry<ImmutableMultimap<Attribute, AttributeModifier>, Integer>> subIterator = attributeTickMap.entrySet().iterator();
        while (subIterator.hasNext()) {
            Map.Entry<ImmutableMultimap<Attribute, AttributeModifier>, Integer> attributeEntry = subIterator.next();
            ImmutableMultimap<Attribute, AttributeModifier> attributeMap = attributeEntry.getKey();
            int tick = attributeEntry.getValue();

            // A set stored at 3 becomes 2, then 1, and on the third processed tick is removed via
            // m_22161_; values of 1 or less, including 0 and negatives, are removed at once. While
            // a set counts down, m_22178_ is called again only when eaf$hasAllModifiers reports a
            // modifier missing.
            if (tick <= 1) {
                player.m_21204_().m_22161_(attributeMap);
                subIterator.remove();
            } else {
                if (!eaf$hasAllModifiers(player, attributeMap)) {
                    player.m_21204_().m_22178_(attributeMap);
                }
                attributeEntry.setValue(tick - 1);
            }
        }
    }

    @Unique
    private static boolean eaf$hasAllModifiers(ServerPlayer player, ImmutableMultimap<Attribute, AttributeModifier> attributeMap) {
        // Matches each entry by attribute and by the modifier's m_22209_() and stops at the first
        // miss; an empty multimap counts as fully present.
        for (Map.Entry<Attribute, AttributeModifier> entry : attributeMap.entries()) {
            if (!player.m_21204_().m_22154_(entry.getKey(), entry.getValue().m_22209_())) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Applies server-sent state to the player on the client, after the message handlers have queued
 * each call onto the client's work queue. One method loads a bag tag into the player's antique bag
 * capability. The other mirrors two persistent flags, setting or removing each key.
 */
package top.caltavex.enigmatic_addons_fix.network;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

import top.caltavex.enigmatic_addons_fix.helper.AntiqueBagHelper;

public final class ClientPacketHandler {
    public static void handleAntiqueBagSync(S2CAntiqueBagSyncMessage msg) {
        Player player = Minecraft.m_91087_().f_91074_;
        // With no player present, the message is dropped rather than retried, so the state stays
        // stale until the next sync.
        if (player == null) return;

        CompoundTag itemsCompoundTag = msg.items();
        if (itemsCompoundTag == null) return;

        // If the player has no antique bag capability, ifPresent skips the call and the tag is
        // ignored.
        AntiqueBagHelper.getCapability(player).ifPresent(handler -> handler.readTag(itemsCompoundTag));
    }

    public static void handlePlayerConsumeStatusSync(S2CPlayerConsumeStatusMessage msg) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        // A false flag removes the key instead of writing false, so the client's key presence
        // matches what sync tested on the server.
        if (msg.consumedIchorBottle()) {
            SuperpositionHandler.setPersistentBoolean(player, "ConsumedIchorBottle", true);
        } else {
            SuperpositionHandler.removePersistentTag(player, "ConsumedIchorBottle");
        }

        if (msg.usedVoidTome()) {
            SuperpositionHandler.setPersistentBoolean(player, "UsedVoidTome", true);
        } else {
            SuperpositionHandler.removePersistentTag(player, "UsedVoidTome");
        }
    }
}

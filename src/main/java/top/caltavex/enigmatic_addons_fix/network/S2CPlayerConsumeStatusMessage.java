/*
 * Mirrors two persistent player flags, ConsumedIchorBottle and UsedVoidTome, from the server to
 * one client. sync checks whether each key exists on the server player and sends both as booleans.
 * decode must read them in the order encode wrote them. handle queues ClientPacketHandler, which
 * sets or removes the matching keys on the client player.
 */
package top.caltavex.enigmatic_addons_fix.network;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import org.jetbrains.annotations.Nullable;

import top.caltavex.enigmatic_addons_fix.init.EAFNetwork;

public record S2CPlayerConsumeStatusMessage(boolean consumedIchorBottle, boolean usedVoidTome) {
    public static void encode(S2CPlayerConsumeStatusMessage msg, FriendlyByteBuf buffer) {
        // Wire order is the ichor flag first, then the void tome flag; changing it on one side
        // only would swap the flags on the client.
        buffer.writeBoolean(msg.consumedIchorBottle);
        buffer.writeBoolean(msg.usedVoidTome);
    }

    public static S2CPlayerConsumeStatusMessage decode(FriendlyByteBuf buffer) {
        // Arguments are evaluated left to right, so the first readBoolean fills
        // consumedIchorBottle, matching encode.
        return new S2CPlayerConsumeStatusMessage(buffer.readBoolean(), buffer.readBoolean());
    }

    public static void sync(@Nullable ServerPlayer player) {
        if (player == null) return;

        // Each flag is only whether the key exists; for example, a player with just UsedVoidTome
        // set sends (false, true).
        boolean consumedIchor = SuperpositionHandler.hasPersistentTag(player, "ConsumedIchorBottle");
        boolean usedVoidTome = SuperpositionHandler.hasPersistentTag(player, "UsedVoidTome");

        EAFNetwork.NETWORK_HANDLER.sendToPlayer(
                new S2CPlayerConsumeStatusMessage(consumedIchor, usedVoidTome),
                player
        );
    }

    public static void handle(S2CPlayerConsumeStatusMessage msg, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Work is deferred like the bag sync, and the packet is marked handled right away.
        context.enqueueWork(() -> ClientPacketHandler.handlePlayerConsumeStatusSync(msg));
        context.setPacketHandled(true);
    }
}

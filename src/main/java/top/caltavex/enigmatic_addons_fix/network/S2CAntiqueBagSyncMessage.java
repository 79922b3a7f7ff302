/*
 * Carries one player's antique bag tag from the server to that player's client. sync reads the tag
 * on the server and sends it. encode and decode move it through the buffer. handle defers applying
 * it to ClientPacketHandler and marks the packet handled.
 */
package top.caltavex.enigmatic_addons_fix.network;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import org.jetbrains.annotations.Nullable;

import top.caltavex.enigmatic_addons_fix.helper.AntiqueBagHelper;
import top.caltavex.enigmatic_addons_fix.init.EAFNetwork;

public record S2CAntiqueBagSyncMessage(CompoundTag items) {
    public static void encode(S2CAntiqueBagSyncMessage msg, FriendlyByteBuf buffer) {
        buffer.m_130079_(msg.items);
    }

    public static S2CAntiqueBagSyncMessage decode(FriendlyByteBuf buffer) {
        CompoundTag items = buffer.m_130260_();
        // A null tag from the buffer becomes an empty tag, so the client applies an empty bag
        // rather than hitting its null check.
        return new S2CAntiqueBagSyncMessage(items != null ? items : new CompoundTag());
    }

    public static void sync(@Nullable ServerPlayer player) {
        if (player == null) return;
        CompoundTag nbt = AntiqueBagHelper.getAntiqueBagTag(player);
        // When the helper yields no tag, nothing is sent and the client keeps its previous bag
        // contents.
        if (nbt == null) return;
        EAFNetwork.NETWORK_HANDLER.sendToPlayer(new S2CAntiqueBagSyncMessage(nbt), player);
    }

    public static void handle(S2CAntiqueBagSyncMessage msg, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // Applying the tag is queued instead of run here, so the handler changes player state on
        // the client's work queue.
        context.enqueueWork(() -> ClientPacketHandler.handleAntiqueBagSync(msg));
        context.setPacketHandled(true);
    }
}

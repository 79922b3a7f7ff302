/*
 * Wraps one SimpleChannel in the single static NETWORK_HANDLER. register binds both message
 * classes to it with their encode, decode and handle methods, and sendToPlayer then routes a
 * message to one player's connection. register therefore has to run before any send, and the mod
 * constructor calls it at start.
 */
package top.caltavex.enigmatic_addons_fix.init;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import top.caltavex.enigmatic_addons_fix.EnigmaticAddonsFix;
import top.caltavex.enigmatic_addons_fix.network.S2CAntiqueBagSyncMessage;
import top.caltavex.enigmatic_addons_fix.network.S2CPlayerConsumeStatusMessage;

/**
 * The mod's channel. Both messages go from the server to one player's client.
 */
public class EAFNetwork {
    private static final String PROTOCOL_VERSION = "1";
    public static final EAFNetwork NETWORK_HANDLER = new EAFNetwork();

    /**
     * Only the exact string 1 is accepted from either side, so changing the version makes installs
     * that disagree on it reject the channel.
     */
    private final SimpleChannel channel = NetworkRegistry.newSimpleChannel(EnigmaticAddonsFix.parse("main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public static void register() {
        // Ids 0 and 1 must stay distinct and must match on both ends.
        NETWORK_HANDLER.channel.registerMessage(0, S2CAntiqueBagSyncMessage.class, S2CAntiqueBagSyncMessage::encode,
                S2CAntiqueBagSyncMessage::decode, S2CAntiqueBagSyncMessage::handle);
        NETWORK_HANDLER.channel.registerMessage(1, S2CPlayerConsumeStatusMessage.class, S2CPlayerConsumeStatusMessage::encode,
                S2CPlayerConsumeStatusMessage::decode, S2CPlayerConsumeStatusMessage::handle);
    }

    public <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        channel.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}

/*
 * Helpers shared by the tests. Options are changed by rewriting lines of the config file under
 * config in the working directory.
 */
package top.caltavex.enigmatic_addons_fix;

import auviotre.enigmatic.addon.contents.objects.bookbag.AntiqueBagCapability;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import top.caltavex.enigmatic_addons_fix.helper.AntiqueBagHelper;
import top.caltavex.enigmatic_addons_fix.init.EAFConfig;

/**
 * Starts the mod once, joins players to a server, opens their bag and sets options as a user does.
 */
final class TestHost {
    static final Path CONFIG = Path.of("config", "enigmaticaddonsfix-common.omniconf");

    static void start() {
        // A null COMMON_CONFIG means no start has happened yet, so the config loads and the
        // messages register once, however many tests call this.
        if (EAFConfig.COMMON_CONFIG == null) new EnigmaticAddonsFix();
    }

    static ServerPlayer joinServer() {
        // Each call makes a new server and level, so players from separate calls share neither.
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(new ServerLevel(server));
        server.m_6846_().players.add(player);
        return player;
    }

    static AntiqueBagCapability.Wrapper bag(Player owner) {
        return (AntiqueBagCapability.Wrapper) AntiqueBagHelper.getCapability(owner).resolve().orElseThrow();
    }

    static void edit(String key, Object value) throws IOException {
        // The key acts as a regex and .* stops at the line end, so only that line's value is
        // replaced, written as the value's string form.
        Files.writeString(CONFIG, Files.readString(CONFIG).replaceAll(key + "=.*", key + "=" + value));
    }

    static void setOption(String key, Object value) throws IOException {
        edit(key, value);
        EAFConfig.reload();
    }
}

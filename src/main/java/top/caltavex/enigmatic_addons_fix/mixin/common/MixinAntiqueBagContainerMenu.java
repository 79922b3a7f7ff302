/*
 * Adds an override of m_6877_ to AntiqueBagContainerMenu that sends S2CAntiqueBagSyncMessage.sync
 * for the player after the inherited behaviour runs. Extending AbstractContainerMenu with a
 * matching constructor lets the override call super.
 */
package top.caltavex.enigmatic_addons_fix.mixin.common;

import auviotre.enigmatic.addon.contents.gui.AntiqueBagContainerMenu;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;

import top.caltavex.enigmatic_addons_fix.network.S2CAntiqueBagSyncMessage;

@Mixin(AntiqueBagContainerMenu.class)
public abstract class MixinAntiqueBagContainerMenu extends AbstractContainerMenu {

    protected MixinAntiqueBagContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        super(menuType, containerId);
    }

    @Override
    public void m_6877_(@NotNull Player player) {
        super.m_6877_(player);
        // Only a ServerPlayer triggers the sync; on the client side this override does only what
        // the superclass does.
        if (player instanceof ServerPlayer serverPlayer) {
            S2CAntiqueBagSyncMessage.sync(serverPlayer);
        }
    }
}

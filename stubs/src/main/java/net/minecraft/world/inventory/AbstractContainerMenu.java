// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;

public abstract class AbstractContainerMenu {
    /**
     * Both arguments are ignored here, unlike Minecraft's menu, which keeps its type and id.
     */
    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {}
    public void m_6877_(Player player) {}
}

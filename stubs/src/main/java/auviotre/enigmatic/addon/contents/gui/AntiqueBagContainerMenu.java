// Stand-in for the addon's AntiqueBagContainerMenu.
package auviotre.enigmatic.addon.contents.gui;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class AntiqueBagContainerMenu extends AbstractContainerMenu {
    public AntiqueBagContainerMenu(int containerId) { super(null, containerId); }
}

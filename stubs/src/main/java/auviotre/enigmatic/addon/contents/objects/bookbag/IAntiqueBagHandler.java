// Stand-in for the addon's IAntiqueBagHandler.
package auviotre.enigmatic.addon.contents.objects.bookbag;

import net.minecraft.nbt.CompoundTag;

public interface IAntiqueBagHandler {
    boolean hasFlower();

    CompoundTag writeTag();

    void readTag(CompoundTag tag);
}

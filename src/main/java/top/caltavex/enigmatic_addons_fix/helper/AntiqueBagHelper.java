package top.caltavex.enigmatic_addons_fix.helper;

import auviotre.enigmatic.addon.contents.objects.bookbag.AntiqueBagCapability;
import auviotre.enigmatic.addon.contents.objects.bookbag.IAntiqueBagHandler;
import auviotre.enigmatic.addon.handlers.SuperAddonHandler;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>提供锁魂背包 Capability 的统一访问入口。</p>
 * <p>Provides a unified access point to the Antique Bag capability.</p>
 *
 * <p>基于 Addon SuperAddonHandler 实现。</p>
 * <p>Uses Addon SuperAddonHandler.</p>
 */
public final class AntiqueBagHelper {

    /**
     * <p>获取生物的锁魂背包 Capability。</p>
     * <p>Gets the Antique Bag capability of the entity.</p>
     *
     * <p>仅当实体为 Player 时返回有效 Capability。</p>
     * <p>Returns a valid capability only when the entity is a Player.</p>
     *
     * @param entity 目标生物 / the target entity
     * @return 锁魂背包 Capability / the Antique Bag capability
     */
    @NotNull
    public static LazyOptional<IAntiqueBagHandler> getCapability(@Nullable final LivingEntity entity) {
        // A null entity fails instanceof, so null and non-players both get an empty LazyOptional.
        if (entity instanceof Player player) {
            final var capability = SuperAddonHandler.getCapability(player, AntiqueBagCapability.INVENTORY);
            // A null from SuperAddonHandler becomes empty, so callers never get a null
            // LazyOptional.
            return capability != null ? capability : LazyOptional.empty();
        }
        return LazyOptional.empty();
    }

    /**
     * <p>获取锁魂背包的 NBT 数据。</p>
     * <p>Gets the Antique Bag NBT data.</p>
     *
     * @param ent 目标生物 / the target entity
     * @return 序列化后的 CompoundTag，若无可用 capability 则返回 null / the serialized CompoundTag, or null if unavailable
     */
    @Nullable
    public static CompoundTag getAntiqueBagTag(@Nullable final LivingEntity ent) {
        final var capability = getCapability(ent);
        // A missing capability yields null, not an empty tag. Callers must handle null.
        if (!capability.isPresent()) {
            return null;
        }
        // A second guard in case resolve() produces no handler even though isPresent was true.
        final var handler = capability.resolve().orElse(null);
        if (handler == null) {
            return null;
        }
        final var tag = handler.writeTag();
        // writeTag may return some other Tag type. Anything but a CompoundTag is reported as null.
        return tag instanceof CompoundTag ? (CompoundTag) tag : null;
    }
}

// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.Vec3;

public record BlockPos(int m_123341_, int m_123342_, int m_123343_) {
    public static BlockPos m_122022_(long packed) {
        return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public long m_121878_() {
        return ((long) m_123341_ & 0x3FFFFFFL) << 38 | ((long) m_123343_ & 0x3FFFFFFL) << 12 | (m_123342_ & 0xFFFL);
    }

    public BlockPos m_7918_(int x, int y, int z) { return new BlockPos(m_123341_ + x, m_123342_ + y, m_123343_ + z); }
    public Vec3 m_252807_() { return new Vec3(m_123341_ + 0.5, m_123342_ + 0.5, m_123343_ + 0.5); }
    public double m_203193_(Vec3 pos) { return m_252807_().m_82557_(pos); }

    /**
     * This gives nothing if from exceeds to on any axis, unlike Minecraft, which orders the
     * corners itself and reuses one mutable position.
     */
    public static Iterable<BlockPos> m_121940_(BlockPos from, BlockPos to) {
        List<BlockPos> positions = new ArrayList<>();
        for (int x = from.m_123341_; x <= to.m_123341_; x++)
            for (int y = from.m_123342_; y <= to.m_123342_; y++)
                for (int z = from.m_123343_; z <= to.m_123343_; z++)
                    positions.add(new BlockPos(x, y, z));
        return positions;
    }
}

// Stand-in for Minecraft's AABB.
package net.minecraft.world.phys;

public class AABB {
    private final Vec3 min;
    private final Vec3 max;

    public AABB(Vec3 min, Vec3 max) {
        this.min = min;
        this.max = max;
    }

    public AABB m_82400_(double value) {
        return new AABB(min.m_82549_(new Vec3(-value, -value, -value)), max.m_82549_(new Vec3(value, value, value)));
    }

    public boolean m_82390_(Vec3 pos) {
        return pos.f_82479_ >= min.f_82479_ && pos.f_82479_ < max.f_82479_
                && pos.f_82480_ >= min.f_82480_ && pos.f_82480_ < max.f_82480_
                && pos.f_82481_ >= min.f_82481_ && pos.f_82481_ < max.f_82481_;
    }
}

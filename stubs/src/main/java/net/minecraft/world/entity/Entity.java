// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public final Level level;
    public Vec3 position = new Vec3(0, 0, 0);
    public Vec3 deltaMovement = new Vec3(0, 0, 0);
    public UUID uuid = UUID.randomUUID();
    public int f_19797_;
    public boolean removed;
    public boolean crouching;
    /**
     * Every entity here is seeded with 0, so each one yields the same sequence, unlike Minecraft,
     * which creates a freshly seeded source for each entity.
     */
    private final RandomSource random = new RandomSource(0);
    private final CompoundTag persistentData = new CompoundTag();

    public Entity(Level level) {
        this.level = level;
        level.entities.add(this);
    }

    public Level m_9236_() { return level; }
    public Vec3 m_20182_() { return position; }
    public double m_20186_() { return position.f_82480_; }
    /**
     * The width is fixed at 0.6 in this stub, unlike Minecraft, which uses the entity's own width.
     */
    public double m_20208_(double scale) { return position.f_82479_ + (2 * random.m_188500_() - 1) * scale * 0.6; }
    public double m_20262_(double scale) { return position.f_82481_ + (2 * random.m_188500_() - 1) * scale * 0.6; }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(position.f_82479_), (int) Math.floor(position.f_82480_), (int) Math.floor(position.f_82481_));
    }

    public AABB m_20191_() {
        return new AABB(position.m_82549_(new Vec3(-0.3, 0, -0.3)), position.m_82549_(new Vec3(0.3, 1.8, 0.3)));
    }

    public void m_246865_(Vec3 delta) { deltaMovement = deltaMovement.m_82549_(delta); }
    public RandomSource m_217043_() { return random; }
    public UUID m_20148_() { return uuid; }
    public MinecraftServer m_20194_() { return level instanceof ServerLevel serverLevel ? serverLevel.server : null; }
    public boolean m_213877_() { return removed; }
    public boolean m_6047_() { return crouching; }
    public CompoundTag getPersistentData() { return persistentData; }
}

// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public float health = 20;
    public float maxHealth = 20;
    public final Set<MobEffect> effects = new HashSet<>();
    public final List<ItemStack> curios = new ArrayList<>();
    private final AttributeMap attributes = new AttributeMap();

    public LivingEntity(Level level) { super(level); }
    public boolean m_6084_() { return !removed && health > 0; }
    public boolean m_21023_(MobEffect effect) { return effects.contains(effect); }
    public float m_21223_() { return health; }
    public float m_21233_() { return maxHealth; }
    /**
     * This raises health even from 0, unlike Minecraft, which heals only an entity above 0 health
     * and lets Forge change or cancel the amount.
     */
    public void m_5634_(float amount) { health = Math.min(health + amount, maxHealth); }
    public AttributeMap m_21204_() { return attributes; }
}

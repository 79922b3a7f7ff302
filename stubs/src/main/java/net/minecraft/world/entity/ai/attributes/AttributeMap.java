// Stand-in for Minecraft's AttributeMap: the modifiers applied on each attribute.
package net.minecraft.world.entity.ai.attributes;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

public class AttributeMap {
    public final Multimap<Attribute, AttributeModifier> modifiers = ArrayListMultimap.create();

    /**
     * A repeated modifier is stored twice in this stub, unlike Minecraft, which replaces it.
     */
    public void m_22178_(Multimap<Attribute, AttributeModifier> map) { modifiers.putAll(map); }
    public void m_22161_(Multimap<Attribute, AttributeModifier> map) { map.forEach(modifiers::remove); }

    public boolean m_22154_(Attribute attribute, UUID id) {
        return modifiers.get(attribute).stream().anyMatch(modifier -> modifier.m_22209_().equals(id));
    }
}

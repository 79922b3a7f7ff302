// Stand-in for the addon's ArtificialFlower.
package auviotre.enigmatic.addon.contents.items;

import com.google.common.collect.ImmutableMultimap;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;

public class ArtificialFlower extends Item {
    public static final Map<ServerPlayer, Map<ImmutableMultimap<Attribute, AttributeModifier>, Integer>> PLAYER_ATTRIBUTE_MAP = new HashMap<>();
    private static final ImmutableMultimap<Attribute, AttributeModifier> MODIFIERS =
            ImmutableMultimap.of(new Attribute(), new AttributeModifier(UUID.randomUUID(), "artificial_flower", 0.1));

    public void onTick(TickEvent.ServerTickEvent event) {}

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        CompoundTag tag = stack.m_41784_();
        boolean enabled = tag.m_128471_("FlowerEnable") || tag.m_128441_("FlowerBagEnable") && tag.m_128451_("FlowerBagEnable") == slot;
        if (!level.m_5776_() && entity instanceof ServerPlayer player && enabled
                && PLAYER_ATTRIBUTE_MAP.computeIfAbsent(player, key -> new HashMap<>()).put(MODIFIERS, 20) == null) {
            player.m_21204_().m_22178_(MODIFIERS);
        }
    }
}

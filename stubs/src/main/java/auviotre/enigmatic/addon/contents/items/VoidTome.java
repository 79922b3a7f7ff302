// Stand-in for the addon's VoidTome: using it on the server marks the player.
package auviotre.enigmatic.addon.contents.items;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class VoidTome extends Item {
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        if (!world.m_5776_()) SuperpositionHandler.setPersistentBoolean(player, "UsedVoidTome", true);
        return new InteractionResultHolder<>(new ItemStack(this));
    }

    @Override
    public void m_7373_(ItemStack stack, Level worldIn, List<Component> list, TooltipFlag flagIn) {
        list.add(Component.m_237115_("tooltip.enigmaticaddons.voidTome1"));
    }
}

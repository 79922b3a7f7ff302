// Stand-in for the addon's RevivalLeaf.
package auviotre.enigmatic.addon.contents.items;

import com.aizistral.omniconfig.wrappers.Omniconfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import top.theillusivec4.curios.api.SlotContext;

public class RevivalLeaf extends Item {
    public static Omniconfig.IntParameter naturalRegenerationSpeed = new Omniconfig.IntParameter(20);
    private static final List<TagKey<Block>> PLANT_SET = List.of(
            new TagKey<>(new ResourceLocation("minecraft", "crops")),
            new TagKey<>(new ResourceLocation("minecraft", "flowers")),
            new TagKey<>(new ResourceLocation("minecraft", "saplings")));
    public Map<Player, Integer> flyMap = new HashMap<>();

    private boolean hasPlantBy(Player player) { return false; }
    protected void handleFlight(Player player) {}
    public void curioTick(SlotContext context, ItemStack stack) {}
    public void onUnequip(SlotContext context, ItemStack newStack, ItemStack stack) {}
}

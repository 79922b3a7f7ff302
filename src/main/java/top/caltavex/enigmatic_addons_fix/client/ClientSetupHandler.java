/*
 * Registers, during client setup, a has_flower item property on ANTIQUE_BAG whose value comes from
 * the holder's Antique Bag capability rather than from the stack itself. The property reads 1.0
 * when AntiqueBagHelper.getCapability yields a handler whose hasFlower is true. It reads 0.0
 * otherwise, including for any holder that is not a Player.
 */
package top.caltavex.enigmatic_addons_fix.client;

import auviotre.enigmatic.addon.contents.objects.bookbag.IAntiqueBagHandler;
import auviotre.enigmatic.addon.registries.EnigmaticAddonItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import top.caltavex.enigmatic_addons_fix.EnigmaticAddonsFix;
import top.caltavex.enigmatic_addons_fix.helper.AntiqueBagHelper;

@Mod.EventBusSubscriber(modid = "enigmatic_addons_fix", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetupHandler {

    @SubscribeEvent
    public static void onClientSetup(final FMLClientSetupEvent event) {
        // ItemProperties registration is deferred with enqueueWork so it runs on the main thread
        // after Forge's parallel setup phase.
        event.enqueueWork(() ->
                ItemProperties.register(
                        EnigmaticAddonItems.ANTIQUE_BAG,
                        EnigmaticAddonsFix.parse("has_flower"),
                        (stack, level, living, seed) -> {
                            // With no holder passed in, Minecraft.m_91087_().f_91074_ is used
                            // instead; if that is null too, getCapability returns empty and the
                            // property is 0.0.
                            final LivingEntity entity = living != null ? living : Minecraft.m_91087_().f_91074_;
                            return AntiqueBagHelper.getCapability(entity)
                                    .map(IAntiqueBagHandler::hasFlower)
                                    .orElse(false) ? 1.0F : 0.0F;
                        }
                )
        );
    }
}

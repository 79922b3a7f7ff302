/*
 * Checks what the client sees after actions on the server: each test acts on the ServerPlayer from
 * TestHost.joinServer, then reads the LocalPlayer's bag, an item property, tooltips or merchant
 * offers. JUnit makes a new instance per test, so levels and players are fresh each time.
 * joinWorld starts the mod once and puts local on the Minecraft object, and steps that set
 * f_91074_ to null cover the case with no local player.
 */
package top.caltavex.enigmatic_addons_fix;

import static auviotre.enigmatic.addon.registries.EnigmaticAddonItems.*;
import static org.junit.jupiter.api.Assertions.*;

import auviotre.enigmatic.addon.contents.gui.AntiqueBagContainerMenu;
import auviotre.enigmatic.addon.contents.items.VoidTome;

import com.aizistral.enigmaticlegacy.items.IchorBottle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.ClientSideMerchant;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import top.caltavex.enigmatic_addons_fix.client.ClientSetupHandler;
import top.caltavex.enigmatic_addons_fix.helper.AntiqueBagHelper;

class ClientSyncTest {
    private final ClientLevel clientLevel = new ClientLevel();
    private final LocalPlayer local = new LocalPlayer(clientLevel);
    private final ServerPlayer player = TestHost.joinServer();

    @BeforeEach
    void joinWorld() {
        TestHost.start();
        Minecraft.m_91087_().f_91074_ = local;
    }

    @Test
    void closingTheBagOnTheServerSyncsItToTheClient() {
        ItemStack flower = new ItemStack(ARTIFICIAL_FLOWER);
        flower.m_41784_().m_128405_("FlowerBagEnable", 4);
        TestHost.bag(player).getInventory().setStackInSlot(4, flower);
        // m_6877_ with the server player sends the bag. synced != flower shows the client holds
        // its own stack object, and the value 4 survives the trip.
        new AntiqueBagContainerMenu(1).m_6877_(player);
        ItemStack synced = TestHost.bag(local).getInventory().getStackInSlot(4);
        assertTrue(synced.m_150930_(ARTIFICIAL_FLOWER) && synced != flower);
        assertEquals(4, synced.m_41784_().m_128451_("FlowerBagEnable"));

        TestHost.bag(player).getInventory().setStackInSlot(4, ItemStack.f_41583_);
        // With the server slot emptied, m_6877_ with the local player must leave the client bag
        // untouched, so only the server-side call sends.
        new AntiqueBagContainerMenu(1).m_6877_(local);
        assertTrue(TestHost.bag(local).hasFlower());
        Minecraft.m_91087_().f_91074_ = null;
        // This server-side call runs with no local player set and has no assertion: it only must
        // not throw.
        new AntiqueBagContainerMenu(1).m_6877_(player);
    }

    @Test
    void hasFlowerReadsTheBagOfTheEntityOrTheLocalPlayer() {
        ClientSetupHandler.onClientSetup(new FMLClientSetupEvent());
        ClampedItemPropertyFunction hasFlower = ItemProperties.getProperty(ANTIQUE_BAG, EnigmaticAddonsFix.parse("has_flower"));
        ItemStack stack = new ItemStack(ANTIQUE_BAG);
        TestHost.bag(player).getInventory().setStackInSlot(0, new ItemStack(ARTIFICIAL_FLOWER));
        // The entity argument picks whose bag is read. The server player's slot 0 flower gives
        // 1.0, while the empty local bag and a LivingEntity with no bag give 0.0.
        assertEquals(1.0F, hasFlower.unclampedCall(stack, clientLevel, player, 0));
        assertEquals(0.0F, hasFlower.unclampedCall(stack, clientLevel, local, 0));
        assertEquals(0.0F, hasFlower.unclampedCall(stack, clientLevel, new LivingEntity(clientLevel), 0));
        TestHost.bag(local).getInventory().setStackInSlot(8, new ItemStack(ARTIFICIAL_FLOWER));
        // A null entity falls back to the local player on the Minecraft object, whose slot 8
        // flower gives 1.0; with no local player set the result is 0.0.
        assertEquals(1.0F, hasFlower.unclampedCall(stack, clientLevel, null, 0));
        Minecraft.m_91087_().f_91074_ = null;
        assertEquals(0.0F, hasFlower.unclampedCall(stack, clientLevel, null, 0));
    }

    private static List<Component> tooltip(Item item) {
        List<Component> lines = new ArrayList<>();
        item.m_7373_(new ItemStack(item), null, lines, null);
        return lines;
    }

    @Test
    void drinkingIchorOnTheServerReachesTheClientTooltip() throws Exception {
        IchorBottle bottle = new IchorBottle();
        assertEquals(1, tooltip(bottle).size());
        bottle.onConsumed(player.level, player, new ItemStack(bottle));
        List<Component> lines = tooltip(bottle);
        // The note follows the item's single line, so it is read as the last one.
        MutableComponent note = (MutableComponent) lines.get(lines.size() - 1);
        assertEquals("tooltip.enigmatic_addons_fix.ichor_bottle_consumed", note.key);
        assertEquals(ChatFormatting.GRAY, note.style);
        // The key must also be defined in en_us.json, so the note shows translated rather than as
        // the raw key.
        try (var lang = getClass().getResourceAsStream("/assets/enigmatic_addons_fix/lang/en_us.json")) {
            assertTrue(new String(lang.readAllBytes()).contains("\"tooltip.enigmatic_addons_fix.ichor_bottle_consumed\":"));
        }

        // Clearing ConsumedIchorBottle on the server and then using the tome, which sends a status
        // message, must clear the flag on the client as well.
        player.getPersistentData().m_128473_("ConsumedIchorBottle");
        new VoidTome().m_7203_(player.level, player, InteractionHand.MAIN_HAND);
        assertFalse(local.getPersistentData().m_128441_("ConsumedIchorBottle"));
    }

    @Test
    void usingTheVoidTomeOnTheServerReachesTheClientTooltip() {
        VoidTome tome = new VoidTome();
        assertEquals(1, tooltip(tome).size());
        tome.m_7203_(player.level, player, InteractionHand.MAIN_HAND);
        MutableComponent note = (MutableComponent) tooltip(tome).get(1);
        assertEquals("tooltip.enigmatic_addons_fix.void_tome_used", note.key);
    }

    @Test
    void avariceRingOnTheTraderKeepsOffersFromUse() {
        // At first only local wears the ring. The villager trade with player counts (uses 1),
        // while the ClientSideMerchant trade with local does not. After player gets the ring the
        // villager skips the use, and with no trading player it counts again, giving 2.
        MerchantOffer offer = new MerchantOffer();
        AbstractVillager villager = new AbstractVillager();
        villager.tradingPlayer = player;
        local.curios.add(new ItemStack(AVARICE_RING));
        villager.m_6996_(offer);
        assertEquals(1, offer.uses);
        new ClientSideMerchant(local).m_6996_(offer);
        player.curios.add(new ItemStack(AVARICE_RING));
        villager.m_6996_(offer);
        villager.tradingPlayer = null;
        villager.m_6996_(offer);
        assertEquals(2, offer.uses);
    }

    @Test
    void bagHelperIsEmptyForNullAndNonPlayers() {
        LivingEntity villager = new LivingEntity(clientLevel);
        // Null and non-player entities give an empty capability and a null tag rather than an
        // exception.
        assertFalse(AntiqueBagHelper.getCapability(null).isPresent() || AntiqueBagHelper.getCapability(villager).isPresent());
        assertNull(AntiqueBagHelper.getAntiqueBagTag(villager));
    }
}

/*
 * Tests server-side behaviour through the handlers and items it changes: the omniconf options,
 * mining cancels under each mode, cursed scroll XP, curio stack lookups, ArtificialFlower modifier
 * timers and flowers ticking inside the bag. Options are changed through TestHost.setOption, which
 * edits the file and reloads it, so each test sees what a user edit would give.
 */
package top.caltavex.enigmatic_addons_fix;

import static auviotre.enigmatic.addon.registries.EnigmaticAddonItems.*;
import static org.junit.jupiter.api.Assertions.*;

import auviotre.enigmatic.addon.contents.items.ArtificialFlower;
import auviotre.enigmatic.addon.contents.objects.bookbag.AntiqueBagCapability;
import auviotre.enigmatic.addon.handlers.AddonEventHandler;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;
import com.google.common.collect.ImmutableMultimap;

import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import top.caltavex.enigmatic_addons_fix.init.EAFConfig;
import top.caltavex.enigmatic_addons_fix.init.EAFConfig.MiningRestrictionMode;

class ServerFixesTest {
    private final AddonEventHandler handler = new AddonEventHandler();
    private final ServerPlayer player = TestHost.joinServer();
    private final Attribute attribute = new Attribute();
    /**
     * One modifier on one attribute. timer keys the map with this same instance, and the tests add
     * it to the player and expect it to be removed.
     */
    private final ImmutableMultimap<Attribute, AttributeModifier> modifiers =
            ImmutableMultimap.of(attribute, new AttributeModifier(UUID.randomUUID(), "flower", 1));

    @BeforeEach
    void start() {
        TestHost.start();
        // The map is static, so clearing it here stops timers from leaking from one test into the
        // next.
        ArtificialFlower.PLAYER_ATTRIBUTE_MAP.clear();
    }

    @Test
    void editedValuesAreReadAtStartAndOnReloadAndAnotherVersionIsReset() throws Exception {
        TestHost.setOption("DespairInsigniaMiningMode", "ALWAYS_ALLOW");
        assertEquals(MiningRestrictionMode.ALWAYS_ALLOW, EAFConfig.despairInsigniaMiningMode.getValue());
        // setOption applies at once, but a plain edit takes effect only at the next start, which
        // also keeps the edited line in the file.
        TestHost.edit("DespairInsigniaMiningMode", "CROUCH_ALLOW");
        new EnigmaticAddonsFix();
        assertEquals(MiningRestrictionMode.CROUCH_ALLOW, EAFConfig.despairInsigniaMiningMode.getValue());
        assertTrue(Files.readString(TestHost.CONFIG).contains("DespairInsigniaMiningMode=CROUCH_ALLOW"));

        // A file marked with another version is reset on start: the mode returns to the default
        // NEVER_ALLOW and the version line is rewritten.
        Files.writeString(TestHost.CONFIG, Files.readString(TestHost.CONFIG).replace("~VERSION: 1.0.0", "~VERSION: 0.9.0"));
        new EnigmaticAddonsFix();
        assertEquals(MiningRestrictionMode.NEVER_ALLOW, EAFConfig.despairInsigniaMiningMode.getValue());
        assertTrue(Files.readString(TestHost.CONFIG).contains("~VERSION: 1.0.0"));
    }

    /**
     * Reports whether miningStuff cancels a new BreakSpeed event for player.
     */
    private boolean miningCanceled() {
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(player);
        handler.miningStuff(event);
        return event.isCanceled();
    }

    @Test
    void eachMiningModeRulesItsWearer() throws Exception {
        // Each item is worn alone. ALWAYS_ALLOW never cancels, CROUCH_ALLOW cancels only when not
        // crouching, and NEVER_ALLOW cancels even while crouching.
        for (Item item : new Item[]{DESPAIR_INSIGNIA, ADVENTURE_CHARM}) {
            String option = item == DESPAIR_INSIGNIA ? "DespairInsigniaMiningMode" : "AdventureCharmMiningMode";
            player.curios.clear();
            player.curios.add(new ItemStack(item));
            TestHost.setOption(option, "ALWAYS_ALLOW");
            assertFalse(miningCanceled());
            TestHost.setOption(option, "CROUCH_ALLOW");
            player.crouching = false;
            assertTrue(miningCanceled());
            player.crouching = true;
            assertFalse(miningCanceled());
            TestHost.setOption(option, "NEVER_ALLOW");
            assertTrue(miningCanceled());
        }
    }

    @Test
    void insigniaIsCheckedFirstAndAPlayerWearingNeitherIsUntouched() throws Exception {
        TestHost.setOption("DespairInsigniaMiningMode", "NEVER_ALLOW");
        TestHost.setOption("AdventureCharmMiningMode", "NEVER_ALLOW");
        // Wearing neither item, nothing is canceled even though both modes are NEVER_ALLOW.
        // Wearing both, the insignia's NEVER_ALLOW wins over the charm's ALWAYS_ALLOW.
        assertFalse(miningCanceled());
        player.curios.add(new ItemStack(DESPAIR_INSIGNIA));
        player.curios.add(new ItemStack(ADVENTURE_CHARM));
        TestHost.setOption("AdventureCharmMiningMode", "ALWAYS_ALLOW");
        assertTrue(miningCanceled());
    }

    @Test
    void cursedScrollOptionsKeepStoredAndOrbXp() throws Exception {
        ItemStack scroll = new ItemStack(CURSED_XP_SCROLL);
        player.curios.add(scroll);
        // Each pass resets XPStored to 100. With the options on, death keeps 100 and the orb keeps
        // 10; with them off, death empties the scroll and the orb drops to 5.
        for (boolean disabled : new boolean[]{true, false}) {
            scroll.m_41784_().m_128405_("XPStored", 100);
            TestHost.setOption("DisableCursedScrollLossXPOnDeath", disabled);
            handler.onConfirmedDeath(new PlayerEvent(player));
            assertEquals(disabled ? 100 : 0, scroll.m_41784_().m_128451_("XPStored"));

            ExperienceOrb orb = new ExperienceOrb(player.level, 10);
            TestHost.setOption("DisableCursedScrollReduceOrbXP", disabled);
            handler.onXPOrb(new PlayerXpEvent.PickupXp(player, orb));
            assertEquals(disabled ? 10 : 5, orb.f_20770_);
        }
    }

    @Test
    void onlyForgerCrystalAndBlessRingNotWornGiveAnEmptyStack() {
        // When not worn, the crystal and the bless ring give the shared empty stack instance, and
        // the avarice ring gives null. Once worn, the crystal's own stack is returned.
        assertSame(ItemStack.f_41583_, SuperpositionHandler.getCurioStack(player, FORGER_CRYSTAL));
        assertSame(ItemStack.f_41583_, SuperpositionHandler.getCurioStack(player, BLESS_RING));
        assertNull(SuperpositionHandler.getCurioStack(player, AVARICE_RING));
        ItemStack crystal = new ItemStack(FORGER_CRYSTAL);
        player.curios.add(crystal);
        assertSame(crystal, SuperpositionHandler.getCurioStack(player, FORGER_CRYSTAL));
    }

    /**
     * The timers live in the static map, so a new flower instance for each tick is enough.
     */
    private void tick(TickEvent.Phase phase) {
        new ArtificialFlower().onTick(new TickEvent.ServerTickEvent(phase));
    }

    private Map<ImmutableMultimap<Attribute, AttributeModifier>, Integer> timer(ServerPlayer owner, int ticks) {
        // Copied into a HashMap because Map.of is immutable, and ticks must be able to update or
        // remove the count.
        Map<ImmutableMultimap<Attribute, AttributeModifier>, Integer> timers = new HashMap<>(Map.of(modifiers, ticks));
        ArtificialFlower.PLAYER_ATTRIBUTE_MAP.put(owner, timers);
        return timers;
    }

    @Test
    void flowerTimerKeepsModifiersTwoTicksAndStartPhaseDoesNothing() {
        player.m_21204_().m_22178_(modifiers);
        // Count 3: the START phase leaves it unchanged, two END ticks keep the modifier, and the
        // third removes both the modifier and the player's entry.
        Map<ImmutableMultimap<Attribute, AttributeModifier>, Integer> timers = timer(player, 3);
        tick(TickEvent.Phase.START);
        assertEquals(3, timers.get(modifiers));
        tick(TickEvent.Phase.END);
        tick(TickEvent.Phase.END);
        assertEquals(1, player.m_21204_().modifiers.get(attribute).size());
        tick(TickEvent.Phase.END);
        assertTrue(player.m_21204_().modifiers.isEmpty());
        assertFalse(ArtificialFlower.PLAYER_ATTRIBUTE_MAP.containsKey(player));
    }

    @Test
    void flowerTimerMovesToARejoinedPlayerOnceAndDropsOneWhoLeft() {
        // rejoined shares the uuid and replaces player in the server's list, while player is
        // flagged removed; gone has left with its modifiers applied. After two END ticks rejoined
        // holds the modifier exactly once, and gone's entry is dropped while its modifier stays.
        ServerPlayer rejoined = new ServerPlayer((ServerLevel) player.level);
        rejoined.uuid = player.uuid;
        player.m_20194_().m_6846_().players.set(0, rejoined);
        player.removed = true;
        timer(player, 5);
        ServerPlayer gone = TestHost.joinServer();
        gone.m_21204_().m_22178_(modifiers);
        gone.disconnected = true;
        timer(gone, 5);
        tick(TickEvent.Phase.END);
        tick(TickEvent.Phase.END);
        assertEquals(1, rejoined.m_21204_().modifiers.get(attribute).size());
        assertFalse(ArtificialFlower.PLAYER_ATTRIBUTE_MAP.containsKey(gone));
        assertEquals(1, gone.m_21204_().modifiers.get(attribute).size());
    }

    @Test
    void flowersInTheBagTickFromTheirSlot() {
        AntiqueBagCapability.Wrapper bag = TestHost.bag(player);
        ItemStack flower = new ItemStack(ARTIFICIAL_FLOWER);
        flower.m_41784_().m_128379_("FlowerEnable", true);
        ItemStack ring = new ItemStack(AVARICE_RING);
        // FlowerEnable gives way to FlowerBagEnable 2, the flower's slot. ArtificialFlower's
        // m_6883_ compares that value with the slot before registering the player, as the map
        // entry shows. The ring in slot 3 gets no tag.
        bag.getInventory().setStackInSlot(2, flower);
        bag.getInventory().setStackInSlot(3, ring);
        bag.tickFlowers();
        assertFalse(flower.m_41784_().m_128471_("FlowerEnable"));
        assertEquals(2, flower.m_41784_().m_128451_("FlowerBagEnable"));
        assertTrue(ArtificialFlower.PLAYER_ATTRIBUTE_MAP.containsKey(player));
        assertFalse(ring.m_41784_().m_128441_("FlowerBagEnable"));
    }
}

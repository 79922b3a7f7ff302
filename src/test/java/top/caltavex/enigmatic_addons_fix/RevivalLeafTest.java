/*
 * Tests the RevivalLeaf charm by calling curioTick directly, one call per tick, and by calling
 * onUnequip. Blocks go in a row at y 64, z 0 while the wearer stands at (0.5, 64.5, 0.5), so x
 * alone sets the distance to a plant. Results are read from the wearer's flight fields, from the
 * persistent keys RevivalLeafGrantedFlight and RevivalFlightLazyPos, and from the leaf's flyMap
 * countdown.
 */
package top.caltavex.enigmatic_addons_fix;

import static org.junit.jupiter.api.Assertions.*;

import auviotre.enigmatic.addon.contents.items.RevivalLeaf;

import com.aizistral.enigmaticlegacy.registries.EnigmaticItems;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.SlotContext;

class RevivalLeafTest {
    private static final TagKey<Block> FLOWERS = new TagKey<>(new ResourceLocation("minecraft", "flowers"));
    /**
     * A plain block whose only trait is the minecraft:flowers tag; it serves as the plant in every
     * test.
     */
    private static final Block FLOWER = new Block(FLOWERS);
    private final RevivalLeaf leaf = new RevivalLeaf();
    private final ServerPlayer player = join();

    private static ServerPlayer join() {
        // Each call brings its own new server and level.
        ServerPlayer joined = TestHost.joinServer();
        joined.position = new Vec3(0.5, 64.5, 0.5);
        return joined;
    }

    private static void place(Level level, int x, Block block) {
        level.m_7731_(new BlockPos(x, 64, 0), block.m_49966_(), 3);
    }

    private void tick(LivingEntity wearer, int times) {
        for (int i = 0; i < times; i++) {
            // Raising f_19797_ first makes consecutive calls see consecutive tick counts. The
            // periodic checks below count against these: tagging on call 10, healing on call 20,
            // particles on call 12.
            wearer.f_19797_++;
            leaf.curioTick(new SlotContext("charm", wearer, 0), ItemStack.f_41583_);
        }
    }

    private static boolean granted(Player wearer) {
        return wearer.getPersistentData().m_128471_("RevivalLeafGrantedFlight");
    }

    private static boolean mayFly(Player wearer) {
        return wearer.m_150110_().f_35936_;
    }

    private static boolean cachedAt(Player wearer, int x) {
        return wearer.getPersistentData().m_128454_("RevivalFlightLazyPos") == new BlockPos(x, 64, 0).m_121878_();
    }

    @Test
    void plantsCountWithinReachPlusOneAndAirAndWaterNever() {
        // A flower at x 4 is out of range, and the block at x 1 does not count even with the
        // flowers tag, which is removed right after that one tick. A flower at x 3 then grants
        // flight and is cached.
        place(player.level, 4, FLOWER);
        Blocks.f_49990_.tags.add(FLOWERS);
        place(player.level, 1, Blocks.f_49990_);
        tick(player, 1);
        Blocks.f_49990_.tags.remove(FLOWERS);
        assertFalse(mayFly(player));
        place(player.level, 3, FLOWER);
        tick(player, 1);
        assertTrue(mayFly(player));
        assertTrue(cachedAt(player, 3));
    }

    @Test
    void cachedPlantIsTrustedWhileItStandsElseTheAreaIsScannedAgain() {
        place(player.level, -2, FLOWER);
        place(player.level, 2, FLOWER);
        // Both flowers have their centres 2 blocks away, so keeping the preset x 2 shows that a
        // cached plant still standing is used as is. Once x 2 is overwritten, the rescan caches x
        // -2.
        player.getPersistentData().m_128356_("RevivalFlightLazyPos", new BlockPos(2, 64, 0).m_121878_());
        tick(player, 1);
        assertTrue(cachedAt(player, 2));
        place(player.level, 2, Blocks.f_50016_);
        tick(player, 1);
        assertTrue(cachedAt(player, -2));
    }

    @Test
    void grantedFlightIsRevokedOnTheFifthTickAwayFromPlantsAndAfterARejoin() {
        place(player.level, 2, FLOWER);
        tick(player, 1);
        assertTrue(mayFly(player) && granted(player));
        // Set so the revoke can be seen clearing it. With the plant gone, four ticks leave the
        // countdown at 1 and flight kept; the fifth clears flight, this flag, the mark and the
        // cache.
        player.m_150110_().f_35935_ = true;
        place(player.level, 2, Blocks.f_50016_);
        tick(player, 4);
        assertEquals(1, leaf.flyMap.get(player));
        assertTrue(mayFly(player));
        tick(player, 1);
        assertFalse(mayFly(player) || player.m_150110_().f_35935_ || granted(player));
        assertFalse(player.getPersistentData().m_128441_("RevivalFlightLazyPos"));
        ServerPlayer rejoined = join();
        // A new player that already carries the mark, has flight on and has no plant nearby loses
        // both on its first tick.
        rejoined.getPersistentData().m_128379_("RevivalLeafGrantedFlight", true);
        rejoined.m_150110_().f_35936_ = true;
        tick(rejoined, 1);
        assertFalse(mayFly(rejoined) || granted(rejoined));
    }

    @Test
    void ownFlightCreativeSpectatorAndScrollsAreLeftAlone() {
        ServerPlayer flier = join();
        flier.m_150110_().f_35936_ = true;
        ServerPlayer creative = join();
        creative.creative = true;
        ServerPlayer spectator = join();
        spectator.spectator = true;
        // Flight the leaf did not grant is still there five ticks after the plant is gone, and
        // none of these players gets the mark.
        for (ServerPlayer wearer : new ServerPlayer[]{flier, creative, spectator}) {
            place(wearer.level, 2, FLOWER);
            tick(wearer, 1);
            place(wearer.level, 2, Blocks.f_50016_);
            tick(wearer, 5);
            assertTrue(mayFly(wearer));
            assertFalse(granted(wearer));
        }
        // While either scroll is worn, a nearby flower grants no flight at all.
        for (Item scroll : new Item[]{EnigmaticItems.FABULOUS_SCROLL, EnigmaticItems.HEAVEN_SCROLL}) {
            ServerPlayer reader = join();
            reader.curios.add(new ItemStack(scroll));
            place(reader.level, 2, FLOWER);
            tick(reader, 1);
            assertFalse(mayFly(reader));
        }
    }

    @Test
    void anExceptionResetsTheMarksAndTheCountdown() {
        // Its m_6885_ throws, so the grant fails midway. No mark or cached position may be left
        // behind, and the countdown must be 0.
        ServerPlayer failing = new ServerPlayer((ServerLevel) player.level) {
            @Override
            public void m_6885_() {
                throw new IllegalStateException("abilities not sent");
            }
        };
        failing.position = player.position;
        place(failing.level, 2, FLOWER);
        tick(failing, 1);
        assertFalse(granted(failing) || failing.getPersistentData().m_128441_("RevivalFlightLazyPos"));
        assertEquals(0, leaf.flyMap.get(failing));
    }

    @Test
    void unequipRevokesOnlyGrantedFlightAndClearsTheCache() {
        ServerPlayer flier = join();
        flier.m_150110_().f_35936_ = true;
        // Unequipping takes flight only from the wearer it was granted to. Both wearers lose the
        // mark and the cache and end with countdown 0.
        for (ServerPlayer wearer : new ServerPlayer[]{player, flier}) {
            place(wearer.level, 2, FLOWER);
            tick(wearer, 1);
            leaf.onUnequip(new SlotContext("charm", wearer, 0), ItemStack.f_41583_, ItemStack.f_41583_);
            assertEquals(wearer == flier, mayFly(wearer));
            assertFalse(granted(wearer) || wearer.getPersistentData().m_128441_("RevivalFlightLazyPos"));
            assertEquals(0, leaf.flyMap.get(wearer));
        }
    }

    @Test
    void flyingNearAPlantPushesDownAndShowsParticlesOnTheClient() {
        ClientLevel level = new ClientLevel();
        LocalPlayer local = new LocalPlayer(level);
        local.position = player.position;
        local.m_150110_().f_35935_ = true;
        place(level, 2, FLOWER);
        // Eleven ticks beside the flower give no particles. The twelfth adds nine: one at the
        // player's y of 64.5 and eight at the corners of the block spanning (2,64,0) to (3,65,1).
        // By then vertical motion totals 12 × -0.012 = -0.144.
        tick(local, 11);
        assertTrue(level.particles.isEmpty());
        tick(local, 1);
        assertEquals(-0.012 * 12, local.deltaMovement.f_82480_, 1e-6);
        Set<String> corners = new HashSet<>();
        level.particles.subList(1, 9).forEach(p -> corners.add(p.f_82479_ + "," + p.f_82480_ + "," + p.f_82481_));
        assertEquals(Set.of("2.0,64.0,0.0", "2.0,64.0,1.0", "2.0,65.0,0.0", "2.0,65.0,1.0",
                "3.0,64.0,0.0", "3.0,64.0,1.0", "3.0,65.0,0.0", "3.0,65.0,1.0"), corners);
        assertEquals(9, level.particles.size());
        assertEquals(64.5, level.particles.get(0).f_82480_);
    }

    @Test
    void poisonedNeighboursAreTaggedEveryTenTicks() {
        LivingEntity near = new LivingEntity(player.level);
        // near is 4.5 blocks away along x and far is 6, and all three carry the same effect. Only
        // the tenth tick tags, and it tags only near, not far, the unaffected entity or the wearer
        // itself.
        near.position = new Vec3(5, 64.5, 0.5);
        LivingEntity far = new LivingEntity(player.level);
        far.position = new Vec3(6.5, 64.5, 0.5);
        LivingEntity healthy = new LivingEntity(player.level);
        for (LivingEntity entity : new LivingEntity[]{near, far, player}) entity.effects.add(MobEffects.f_19614_);
        tick(player, 9);
        assertFalse(near.getPersistentData().m_128441_("RevivingPoisoned"));
        tick(player, 1);
        assertTrue(near.getPersistentData().m_128471_("RevivingPoisoned"));
        for (LivingEntity entity : new LivingEntity[]{far, healthy, player}) assertFalse(entity.getPersistentData().m_128441_("RevivingPoisoned"));
    }

    @Test
    void cropsAndStemsNearbyGrowOnTheServer() {
        CropBlock crop = new CropBlock();
        StemBlock stem = new StemBlock();
        // below sits one block under the wearer's block row and above one block over it, while
        // tooHigh is two over. After 300 ticks only the first two have aged.
        BlockPos below = new BlockPos(3, 63, 3), above = new BlockPos(-3, 65, 0), tooHigh = new BlockPos(0, 66, 0);
        player.level.m_7731_(below, crop.m_49966_(), 3);
        player.level.m_7731_(above, stem.m_49966_(), 3);
        player.level.m_7731_(tooHigh, crop.m_49966_(), 3);
        tick(player, 300);
        assertTrue(player.level.m_8055_(below).age() > 0);
        assertTrue(player.level.m_8055_(above).age() > 0);
        assertEquals(new BlockState(crop, 0), player.level.m_8055_(tooHigh));
    }

    @Test
    void aHurtWearerHealsOnePercentAtLeastHalfEveryPeriod() {
        LivingEntity wearer = new LivingEntity(player.level);
        wearer.health = 10;
        // Health 10 stays unchanged for 19 ticks and gains 0.5 on the 20th. With maxHealth 200 one
        // percent is 2, so the next 20 ticks bring it to 12.5.
        tick(wearer, 19);
        assertEquals(10, wearer.health);
        tick(wearer, 1);
        assertEquals(10.5f, wearer.health);
        wearer.maxHealth = 200;
        tick(wearer, 20);
        assertEquals(12.5f, wearer.health);
    }
}

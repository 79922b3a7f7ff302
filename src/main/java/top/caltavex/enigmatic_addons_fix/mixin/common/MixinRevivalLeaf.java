/*
 * Replaces the Revival Leaf's plant detection, flight handling, per-tick effects and unequip
 * logic. hasPlantBy first re-checks a plant position cached in the player's persistent data, and
 * only then scans the blocks around the player. handleFlight grants flight near plants, marks that
 * grant under REVIVAL_GRANTED_FLIGHT, and uses the flyMap countdown to revoke it a few calls after
 * the player leaves. curioTick runs handleFlight in one branch and draws particles in the other,
 * then tags poisoned neighbours, grows nearby crops and heals the wearer. onUnequip clears the
 * same flyMap entry and persistent keys that handleFlight uses.
 */
package top.caltavex.enigmatic_addons_fix.mixin.common;

import auviotre.enigmatic.addon.contents.items.RevivalLeaf;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;
import com.aizistral.enigmaticlegacy.registries.EnigmaticItems;
import com.aizistral.omniconfig.wrappers.Omniconfig;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

import top.theillusivec4.curios.api.SlotContext;

@Mixin(value = RevivalLeaf.class, remap = false)
public abstract class MixinRevivalLeaf {
    /**
     * Per-player countdown used by handleFlight. 5 means a plant was just seen, values above 1
     * count down, 1 triggers the revoke, and 0 is idle. A player with no entry yet, as after a
     * rejoin, counts as 1.
     */
    @Shadow public Map<Player, Integer> flyMap;

    /**
     * Used as the divisor of the tick modulus in curioTick, so it is expected to be positive.
     */
    @Shadow public static Omniconfig.IntParameter naturalRegenerationSpeed;

    /**
     * eaf$isPlant treats a null list as "no plant tags", so detection then always fails.
     */
    @Final
    @Shadow private static List<TagKey<Block>> PLANT_SET;

    /**
     * Marks that the leaf granted the ability itself, so revoking never removes flight that came
     * from elsewhere.
     */
    @Unique private static final String REVIVAL_GRANTED_FLIGHT = "RevivalLeafGrantedFlight";
    /**
     * Holds the last matching plant position as a packed long, so the next call can test one block
     * instead of scanning.
     */
    @Unique private static final String LAZY_POS_KEY = "RevivalFlightLazyPos";

    @Overwrite
    private boolean hasPlantBy(Player player) {

        // Reach plus one, compared squared to avoid a square root; for example, reach 4.5 gives
        // 5.5 and a limit of 30.25.
        double reach = player.getEntityReach() + 1;
        double maxDistSq = reach * reach;

        // Check the last known plant position first before scanning the area
        if (player.getPersistentData().m_128441_(LAZY_POS_KEY)) {
            long data = player.getPersistentData().m_128454_(LAZY_POS_KEY);
            BlockPos lazyPos = BlockPos.m_122022_(data);
            double distSq = lazyPos.m_203193_(player.m_20182_());

            // A cached position that is out of range or no longer a plant is ignored, and the full
            // scan runs instead; the stale key stays until it is overwritten or cleared.
            if (distSq < maxDistSq) {
                BlockState blockState = player.m_9236_().m_8055_(lazyPos);
                if (eaf$isPlant(blockState)) return true;
            }
        }

        BlockPos blockPos = player.m_20183_();
        // Scans an 11×11×11 cube (1331 positions) around the player's block. Only plants inside
        // the squared reach count, and the first one found in iteration order is cached.
        for (BlockPos pos : BlockPos.m_121940_(blockPos.m_7918_(-5, -5, -5),
                blockPos.m_7918_(5, 5, 5))) {
            BlockState blockState = player.m_9236_().m_8055_(pos);
            if (eaf$isPlant(blockState)) {
                double distSq = pos.m_203193_(player.m_20182_());
                if (distSq < maxDistSq) {
                    player.getPersistentData().m_128356_(LAZY_POS_KEY, pos.m_121878_());
                    return true;
                }
            }
        }
        return false;
    }

    @Unique
    private static boolean eaf$isPlant (BlockState state) {
        // An empty state and the one listed block are rejected before any tag check.
        if (state.m_60795_() || state.m_60713_(Blocks.f_49990_)) return false;
        if (PLANT_SET == null) return false;
        for (TagKey<Block> tag : PLANT_SET) {
            if (state.m_204336_(tag)) return true;
        }
        return false;
    }

    @Overwrite
    protected void handleFlight(Player player) {
        try {
            // Near a plant, flight is granted only if the flag was off, so only that grant gets
            // marked. The countdown is then reset to 5. Away from plants, 5 drops to 1 over four
            // calls, the fifth call revokes, and 0 stays idle.
            boolean nearPlant = this.hasPlantBy(player);
            if (nearPlant) {
                if (!player.m_150110_().f_35936_) {
                    player.getPersistentData().m_128379_(REVIVAL_GRANTED_FLIGHT, true);
                    player.m_150110_().f_35936_ = true;
                    player.m_6885_();
                }

                this.flyMap.put(player, 5);
            } else if (this.flyMap.getOrDefault(player, 0) > 1) {
                this.flyMap.put(player, this.flyMap.get(player) - 1);
            } else if (this.flyMap.getOrDefault(player, 1) == 1) {
                if (player.getPersistentData().m_128471_(REVIVAL_GRANTED_FLIGHT)) {
                    player.getPersistentData().m_128473_(REVIVAL_GRANTED_FLIGHT);
                    // The marker is cleared in every case, but the flags are left set when either
                    // of these player checks is true.
                    if (!player.m_7500_() && !player.m_5833_()) {
                        player.m_150110_().f_35936_ = false;
                        player.m_150110_().f_35935_ = false;
                        player.m_6885_();
                    }
                }

                // Dropping the cache here makes the next detection start with a fresh scan.
                player.getPersistentData().m_128473_(LAZY_POS_KEY);
                this.flyMap.put(player, 0);
            }
        } catch (Exception exception) {
            player.getPersistentData().m_128473_(REVIVAL_GRANTED_FLIGHT);
            player.getPersistentData().m_128473_(LAZY_POS_KEY);
            this.flyMap.put(player,0);
        }

    }

    @Overwrite
    public void curioTick(SlotContext context, ItemStack stack) {
        LivingEntity entity = context.entity();

        if (entity instanceof Player player) {

            // Wearing either scroll skips every player-only effect below, but the regeneration at
            // the end still runs.
            if (!SuperpositionHandler.hasCurio(player, EnigmaticItems.FABULOUS_SCROLL)
                        && !SuperpositionHandler.hasCurio(player, EnigmaticItems.HEAVEN_SCROLL)) {

                boolean isFlying = !player.m_5833_() && !player.m_7500_()
                        && player.m_150110_().f_35935_;

                boolean nearPlant = this.hasPlantBy(player);
                if (nearPlant && isFlying) {
                    // Each tick, while flying near a plant, the player is pushed slightly
                    // downward.
                    player.m_246865_(new Vec3(0, -0.012F, 0));
                }
                if (player.m_9236_().m_5776_()) {
                    // The cache key or a running countdown keeps the particles going after the
                    // plant goes out of reach.
                    boolean isClientLeafFlight = isFlying && (nearPlant
                            || player.getPersistentData().m_128441_(LAZY_POS_KEY)
                            || this.flyMap.getOrDefault(player,0) > 0);

                    if (player.f_19797_ % 12 == 0 && isClientLeafFlight) {
                        if (player.getPersistentData().m_128441_(LAZY_POS_KEY)) {
                            BlockPos lazyPos = BlockPos.m_122022_(player.getPersistentData().m_128454_(LAZY_POS_KEY));

                            // One particle appears at a random point around the player, then one
                            // appears at each corner of the cached block.
                            player.m_9236_().m_7106_(ParticleTypes.f_123748_,
                                    player.m_20208_(0.5),
                                    player.m_20186_(),
                                    player.m_20262_(0.5),
                                    0, 0, 0);

                            // Outline the corners of the remembered plant block
                            int[] offset = new int[]{0,1};
                            // Offsets 0 and 1 on three axes give the block's 2×2×2 = 8 corners.
                            for (int x : offset) {
                                for (int y : offset) {
                                    for (int z : offset) {
                                        player.m_9236_().m_7106_(ParticleTypes.f_123748_,
                                                lazyPos.m_123341_() + x,
                                                lazyPos.m_123342_() + y,
                                                lazyPos.m_123343_() + z,
                                                0, 0, 0);
                                    }
                                }
                            }

                        }

                    }
                } else {
                    // Flight state is only changed in this branch, never in the particle branch
                    // above.
                    this.handleFlight(player);
                }
            }

            if (player.f_19797_ % 10 == 0) {
                // Every tenth tick, the box inflated by 5 is searched. Matches other than the
                // player get the "RevivingPoisoned" tag, which this method never clears.
                List<LivingEntity> poisonedEntities = player.m_9236_().m_6443_(
                        LivingEntity.class,
                        player.m_20191_().m_82400_(5),
                        living -> living != player && living.m_6084_() && living.m_21023_(MobEffects.f_19614_)
                );

                for (LivingEntity poisoned : poisonedEntities) {
                    poisoned.getPersistentData().m_128379_("RevivingPoisoned", true);
                }
            }

            if (player.f_19797_ % 10 == 0 && player.m_9236_() instanceof ServerLevel world) {
                BlockPos pos = player.m_20183_();
                RandomSource random = player.m_217043_();
                // Only on a ServerLevel, a 7×3×7 area (147 positions) is checked every tenth tick.
                for(BlockPos blockPos : BlockPos.m_121940_(pos.m_7918_(-3, -1, -3), pos.m_7918_(3, 1, 3))) {
                    BlockState state = world.m_8055_(blockPos);
                    if (state.m_60734_() instanceof CropBlock cropBlock) {
                        // Crops already at their maximum are skipped. Each other crop has a 1-in-3
                        // chance to grow, and a growth shows a particle with a 1-in-4 chance, so 1
                        // in 12 overall.
                        if (cropBlock.m_7419_() > cropBlock.m_52305_(state)) {
                            if (random.m_188503_(3) == 0) {
                                cropBlock.m_213898_(state, world, blockPos, random);
                                Vec3 center = blockPos.m_252807_();
                                if (random.m_188503_(4) ==  0) {
                                    world.m_8767_(ParticleTypes.f_123748_, center.f_82479_, center.f_82480_, center.f_82481_, 1, 0.2, 0.2, 0.2, 0.0);

                                }
                            }
                        }
                    } else if (state.m_60734_() instanceof StemBlock stemBlock) {
                        // Stems get no maturity check here, only the same random rolls.
                        if (random.m_188503_(3) == 0) {
                            stemBlock.m_213898_(state, world, blockPos, random);
                            Vec3 center = blockPos.m_252807_();
                            if (random.m_188503_(4) == 0) {
                                world.m_8767_(ParticleTypes.f_123748_, center.f_82479_, center.f_82480_, center.f_82481_, 1, 0.2, 0.2, 0.2, 0.0);

                            }
                        }
                    }
                }
            }
        }

        // Heals the larger of 0.5 and 1% of max health; max 20 gives 0.2, so 0.5 is healed, and
        // max 200 heals 2.0.
        if (entity.f_19797_ % naturalRegenerationSpeed.getValue() == 0
                && entity.m_21223_() < entity.m_21233_()) {
            entity.m_5634_(Math.max(0.5f, entity.m_21233_() / 100f));
        }

    }

    @Overwrite
    public void onUnequip(SlotContext context, ItemStack newStack, ItemStack stack) {
        LivingEntity entity = context.entity();
        // Non-player wearers leave no flight state, so there is nothing to undo.
        if (!(entity instanceof Player player)) return;

        // Mirrors the revoke path in handleFlight, so unequipping ends leaf flight at once instead
        // of waiting for the countdown.
        if (player.getPersistentData().m_128471_(REVIVAL_GRANTED_FLIGHT)) {
            player.getPersistentData().m_128473_(REVIVAL_GRANTED_FLIGHT);
            if (!player.m_7500_() && !player.m_5833_()) {
                player.m_150110_().f_35936_ = false;
                player.m_150110_().f_35935_ = false;
                player.m_6885_();

            }
        }
        player.getPersistentData().m_128473_(LAZY_POS_KEY);
        this.flyMap.put(player, 0);
    }


}

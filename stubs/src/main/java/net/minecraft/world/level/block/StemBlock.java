// Stand-in for Minecraft's StemBlock: ages up to 7, one step a random tick.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class StemBlock extends Block {
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (state.age() < 7) level.m_7731_(pos, new BlockState(this, state.age() + 1), 2);
    }
}

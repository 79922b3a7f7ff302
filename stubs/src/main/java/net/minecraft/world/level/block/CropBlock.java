// Stand-in for Minecraft's CropBlock: ages up to 7, one step a random tick.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class CropBlock extends Block {
    public int m_7419_() { return 7; }
    public int m_52305_(BlockState state) { return state.age(); }

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (m_52305_(state) < m_7419_()) level.m_7731_(pos, new BlockState(this, state.age() + 1), 2);
    }
}

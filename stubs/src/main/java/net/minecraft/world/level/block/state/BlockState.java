// Stand-in for Minecraft's BlockState: a block and its age.
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public record BlockState(Block m_60734_, int age) {
    /**
     * Only this one block counts as air here; in Minecraft, cave air and void air count as air
     * too.
     */
    public boolean m_60795_() { return m_60734_ == Blocks.f_50016_; }
    public boolean m_60713_(Block block) { return m_60734_ == block; }
    public boolean m_204336_(TagKey<Block> tag) { return m_60734_.tags.contains(tag); }
}

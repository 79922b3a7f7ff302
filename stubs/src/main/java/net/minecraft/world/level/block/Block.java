// Stand-in for Minecraft's Block, with the tags it is in.
package net.minecraft.world.level.block;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final Set<TagKey<Block>> tags;

    @SafeVarargs
    public Block(TagKey<Block>... tags) { this.tags = new HashSet<>(List.of(tags)); }
    public BlockState m_49966_() { return new BlockState(this, 0); }
}

// Stand-in for Minecraft's Player: abilities, game mode and Forge's entity reach.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public boolean creative;
    public boolean spectator;
    private final Abilities abilities = new Abilities();

    public Player(Level level) { super(level); }
    public Abilities m_150110_() { return abilities; }
    public void m_6885_() {}
    public boolean m_7500_() { return creative; }
    public boolean m_5833_() { return spectator; }
    /**
     * Fixed 3 here; Forge reads the player's reach attribute.
     */
    public double getEntityReach() { return 3; }
}

package top.caltavex.enigmatic_addons_fix;

import static org.junit.jupiter.api.Assertions.*;

import auviotre.enigmatic.addon.registries.EnigmaticAddonItems;

import com.aizistral.enigmaticlegacy.handlers.SuperpositionHandler;

import java.nio.file.Files;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startWritesTheDefaultConfigAndTheMixinsAreWoven() throws Exception {
        Files.deleteIfExists(TestHost.CONFIG);
        new EnigmaticAddonsFix();
        String config = Files.readString(TestHost.CONFIG);
        for (String line : new String[]{"MiningRestrictions {", "DespairInsigniaMiningMode=NEVER_ALLOW", "AdventureCharmMiningMode=CROUCH_ALLOW",
                "# 无知诅咒卷轴设置", "CursedXPScroll {", "DisableCursedScrollLossXPOnDeath=false", "DisableCursedScrollReduceOrbXP=false"}) {
            assertTrue(config.contains(line), line);
        }
        LivingEntity nobody = new LivingEntity(new Level(false));
        assertSame(ItemStack.f_41583_, SuperpositionHandler.getCurioStack(nobody, EnigmaticAddonItems.FORGER_CRYSTAL));
    }
}

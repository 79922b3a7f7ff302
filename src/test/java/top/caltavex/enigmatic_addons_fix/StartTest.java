/*
 * Confirms that a first start with no config file writes every default section and value.
 */
package top.caltavex.enigmatic_addons_fix;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startWritesTheDefaultConfig() throws Exception {
        // Deleting the file first keeps earlier tests' edits out, so only the freshly written
        // defaults are read.
        Files.deleteIfExists(TestHost.CONFIG);
        new EnigmaticAddonsFix();
        String config = Files.readString(TestHost.CONFIG);
        for (String line : new String[]{"MiningRestrictions {", "DespairInsigniaMiningMode=NEVER_ALLOW", "AdventureCharmMiningMode=CROUCH_ALLOW",
                "# 无知诅咒卷轴设置", "CursedXPScroll {", "DisableCursedScrollLossXPOnDeath=false", "DisableCursedScrollReduceOrbXP=false"}) {
            assertTrue(config.contains(line), line);
        }
    }
}

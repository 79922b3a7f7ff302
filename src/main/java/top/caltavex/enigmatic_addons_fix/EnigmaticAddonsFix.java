package top.caltavex.enigmatic_addons_fix;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.common.Mod;

import top.caltavex.enigmatic_addons_fix.init.EAFConfig;
import top.caltavex.enigmatic_addons_fix.init.EAFNetwork;

/**
 * The mod's start: Forge constructs it, and the constructor loads the config and registers the
 * network messages.
 */
@Mod(EnigmaticAddonsFix.MOD_ID)
public class EnigmaticAddonsFix {
    public static final String MOD_ID = "enigmatic_addons_fix";

    public EnigmaticAddonsFix() {
        EAFConfig.init();
        EAFNetwork.register();
    }

    /**
     * Gives a ResourceLocation in this mod's namespace.
     */
    public static ResourceLocation parse(String path) {
        return new ResourceLocation(MOD_ID, path);
    }
}

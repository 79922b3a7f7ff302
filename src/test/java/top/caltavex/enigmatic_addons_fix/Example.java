package top.caltavex.enigmatic_addons_fix;

import java.io.IOException;
import java.nio.file.Files;

import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import top.caltavex.enigmatic_addons_fix.client.ClientSetupHandler;

/**
 * The start in the stand-in host, run with the mixin agent: does Forge's part for this mod, then
 * prints the config file the mod wrote.
 */
public class Example {
    public static void main(String[] args) throws IOException {
        new EnigmaticAddonsFix();
        ClientSetupHandler.onClientSetup(new FMLClientSetupEvent());
        System.out.print(Files.readString(TestHost.CONFIG));
    }
}

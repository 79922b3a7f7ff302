// Stand-in for Omniconfig's Configuration.
package com.aizistral.omniconfig;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class Configuration {
    public enum VersioningPolicy {
        AGGRESSIVE
    }

    public final File file;
    public final String version;
    public VersioningPolicy policy;
    public final Map<String, String> values = new HashMap<>();

    public Configuration(File file, String version) {
        this.file = file;
        this.version = version;
    }

    public void load() {
        values.clear();
        if (!file.exists()) return;
        String category = "";
        String fileVersion = null;
        try {
            for (String line : Files.readAllLines(file.toPath())) {
                line = line.strip();
                if (line.startsWith("~VERSION:")) fileVersion = line.substring(9).strip();
                else if (line.endsWith("{")) category = line.substring(0, line.length() - 1).strip();
                else if (!line.startsWith("#") && line.contains("="))
                    values.put(category + "." + line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (policy == VersioningPolicy.AGGRESSIVE && !version.equals(fileVersion)) values.clear();
    }
}

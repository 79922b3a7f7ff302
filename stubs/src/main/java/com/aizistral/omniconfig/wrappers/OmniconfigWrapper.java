// Stand-in for Omniconfig's builder.
package com.aizistral.omniconfig.wrappers;

import com.aizistral.omniconfig.Configuration;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class OmniconfigWrapper {
    public final Configuration config;
    public final Map<String, Omniconfig.Parameter<?>> invokationMap = new LinkedHashMap<>();
    private final Map<String, String> categories = new LinkedHashMap<>();
    private String category = "";
    private String comment = "";

    private OmniconfigWrapper(Configuration config) { this.config = config; }

    public static OmniconfigWrapper setupBuilder(String name, boolean caseSensitive, String version) {
        return new OmniconfigWrapper(new Configuration(new File("config", name + ".omniconf"), version));
    }

    public void pushVersioningPolicy(Configuration.VersioningPolicy policy) { config.policy = policy; }
    public void pushTerminateNonInvokedKeys(boolean terminate) {}
    public void loadConfigFile() { config.load(); }
    public void forceSynchronized(boolean synchronize) {}
    public void setReloadable() {}

    public void pushCategory(String name, String comment) {
        category = name;
        categories.put(name, comment);
    }

    public void popCategory() { category = ""; }

    public OmniconfigWrapper comment(String comment) {
        this.comment = comment;
        return this;
    }

    public OmniconfigWrapper nosync() { return this; }

    public Omniconfig.BooleanParameter getBoolean(String name, boolean defaultValue) {
        return add(name, new Omniconfig.BooleanParameter(defaultValue));
    }

    public <T extends Enum<T>> Omniconfig.EnumParameter<T> getEnum(String name, T defaultValue) {
        return add(name, new Omniconfig.EnumParameter<>(defaultValue));
    }

    private <P extends Omniconfig.Parameter<?>> P add(String name, P parameter) {
        parameter.category = category;
        parameter.name = name;
        parameter.comment = comment;
        comment = "";
        invokationMap.put(category + "." + name, parameter);
        parameter.invoke(config);
        return parameter;
    }

    public void build() {
        StringBuilder out = new StringBuilder("# Configuration file\n\n~VERSION: " + config.version + "\n");
        categories.forEach((name, categoryComment) -> {
            out.append("\n# ").append(categoryComment.replace("\n", "\n# ")).append('\n').append(name).append(" {\n");
            invokationMap.values().stream().filter(parameter -> parameter.category.equals(name)).forEach(parameter ->
                    out.append("    # ").append(parameter.comment).append("\n    ").append(parameter.name).append('=').append(parameter.getValue()).append("\n\n"));
            out.append("}\n");
        });
        try {
            Files.createDirectories(config.file.getParentFile().toPath());
            Files.writeString(config.file.toPath(), out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

// Stand-in for Omniconfig's parameters.
package com.aizistral.omniconfig.wrappers;

import com.aizistral.omniconfig.Configuration;

import java.util.function.Function;

public class Omniconfig {
    public static class Parameter<T> {
        String category = "";
        String name;
        String comment;
        private final T defaultValue;
        private final Function<String, T> parser;
        private T value;

        Parameter(T defaultValue, Function<String, T> parser) {
            this.defaultValue = defaultValue;
            this.parser = parser;
            value = defaultValue;
        }

        public T getValue() { return value; }

        public void invoke(Configuration config) {
            String stored = config.values.get(category + "." + name);
            value = stored != null ? parser.apply(stored) : defaultValue;
        }
    }

    public static class BooleanParameter extends Parameter<Boolean> {
        BooleanParameter(boolean defaultValue) { super(defaultValue, Boolean::valueOf); }
    }

    public static class IntParameter extends Parameter<Integer> {
        public IntParameter(int defaultValue) { super(defaultValue, Integer::valueOf); }
    }

    public static class EnumParameter<T extends Enum<T>> extends Parameter<T> {
        EnumParameter(T defaultValue) {
            super(defaultValue, value -> Enum.valueOf(defaultValue.getDeclaringClass(), value));
        }
    }
}

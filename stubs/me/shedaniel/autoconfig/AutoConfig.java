// Stand-in for AutoConfig's registry: one holder a config class, read through its serializer.
package me.shedaniel.autoconfig;

import java.util.HashMap;
import java.util.Map;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

public final class AutoConfig {
    private static final Map<Class<?>, ConfigHolder<?>> holders = new HashMap<>();

    public static <T extends ConfigData> ConfigHolder<T> register(Class<T> configClass, SerializerFactory<T> factory) {
        ConfigHolder<T> holder = new ConfigHolder<>(factory.create(configClass.getAnnotation(Config.class), configClass));
        // A second registration replaces the holder here, while AutoConfig throws when a class is
        // registered twice.
        holders.put(configClass, holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> configClass) {
        return (ConfigHolder<T>) holders.get(configClass);
    }

    public interface SerializerFactory<T extends ConfigData> {
        GsonConfigSerializer<T> create(Config definition, Class<T> configClass);
    }
}

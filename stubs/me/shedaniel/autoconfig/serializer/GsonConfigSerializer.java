// Stand-in for AutoConfig's Gson serializer: config/<name>.json under the working directory,
// written with the defaults when it is missing.
package me.shedaniel.autoconfig.serializer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

public class GsonConfigSerializer<T extends ConfigData> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final Path path;
    private final Class<T> configClass;

    public GsonConfigSerializer(Config definition, Class<T> configClass) {
        this.path = Path.of("config", definition.name() + ".json");
        this.configClass = configClass;
    }

    public void serialize(T config) {
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(config));
        } catch (IOException e) {
            // Write failures come out here as UncheckedIOException, where AutoConfig's serializer
            // throws its checked SerializationException.
            throw new UncheckedIOException(e);
        }
    }

    public T deserialize() {
        try {
            if (Files.exists(path)) {
                return GSON.fromJson(Files.readString(path), configClass);
            }
            T config = configClass.getDeclaredConstructor().newInstance();
            serialize(config);
            return config;
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + path, e);
        }
    }
}

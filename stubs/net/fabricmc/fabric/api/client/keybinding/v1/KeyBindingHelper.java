// Stand-in for Fabric API's key binding registry: what is registered here is what the
// Controls screen (the host's "bind") can find.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    public static final Map<String, class_304> registered = new LinkedHashMap<>();

    public static class_304 registerKeyBinding(class_304 binding) {
        registered.put(binding.translationKey, binding);
        return binding;
    }
}

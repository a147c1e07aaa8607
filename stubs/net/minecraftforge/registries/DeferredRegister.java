package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

/** Stand-in for Forge's DeferredRegister: entries wait for the register event on the bus it was given. */
public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<ResourceLocation, Map.Entry<RegistryObject<T>, Supplier<? extends T>>> entries = new LinkedHashMap<>();
    private boolean registered;

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        if (registered) {
            throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
        }
        ResourceLocation id = new ResourceLocation(modid, name);
        RegistryObject<I> object = new RegistryObject<>(id);
        if (entries.putIfAbsent(id, Map.entry((RegistryObject<T>) object, supplier)) != null) {
            throw new IllegalArgumentException("Duplicate registration " + name);
        }
        return object;
    }

    public void register(IEventBus bus) {
        bus.addListener(this::addEntries);
    }

    /**
     * This runs on every RegisterEvent, whereas Forge fires one per registry and adds entries only
     * for the matching key; here a second post registers each entry again.
     */
    private void addEntries(RegisterEvent event) {
        registered = true;
        entries.forEach((id, entry) -> {
            T value = entry.getValue().get();
            registry.register(id, value);
            entry.getKey().value = value;
        });
    }
}

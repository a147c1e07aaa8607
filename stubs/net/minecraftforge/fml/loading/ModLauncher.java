package net.minecraftforge.fml.loading;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import dev.latvian.mods.kubejs.KubeJS;
import dev.latvian.mods.kubejs.KubeJSPlugin;
import dev.latvian.mods.kubejs.script.ScriptManager;
import dev.latvian.mods.kubejs.script.ScriptType;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

/**
 * Stand-in for Forge's mod loading with KubeJS's start, on the client, from the game directory (the
 * working one), in the game's order. Mods are the class folders that hold META-INF/mods.toml.
 */
public class ModLauncher {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    public static void launch() throws Exception {
        ClassLoader loader = ModLauncher.class.getClassLoader();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        List<String> mods = new ArrayList<>();
        List<String> subscribers = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            try (Stream<Path> files = Files.walk(Path.of(url.toURI()).getParent().getParent())) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    ClassNode node = new ClassNode();
                    new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                    for (AnnotationNode annotation : node.visibleAnnotations != null ? node.visibleAnnotations : List.<AnnotationNode>of()) {
                        if (annotation.desc.equals(MOD)) {
                            mods.add(node.name.replace('/', '.'));
                        } else if (annotation.desc.equals(SUBSCRIBER)) {
                            subscribers.add(node.name.replace('/', '.'));
                        }
                    }
                }
            }
        }
        for (String mod : mods) {
            Class.forName(mod).getConstructor().newInstance();
        }
        for (String name : subscribers) {
            Class<?> type = Class.forName(name);
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // Only the CLIENT entry of value is read and modid is ignored, so every MOD-bus
            // subscriber goes on the single mod bus; Forge matches modid to the mod that owns the
            // class.
            if (List.of(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }

        for (URL url : Collections.list(loader.getResources("kubejs.plugins.txt"))) {
            try (InputStream in = url.openStream()) {
                for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
                    if (!line.isBlank()) {
                        KubeJS.PLUGINS.add((KubeJSPlugin) Class.forName(line.trim()).getConstructor().newInstance());
                    }
                }
            }
        }
        KubeJS.PLUGINS.forEach(KubeJSPlugin::registerEvents);
        new ScriptManager(ScriptType.STARTUP).load();

        // One RegisterEvent stands for all registries here, unlike Forge, which posts one for each
        // registry key.
        modBus.post(new RegisterEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterParticleProvidersEvent());

        KubeJS.serverScriptManager = new ScriptManager(ScriptType.SERVER);
        KubeJS.serverScriptManager.load();
    }
}

package net.dalvanix.mejs;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import net.minecraftforge.fml.loading.ModLauncher;

/**
 * Starts the game once per test run, as the README's start does: the example's scripts are copied
 * into the working directory, the tests' game directory, and the loader's stand-in loads the mod.
 */
final class Game {
    private static boolean started;

    static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        Path example = Path.of(System.getProperty("basedir"), "example");
        try (Stream<Path> files = Files.walk(example.resolve("kubejs"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = Path.of(example.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        ModLauncher.launch();
        started = true;
    }
}

/*
 * Compiles loose .java files from a scripts directory at runtime, loads the classes through a
 * DynamicClassLoader, runs an entry method or a no-arg constructor on each, and passes them to
 * MEJSPlugin. processMixins sends mixin sources through MixinManager separately. The constructor
 * picks the JDK system compiler or else the Eclipse compiler. If neither is available, compiler,
 * classLoader and mixinManager stay null, and both processing methods return at once.
 */
package net.dalvanix.mejs.java;

import dev.latvian.mods.kubejs.script.ScriptType;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import net.dalvanix.mejs.MoreEventsJS;
import net.dalvanix.mejs.kubejs.plugin.MEJSPlugin;
import net.dalvanix.mejs.mixin.MixinManager;

import org.apache.logging.log4j.Logger;
import org.eclipse.jdt.internal.compiler.tool.EclipseCompiler;

public class JavaScriptLoader {

    private static final Logger LOGGER = MoreEventsJS.LOGGER;

    private final ScriptType scriptType;
    private final JavaSourceCompiler compiler;
    private final DynamicClassLoader classLoader;
    private final List<Class<?>> loadedClasses;
    private final MixinManager mixinManager;

    public JavaScriptLoader(ScriptType type) {
        this.scriptType = type;

        JavaCompiler systemCompiler = ToolProvider.getSystemJavaCompiler();

        // Fall back to the bundled Eclipse compiler when the runtime has no JDK compiler
        if (systemCompiler == null) {
            try {
                systemCompiler = new EclipseCompiler();
            } catch (Exception e) {
                LOGGER.error("Failed to initialize Eclipse compiler", e);
                systemCompiler = null;
            }
        }

        if (systemCompiler == null) {
            LOGGER.error("No Java compiler available! Dynamic Java compilation disabled.");
            this.compiler = null;
            this.classLoader = null;
            // The list stays non-null even without a compiler, so getLoadedClasses still returns
            // an empty copy.
            this.loadedClasses = new ArrayList<>();
            this.mixinManager = null;
            return;
        }

        try {
            this.compiler = new JavaSourceCompiler(systemCompiler);
            this.classLoader = new DynamicClassLoader(Thread.currentThread().getContextClassLoader());
            this.loadedClasses = new ArrayList<>();

            Path gameDir = Paths.get(".").toAbsolutePath().normalize();
            this.mixinManager = new MixinManager(gameDir);

            LOGGER.info("Java script loader initialized successfully");
        } catch (Exception e) {
            LOGGER.error("Failed to initialize Java script loader", e);
            // Unlike a missing compiler, a failure here aborts construction instead of leaving a
            // disabled loader.
            throw new RuntimeException(e);
        }
    }

    public void processMixins() {
        if (mixinManager == null || compiler == null) {
            return;
        }

        LOGGER.info("========================================");
        LOGGER.info("Processing Mixin Support");
        LOGGER.info("========================================");

        // Order matters: sources are scanned, then compiled with the same compiler as regular
        // scripts, then the mixin config is generated, and a restart notice comes last.
        mixinManager.scanMixinSources();
        mixinManager.compileMixins(compiler);
        mixinManager.generateMixinConfig();
        mixinManager.showRestartMessageIfNeeded();

        LOGGER.info("========================================");
    }

    public void loadJavaScripts(Path directory) {
        if (compiler == null) {
            return;
        }

        if (!Files.exists(directory)) {
            LOGGER.debug("Java scripts directory does not exist: {}", directory);
            return;
        }

        List<Path> javaFiles = new ArrayList<>();
        try (Stream<Path> paths = Files.walk(directory)) {
            // Mixin sources are left for processMixins. The check matches the text anywhere in the
            // path, so scripts/mixins/Foo.java and scripts/mymixins/Foo.java are both skipped,
            // while scripts/Foo.java is kept.
            paths.filter(path -> {
                String pathStr = path.toString();
                boolean isMixinFile = pathStr.contains("mixins" + File.separator) ||
                                     pathStr.contains("mixins/");
                return pathStr.endsWith(".java") && !isMixinFile;
            })
                 .forEach(javaFiles::add);
        } catch (Exception e) {
            LOGGER.error("Failed to scan Java scripts directory: {}", directory, e);
            return;
        }

        if (javaFiles.isEmpty()) {
            LOGGER.info("No Java script files found in {}", directory);
            return;
        }

        for (Path file : javaFiles) {
            // Each file is compiled and loaded on its own; one that fails is logged and the rest
            // continue.
            loadJavaFile(file);
        }

        // Execution starts only after every file has been loaded. loadedClasses is never emptied,
        // so another call runs earlier classes again and passes them on again too.
        if (!loadedClasses.isEmpty()) {
            LOGGER.info("Executing {} loaded Java class(es)", loadedClasses.size());
            executeLoadedClasses();

            scanAndRegisterAnnotations();
        }
    }

    private void loadJavaFile(Path file) {
        try {
            LOGGER.info("Compiling Java script: {}", file.getFileName());
            long startTime = System.currentTimeMillis();

            Path absolutePath = resolveFilePath(file);
            // resolveFilePath can return a path that does not exist, so existence is checked here.
            if (!Files.exists(absolutePath)) {
                throw new IllegalArgumentException("File " + file + " not found. Tried: " + absolutePath);
            }

            CompiledClass compiled = compiler.compile(absolutePath);

            long compileTime = System.currentTimeMillis() - startTime;

            classLoader.addCompiledClass(compiled.className, compiled.bytecode);
            Class<?> clazz = classLoader.loadClass(compiled.className);

            loadedClasses.add(clazz);

            LOGGER.info("Successfully compiled and loaded class '{}' in {}ms",
                    compiled.className, compileTime);

        } catch (Exception e) {
            LOGGER.error("Failed to load Java file: {}", file, e);
        }
    }

    private Path resolveFilePath(Path file) {
        // Candidates are tried in order: the path made absolute, then the path resolved against
        // the game directory, then against the working directory. Any miss falls back to the first
        // absolute form, even if it does not exist.
        Path absolutePath = file.toAbsolutePath().normalize();
        if (Files.exists(absolutePath)) {
            return absolutePath;
        }

        try {
            Path gameDir = Paths.get(".").toAbsolutePath().normalize();
            Path relativePath = gameDir.resolve(file).normalize();
            if (Files.exists(relativePath)) {
                return relativePath;
            }
        } catch (Exception e) {
        }

        // An absolute path resolved against any directory stays the same, so it is returned as is.
        if (file.isAbsolute()) {
            return absolutePath;
        }

        try {
            Path currentDir = Paths.get("").toAbsolutePath();
            Path resolved = currentDir.resolve(file).normalize();
            return Files.exists(resolved) ? resolved : absolutePath;
        } catch (Exception e) {
            return absolutePath;
        }
    }

    private void executeLoadedClasses() {
        for (Class<?> clazz : loadedClasses) {
            try {
                executeClass(clazz);
            } catch (Exception e) {
                LOGGER.error("Failed to execute class: {}", clazz.getName(), e);
            }
        }
    }

    private void executeClass(Class<?> clazz) {
        try {
            // An entry method wins; the constructor is used only when none is found.
            Method initMethod = findInitMethod(clazz);

            if (initMethod != null) {
                LOGGER.info("Executing {}() method in class: {}", initMethod.getName(), clazz.getName());
                initMethod.invoke(null);
            } else {
                if (Modifier.isAbstract(clazz.getModifiers()) ||
                    clazz.isInterface()) {
                } else {
                    try {
                        // Only a no-argument constructor is used; a class without one is logged at
                        // debug level and skipped. Exceptions thrown during construction reach the
                        // outer catch.
                        clazz.getDeclaredConstructor().newInstance();
                    } catch (NoSuchMethodException e) {
                        LOGGER.debug("Class {} has no default constructor", clazz.getSimpleName());
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.error("Failed to execute class: {}", clazz.getName(), e);
        }
    }

    private Method findInitMethod(Class<?> clazz) {
        // The first name found that is public, static and parameterless is chosen. A class with
        // both init() and register() gets only init() called, and inherited methods are not found.
        String[] methodNames = {"init", "initialize", "onLoad", "load", "register"};

        for (String methodName : methodNames) {
            try {
                Method method = clazz.getDeclaredMethod(methodName);
                if (Modifier.isStatic(method.getModifiers()) &&
                    Modifier.isPublic(method.getModifiers()) &&
                    method.getParameterCount() == 0) {
                    return method;
                }
            } catch (NoSuchMethodException e) {
            }
        }

        return null;
    }

    private void scanAndRegisterAnnotations() {
        if (loadedClasses.isEmpty()) {
            return;
        }

        try {
            // Any exception from MEJSPlugin is logged, so loading does not abort.
            MEJSPlugin.registerLoadedClasses(loadedClasses);
        } catch (Exception e) {
            LOGGER.error("Failed to scan @KubeJSEntry annotations", e);
        }
    }

    public List<Class<?>> getLoadedClasses() {
        return new ArrayList<>(loadedClasses);
    }

    public boolean isAvailable() {
        return compiler != null;
    }

    public MixinManager getMixinManager() {
        return mixinManager;
    }
}

/*
 * Turns mixin Java sources under the game directory's KubeJS startup scripts into compiled class
 * files and a mixin config JSON. The expected order is scanMixinSources, then compileMixins, then
 * generateMixinConfig, then showRestartMessageIfNeeded. Scanning fills discoveredMixins, compiling
 * writes bytecode and drops failures from that map, and config generation writes the remaining
 * class names grouped by side. Sources are read with plain text searches, not a Java parser.
 * configChanged records whether anything compiled or a new config was written, and only feeds the
 * restart warning and hasConfigChanged.
 */
package net.dalvanix.mejs.mixin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.dalvanix.mejs.MoreEventsJS;
import net.dalvanix.mejs.java.CompiledClass;
import net.dalvanix.mejs.java.JavaSourceCompiler;

import org.apache.logging.log4j.Logger;

/**
 * 动态 Mixin 管理器
 * 扫描 .java Mixin 文件 → 编译 → 生成配置
 */
public class MixinManager {

    private static final Logger LOGGER = MoreEventsJS.LOGGER;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * The constructor joins this name to .mejs/dynamic_mixins, and the result is where the
     * generated config is read and written.
     */
    private static final String DYNAMIC_MIXIN_CONFIG = "mejs.dynamic.mixins.json";

    // 目录路径
    private final Path dynamicMixinSourceDir;
    private final Path dynamicMixinOutputDir;
    private final Path dynamicMixinConfigFile;

    // 发现的 Mixin（fullClassName → MixinInfo）
    private final Map<String, MixinInfo> discoveredMixins = new LinkedHashMap<>();
    /**
     * Nothing in this class sets it back to false, so once set it stays true for the life of the
     * instance.
     */
    private boolean configChanged = false;

    public MixinManager(Path gameDir) {
        // All three paths resolve against gameDir, for example
        // gameDir/kubejs/startup_scripts/mixins. A failed directory creation is only logged, so
        // later scans or writes may then fail or find nothing.
        this.dynamicMixinSourceDir = gameDir.resolve("kubejs/startup_scripts/mixins");
        this.dynamicMixinOutputDir = gameDir.resolve(".mejs/dynamic_mixins/classes");
        this.dynamicMixinConfigFile = gameDir.resolve(".mejs/dynamic_mixins")
                .resolve(DYNAMIC_MIXIN_CONFIG);

        try {
            Files.createDirectories(dynamicMixinSourceDir);
            Files.createDirectories(dynamicMixinOutputDir);
            Files.createDirectories(dynamicMixinConfigFile.getParent());
        } catch (IOException e) {
            LOGGER.error("Failed to create mixin directories", e);
        }
    }

    /**
     * 扫描 Mixin .java 文件
     */
    public void scanMixinSources() {
        // Returning here skips the clear below, so results from an earlier scan stay in
        // discoveredMixins.
        if (!Files.exists(dynamicMixinSourceDir)) {
            return;
        }

        // The map is cleared before walking, so deleted source files drop out of the later compile
        // and config steps.
        discoveredMixins.clear();

        LOGGER.info("========================================");
        LOGGER.info("Scanning for dynamic Mixins...");
        LOGGER.info("Directory: {}", dynamicMixinSourceDir);

        try {
            // Files.walk descends into subfolders, which is how package folders and client or
            // server folders are reached. The try-with-resources closes the stream and its
            // directory handles, and map order follows walk order.
            try (Stream<Path> files = Files.walk(dynamicMixinSourceDir)) {
                files.filter(p -> p.toString().endsWith(".java"))
                        .forEach(this::analyzeMixinFile);
            }
        } catch (IOException e) {
            LOGGER.error("Failed to scan mixin sources", e);
        }

        if (discoveredMixins.isEmpty()) {
            LOGGER.info("No dynamic Mixin files found");
        } else {
            LOGGER.info("Found {} dynamic Mixin(s):", discoveredMixins.size());
            discoveredMixins.forEach((name, info) -> {
                LOGGER.info("  - {} (package: {})", info.className, info.packageName);
            });
        }
        LOGGER.info("========================================");
    }

    /**
     * 分析 Mixin .java 文件
     */
    private void analyzeMixinFile(Path file) {
        try {
            // Files.readString decodes as UTF-8. A read failure is caught below, and that file is
            // simply not recorded.
            String content = Files.readString(file);

            // 检查是否包含 @Mixin 注解
            if (!content.contains("@Mixin")) {
                // The match is a raw substring test on the whole text, comments included, so any
                // file containing "@Mixin" passes this check.
                return;
            }

            // 提取包名和类名
            String packageName = extractPackage(content);
            String className = extractClassName(content);

            if (className == null) {
                // A file with no recognizable class name is skipped with a warning and never
                // reaches compilation.
                LOGGER.warn("Could not extract class name from: {}", file);
                return;
            }

            // 确定环境（client/server/common）
            Side side = determineSide(file, content);

            MixinInfo info = new MixinInfo();
            info.sourceFile = file;
            info.packageName = packageName != null ? packageName : "";
            info.className = className;
            // For example, package a.b with class FooMixin gives the key a.b.FooMixin. If two
            // files declare the same full name, the one walked later replaces the earlier entry.
            info.fullClassName = packageName != null ? packageName + "." + className : className;
            info.side = side;

            discoveredMixins.put(info.fullClassName, info);

        } catch (IOException e) {
            LOGGER.error("Failed to read mixin file: {}", file, e);
        }
    }

    /**
     * 提取包名
     */
    private String extractPackage(String source) {
        // Line comments are cut to the end of the line and block comments are removed
        // non-greedily, so "package" inside a comment is not matched. The offset 8 is the length
        // of "package ", so "package a.b;" yields "a.b".
        String cleanSource = source.replaceAll("//.*", "").replaceAll("(?s)/\\*.*?\\*/", "");

        int pkgIdx = cleanSource.indexOf("package ");
        if (pkgIdx >= 0) {
            int semicolon = cleanSource.indexOf(";", pkgIdx);
            if (semicolon > pkgIdx) {
                return cleanSource.substring(pkgIdx + 8, semicolon).trim();
            }
        }
        return null;
    }

    /**
     * 提取类名
     */
    private String extractClassName(String source) {
        String cleanSource = source.replaceAll("//.*", "").replaceAll("(?s)/\\*.*?\\*/", "");

        // "class " is tried before "interface ", and the first occurrence of a keyword wins. In
        // "public class FooMixin<T> {", the text after the keyword is split on whitespace, '{' or
        // '<', which gives FooMixin.
        String[] keywords = {"class ", "interface "};
        for (String keyword : keywords) {
            int idx = cleanSource.indexOf(keyword);
            if (idx >= 0) {
                String after = cleanSource.substring(idx + keyword.length());
                String[] tokens = after.split("[\\s{<]");
                // An empty first token, for example from two spaces after the keyword, makes this
                // keyword fail and the next one be tried.
                if (tokens.length >= 1 && !tokens[0].trim().isEmpty()) {
                    return tokens[0].trim();
                }
            }
        }
        return null;
    }

    /**
     * 确定环境（根据路径和源码内容）
     */
    private Side determineSide(Path file, String content) {
        // Path and content are lowercased so the hints match in any case, and both separator
        // styles are checked. The client checks run first, so a file that matches both client and
        // server hints is CLIENT.
        String pathStr = file.toString().toLowerCase();
        String contentLower = content.toLowerCase();

        // 从路径和内容判断
        if (pathStr.contains("/client/") || pathStr.contains("\\client\\") ||
            contentLower.contains("@onlyin(dist.client)") ||
            contentLower.contains("minecraft.class") ||
            contentLower.contains("localplayer.class")) {
            return Side.CLIENT;
        }

        if (pathStr.contains("/server/") || pathStr.contains("\\server\\") ||
            contentLower.contains("serverplayer.class") ||
            contentLower.contains("serverlevel.class")) {
            return Side.SERVER;
        }

        // Anything without a client or server hint, whether in its folder name or its text, falls
        // back to COMMON.
        return Side.COMMON;
    }

    /**
     * 编译所有发现的 Mixin
     */
    public void compileMixins(JavaSourceCompiler compiler) {
        // With nothing discovered, configChanged is left as it was.
        if (discoveredMixins.isEmpty()) {
            return;
        }

        LOGGER.info("========================================");
        LOGGER.info("Compiling {} dynamic Mixin(s)...", discoveredMixins.size());

        int success = 0;
        int failed = 0;

        // A failed compile is logged, counted and dropped from the config, and the remaining
        // mixins are still compiled.
        for (MixinInfo info : new ArrayList<>(discoveredMixins.values())) {
            try {
                LOGGER.info("Compiling: {}", info.className);

                // 编译 Mixin 类
                CompiledClass compiled = compiler.compile(info.sourceFile);

                // 获取输出路径
                Path classFile = getClassFilePath(info);
                // Parent folders mirror the package path. Files.write then creates or truncates
                // the class file, so a rebuild replaces the old bytecode.
                Files.createDirectories(classFile.getParent());

                // 写入字节码
                Files.write(classFile, compiled.bytecode);

                LOGGER.info("  ✓ {}", classFile.getFileName());
                success++;

            } catch (Exception e) {
                LOGGER.error("  ✗ Failed: {}", info.className, e);
                // Removing from the map during the loop is allowed because the loop iterates a
                // copy of the values.
                discoveredMixins.remove(info.fullClassName);
                failed++;
            }
        }

        LOGGER.info("Compilation result: {} success, {} failed", success, failed);
        LOGGER.info("========================================");

        // Any successful compile sets the flag, even when the bytecode matches what was written
        // before.
        if (success > 0) {
            configChanged = true;
        }
    }

    /**
     * 获取 .class 文件路径
     */
    private Path getClassFilePath(MixinInfo info) {
        // For example, a.b.FooMixin maps to outputDir/a/b/FooMixin.class, which matches the
        // package folder layout.
        String relativePath = info.fullClassName.replace('.', '/') + ".class";
        return dynamicMixinOutputDir.resolve(relativePath);
    }

    /**
     * 生成 Mixin 配置文件
     */
    public void generateMixinConfig() {
        // With no mixins left, whether none were found or all failed to compile, the old config is
        // deleted so stale class names are not listed. configChanged is not set on this path.
        if (discoveredMixins.isEmpty()) {
            // 清理旧配置
            if (Files.exists(dynamicMixinConfigFile)) {
                try {
                    Files.delete(dynamicMixinConfigFile);
                    LOGGER.info("Removed old dynamic mixin config (no mixins found)");
                } catch (IOException e) {
                    LOGGER.warn("Could not delete old config", e);
                }
            }
            return;
        }

        // 检查是否需要重新生成
        Set<String> currentMixins = loadExistingMixins();
        // Each entry is "SIDE name", for example "CLIENT a.b.FooMixin", the same format
        // loadExistingMixins builds. Set equality therefore ignores order but catches added,
        // removed or side-moved mixins.
        Set<String> newMixins = discoveredMixins.values().stream()
                .map(info -> info.side + " " + info.fullClassName).collect(Collectors.toSet());

        if (currentMixins.equals(newMixins)) {
            LOGGER.info("Dynamic mixin config is up to date");
            return;
        }

        LOGGER.info("Generating dynamic mixin config...");

        // 分类 Mixin
        List<String> commonMixins = new ArrayList<>();
        List<String> clientMixins = new ArrayList<>();
        List<String> serverMixins = new ArrayList<>();

        for (MixinInfo info : discoveredMixins.values()) {
            switch (info.side) {
                case CLIENT -> clientMixins.add(info.fullClassName);
                case SERVER -> serverMixins.add(info.fullClassName);
                case COMMON -> commonMixins.add(info.fullClassName);
            }
        }

        // 生成配置 JSON
        JsonObject config = new JsonObject();
        config.addProperty("required", false);
        config.addProperty("minVersion", "0.8");
        // The package is empty because every entry is written as a full class name.
        config.addProperty("package", "");
        config.addProperty("compatibilityLevel", "JAVA_17");

        // 注意：不添加 "refmap" 字段

        if (!commonMixins.isEmpty()) {
            // Each side's array is added only when it has entries, so a side with none has no key
            // at all, which loadExistingMixins checks with has().
            JsonArray arr = new JsonArray();
            commonMixins.forEach(arr::add);
            config.add("mixins", arr);
        }

        if (!clientMixins.isEmpty()) {
            JsonArray arr = new JsonArray();
            clientMixins.forEach(arr::add);
            config.add("client", arr);
        }

        if (!serverMixins.isEmpty()) {
            JsonArray arr = new JsonArray();
            serverMixins.forEach(arr::add);
            config.add("server", arr);
        }

        // Injectors（可选）
        config.add("injectors", new JsonObject());
        // Mixin reads defaultRequire as the default minimum number of injection targets, so 0 lets
        // injectors match nothing without failing.
        config.getAsJsonObject("injectors").addProperty("defaultRequire", 0);

        // 写入文件
        try {
            // writeString creates or overwrites the file, and configChanged is set only if the
            // write succeeds.
            Files.writeString(dynamicMixinConfigFile, GSON.toJson(config));
            LOGGER.info("✓ Dynamic mixin config saved: {}", dynamicMixinConfigFile.getFileName());
            configChanged = true;
        } catch (IOException e) {
            LOGGER.error("Failed to write mixin config", e);
        }
    }

    /**
     * 加载现有 Mixin 列表
     * Each entry is the side and the class name, so a mixin that moved to another side differs.
     */
    private Set<String> loadExistingMixins() {
        Set<String> mixins = new HashSet<>();

        // A missing file gives an empty set, which never equals the non-empty set built in
        // generateMixinConfig, so the first run always writes a config.
        if (!Files.exists(dynamicMixinConfigFile)) {
            return mixins;
        }

        try {
            String content = Files.readString(dynamicMixinConfigFile);
            // Parse or type errors are caught below and logged, and the entries collected so far
            // are returned. That usually differs from the new set and leads to a rewrite.
            JsonObject config = GSON.fromJson(content, JsonObject.class);

            if (config.has("mixins")) {
                config.getAsJsonArray("mixins").forEach(e -> mixins.add(Side.COMMON + " " + e.getAsString()));
            }
            if (config.has("client")) {
                config.getAsJsonArray("client").forEach(e -> mixins.add(Side.CLIENT + " " + e.getAsString()));
            }
            if (config.has("server")) {
                config.getAsJsonArray("server").forEach(e -> mixins.add(Side.SERVER + " " + e.getAsString()));
            }
        } catch (Exception e) {
            LOGGER.warn("Failed to load existing mixin config", e);
        }

        return mixins;
    }

    /**
     * 显示重启提示
     */
    public void showRestartMessageIfNeeded() {
        // This only logs. The config and class files are already written when this runs.
        if (configChanged) {
            LOGGER.warn("========================================");
            LOGGER.warn("⚠ DYNAMIC MIXINS CHANGED!");
            LOGGER.warn("⚠ Please RESTART the game for mixins to take effect");
            LOGGER.warn("⚠ Mixin config: {}", dynamicMixinConfigFile);
            LOGGER.warn("========================================");
        }
    }

    // Getter 方法
    public Path getDynamicMixinOutputDir() {
        return dynamicMixinOutputDir;
    }

    public Path getDynamicMixinConfigFile() {
        return dynamicMixinConfigFile;
    }

    /**
     * Reports true after any successful compile or config write on this instance.
     */
    public boolean hasConfigChanged() {
        return configChanged;
    }

    /**
     * Mixin 信息
     */
    private static class MixinInfo {
        /**
         * Filled by analyzeMixinFile. packageName is empty when the source has no package, and
         * fullClassName is then just the class name.
         */
        Path sourceFile;
        String packageName;
        String className;
        String fullClassName;
        Side side;
    }

    /**
     * The constant names become part of the comparison strings in generateMixinConfig and
     * loadExistingMixins, so renaming one makes the next comparison differ.
     */
    private enum Side {
        COMMON,
        CLIENT,
        SERVER
    }
}

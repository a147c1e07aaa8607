/*
 * Reads one .java file, hands it to the given JavaCompiler as an in-memory source unit, and
 * catches every class file the compiler emits in a map of byte buffers rather than writing to
 * disk. From that map it picks the top-level class whose simple name matches the file name and
 * returns it with its bytes as a CompiledClass. A failed compile and a missing match both throw
 * IllegalStateException carrying the collected diagnostics.
 */
package net.dalvanix.mejs.java;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.tools.DiagnosticCollector;
import javax.tools.FileObject;
import javax.tools.ForwardingJavaFileManager;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileManager;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;

/**
 * Compiles one source file in memory against the running class path.
 */
public class JavaSourceCompiler {

    private final JavaCompiler compiler;

    public JavaSourceCompiler(JavaCompiler compiler) {
        this.compiler = compiler;
    }

    /**
     * Returns the class named by the file's package and file name. A compile error throws with the
     * compiler's messages.
     */
    public CompiledClass compile(Path sourceFile) throws IOException {
        String source = Files.readString(sourceFile);
        // Strips only a trailing .java, so Foo.java gives Foo.
        String simpleName = sourceFile.getFileName().toString().replaceFirst("\\.java$", "");
        DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
        // Holds one buffer per binary class name the compiler writes, so a nested class such as
        // pkg.Foo$Inner gets its own entry.
        Map<String, ByteArrayOutputStream> outputs = new HashMap<>();

        JavaFileManager fileManager = new ForwardingJavaFileManager<>(
                compiler.getStandardFileManager(diagnostics, null, StandardCharsets.UTF_8)) {
            @Override
            public JavaFileObject getJavaFileForOutput(Location location, String className,
                                                       JavaFileObject.Kind kind, FileObject sibling) {
                return new SimpleJavaFileObject(URI.create("mem:///" + className.replace('.', '/') + kind.extension), kind) {
                    @Override
                    public OutputStream openOutputStream() {
                        return outputs.computeIfAbsent(className, name -> new ByteArrayOutputStream());
                    }
                };
            }
        };
        JavaFileObject unit = new SimpleJavaFileObject(sourceFile.toUri(), JavaFileObject.Kind.SOURCE) {
            @Override
            public CharSequence getCharContent(boolean ignoreEncodingErrors) {
                return source;
            }
        };
        // Compiles against the running JVM's class path, so the script sees the same classes the
        // game runs with; -proc:none turns off annotation processing.
        List<String> options = List.of("-classpath", System.getProperty("java.class.path"), "-proc:none");

        boolean success = compiler.getTask(null, fileManager, diagnostics, options, null, List.of(unit)).call();
        // Matches pkg.Foo or an unpackaged Foo. The name pkg.Foo$Inner fails the endsWith(".Foo")
        // test, so only the top-level class is returned and nested class bytes are not.
        String className = outputs.keySet().stream()
                .filter(name -> name.equals(simpleName) || name.endsWith("." + simpleName))
                .findFirst().orElse(null);
        if (!success || className == null) {
            throw new IllegalStateException("Compilation of " + sourceFile + " failed: " + diagnostics.getDiagnostics());
        }
        return new CompiledClass(className, outputs.get(className).toByteArray());
    }
}

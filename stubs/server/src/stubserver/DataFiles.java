// Stand-in for the app server (see StubServer): finds the files the stand-in ships in
// stubs/server/data (seed.json, the RSA key pair), whether started by tests (working directory =
// repository root, classes in target/test-classes) or by hand from another directory.
package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

final class DataFiles {
    private DataFiles() {
    }

    /** Reads a data file: -Dstubserver.data=DIR, then relative paths, the class path, then the folders above the classes. */
    static String read(String name) {
        List<Path> tried = new ArrayList<>();
        String dir = System.getProperty("stubserver.data");
        if (dir != null) {
            tried.add(Paths.get(dir, name));
        }
        tried.add(Paths.get("stubs", "server", "data", name));
        tried.add(Paths.get("data", name));
        tried.add(Paths.get("..", "data", name));
        for (Path p : tried) {
            if (Files.isRegularFile(p)) {
                return readPath(p);
            }
        }
        for (String resource : new String[] {"stubserver/data/" + name, name}) {
            try (InputStream in = DataFiles.class.getClassLoader().getResourceAsStream(resource)) {
                if (in != null) {
                    return new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } catch (IOException ignored) {
                // try the next place
            }
        }
        try {
            Path p = Paths.get(DataFiles.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (int i = 0; i < 6 && p != null; i++, p = p.getParent()) {
                Path candidate = p.resolve(Paths.get("stubs", "server", "data", name));
                tried.add(candidate);
                if (Files.isRegularFile(candidate)) {
                    return readPath(candidate);
                }
            }
        } catch (URISyntaxException | RuntimeException ignored) {
            // no usable code source
        }
        throw new IllegalStateException("stand-in server data file " + name + " not found; tried " + tried
                + " and the class path; set -Dstubserver.data=<dir>");
    }

    /** A data file whose lines starting with '#' are comments; the rest joined without white space. */
    static String readKey(String name) {
        StringBuilder sb = new StringBuilder();
        for (String line : read(name).split("\n")) {
            if (!line.startsWith("#")) {
                sb.append(line.trim());
            }
        }
        return sb.toString();
    }

    private static String readPath(Path p) {
        try {
            return Files.readString(p, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + p, e);
        }
    }
}

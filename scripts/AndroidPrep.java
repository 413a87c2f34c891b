/*
 * Prepares Android resources and library classes for a plain Maven build. It reads two lists of
 * AAR files, unpacks each AAR once into target/aar and copies its jars into the main or test class
 * output. It then gathers the resource folders of the main AARs for one aapt run, which writes
 * R.java and the resource package. Stamp files, `.unpacked` in each AAR folder and
 * META-INF/aar-stamps in each class output, let repeated runs skip finished work. Deleting target
 * or a stamp forces that step to run again.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (antrun, generate-sources) with the Java source launcher.
 * Unpacks the AAR dependencies, puts their classes on the class path (target/classes, or
 * target/test-classes for test-only AARs), patches their resources for Debian's aapt v1, runs aapt
 * to make R.java and resources.ap_, and writes Robolectric's test_config.properties.
 * Args: basedir target appPackage localRepository
 */
public class AndroidPrep {
    /**
     * Both are absolute. They are set once from the first two arguments at the start of main,
     * before any helper uses them.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        String appPackage = args[2];
        Path repo = Paths.get(args[3]).toAbsolutePath();

        List<Path> main = readOrder(target.resolve("aar/main-order.txt"));
        List<Path> all = readOrder(target.resolve("aar/all-order.txt"));
        Set<Path> mainSet = new HashSet<>(main);
        List<Path> ordered = new ArrayList<>(main);
        // Main AARs come first and keep their order, followed by every AAR that appears only in
        // the full list, so each AAR is handled exactly once.
        for (Path p : all) if (!mainSet.contains(p)) ordered.add(p);

        List<String> resDirs = new ArrayList<>();
        LinkedHashSet<String> packages = new LinkedHashSet<>();
        for (Path aar : ordered) {
            Path rel = repo.relativize(aar);
            int n = rel.getNameCount();
            // Relies on the Maven repository layout group/.../artifact/version/file.aar. For
            // example, g1/g2/a/v/a-v.aar gives n = 5, version "v", artifact "a" and group "g1.g2",
            // so it unpacks into aar/g1.g2_a-v.
            String version = rel.getName(n - 2).toString();
            String artifact = rel.getName(n - 3).toString();
            String group = rel.subpath(0, n - 3).toString().replace(File.separatorChar, '.');
            Path dir = target.resolve("aar/" + group + "_" + artifact + "-" + version);
            Path stamp = dir.resolve(".unpacked");
            // The stamp is written only after unzip and patchRes both finish, so a run interrupted
            // halfway unpacks and patches that AAR again.
            if (!Files.exists(stamp)) {
                unzip(aar, dir, null);
                patchRes(dir.resolve("res"));
                Files.writeString(stamp, "ok");
            }
            // The class stamp is kept per output folder and named after the AAR folder. An AAR
            // that moves from the test list to the main list is therefore copied into the other
            // output as well.
            Path classesOut = target.resolve(mainSet.contains(aar) ? "classes" : "test-classes");
            Path classStamp = classesOut.resolve("META-INF/aar-stamps/" + dir.getFileName());
            if (!Files.exists(classStamp)) {
                Path jar = dir.resolve("classes.jar");
                // Entries under META-INF/ are skipped, which also keeps jar contents out of the
                // aar-stamps folder.
                if (Files.exists(jar)) unzip(jar, classesOut, "META-INF/");
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (Stream<Path> s = Files.list(libs)) {
                        for (Path l : s.filter(x -> x.toString().endsWith(".jar")).collect(Collectors.toList()))
                            unzip(l, classesOut, "META-INF/");
                    }
                }
                Files.createDirectories(classStamp.getParent());
                Files.writeString(classStamp, "ok");
            }
            Path res = dir.resolve("res");
            // Only main AARs contribute resources, and a res folder that holds no regular file at
            // any depth is left out.
            if (mainSet.contains(aar) && Files.isDirectory(res) && hasFiles(res)) {
                resDirs.add(res.toString());
                String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
                // Each library package other than the app's own becomes an `--extra-packages`
                // entry, so aapt also writes an R class under that package name. The LinkedHashSet
                // drops repeated packages and keeps their first-seen order.
                if (pkg != null && !pkg.equals(appPackage)) packages.add(pkg);
            }
        }

        Path gen = target.resolve("generated-sources/aapt");
        Files.createDirectories(gen);
        Files.createDirectories(target.resolve("aapt"));
        // `-f` overwrites earlier output and `-m` puts R.java in package folders under `-J`.
        // `--auto-add-overlay` lets later `-S` folders add resources the earlier ones lack. The
        // app's own res folder is listed first, ahead of the AAR folders.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", base.resolve("src/main/res").toString()));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        cmd.addAll(List.of("-J", gen.toString(), "-F", target.resolve("aapt/resources.ap_").toString()));
        // The command is written before aapt starts, so it is still there when the run fails and
        // the exception message points to it.
        Files.writeString(target.resolve("aapt/command.txt"), String.join(" ", cmd) + "\n");
        // inheritIO sends aapt's output and errors straight to the build log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed; command in target/aapt/command.txt");

        // Robolectric finds this file on the test class path and takes the manifest, the resource
        // package and the R package from it.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("aapt/resources.ap_") + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    /**
     * Returns an empty list when the file is missing. Entries are split on the platform path
     * separator and blank ones are dropped, so "a.aar:b.aar\n" on Unix gives [a.aar, b.aar].
     */
    static List<Path> readOrder(Path f) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(f)) return out;
        for (String s : Files.readString(f).trim().split(File.pathSeparator))
            if (!s.isBlank()) out.add(Paths.get(s.trim()));
        return out;
    }

    /**
     * Walks the whole tree, so a folder holding only empty subfolders counts as having no files.
     */
    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Uses a regular expression rather than an XML parser and takes the first `package="..."`
        // in the text. The method returns null when the manifest is missing or has no such
        // attribute.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void unzip(Path zip, Path dest, String skipPrefix) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                if (skipPrefix != null && e.getName().startsWith(skipPrefix)) continue;
                // Entries whose normalized path falls outside dest are skipped, and so are entries
                // starting with skipPrefix when one is given. Parent folders are created even when
                // the zip has no directory entries, and existing files are replaced.
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Rewrites what aapt v1 rejects in resources built for aapt2. */
    static void patchRes(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        // The two patterns cover format written before or after name on an `<attr>` whose name is
        // "android:…", and both drop the format. For example, `<attr format="string"
        // name="android:text"/>` becomes `<attr name="android:text"/>`.
        Pattern androidAttrFormat = Pattern.compile("(<attr\\s+)format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")");
        Pattern androidAttrFormat2 = Pattern.compile("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String text = Files.readString(f);
                String orig = text;
                // The parent folder's name decides the rules, so values, values-v21 and similar
                // folders get the values rewrites and every other folder gets the id rewrite.
                boolean values = f.getParent().getFileName().toString().startsWith("values");
                if (values) {
                    // `<id name="x"/>` becomes `<item type="id" name="x"/>`.
                    text = text.replaceAll("<id\\s+name=", "<item type=\"id\" name=");
                    text = androidAttrFormat.matcher(text).replaceAll("$1$2");
                    text = androidAttrFormat2.matcher(text).replaceAll("$1");
                } else {
                    // References such as "@id/x" become "@+id/x", so the id is declared where it
                    // is used.
                    text = text.replaceAll("\"@id/", "\"@+id/");
                }
                // Files are rewritten only when a replacement changed something.
                if (!text.equals(orig)) Files.writeString(f, text);
            }
        }
    }
}

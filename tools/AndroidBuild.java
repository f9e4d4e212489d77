// Single-file build helper (run with `java -cp <jetifier+asm classpath> AndroidBuild.java <command> ...`).
// Commands:
//   aars <aar-list-file> <classes-out-dir> <state-dir>   unpack AARs: classes.jar + libs/*.jar -> classes dir
//                                                         (jetified when they reference android.support),
//                                                         res/ -> state-dir/res/<n>, writes state-dir/libs.txt
//   aapt <manifest> <app-res> <libs.txt> <gen-dir> <out.ap_> [framework-res.apk] [extra:packages]
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AndroidBuild {
  public static void main(String[] a) throws Exception {
    // The first argument picks the command; with no arguments at all this throws
    // ArrayIndexOutOfBoundsException before any work is done.
    switch (a[0]) {
      case "aars": aars(Paths.get(a[1]), Paths.get(a[2]), Paths.get(a[3])); break;
      case "aapt": aapt(a); break;
      default: throw new IllegalArgumentException("unknown command " + a[0]);
    }
  }

  // ---------------------------------------------------------------- AARs
  static void aars(Path listFile, Path classesOut, Path state) throws Exception {
    Files.createDirectories(classesOut);
    Files.createDirectories(state);
    // A missing list file becomes an empty string, whose split yields one empty entry that is
    // skipped, so libs.txt is still written, just empty.
    String cp = Files.exists(listFile) ? new String(Files.readAllBytes(listFile)).trim() : "";
    List<String> lines = new ArrayList<>();
    int n = 0;
    // The list is a path-separator-joined classpath; jars and other non-.aar entries are passed
    // over.
    for (String s : cp.split(File.pathSeparator)) {
      if (s.isEmpty() || !s.endsWith(".aar")) continue;
      Path aar = Paths.get(s);
      // n counts every AAR, including ones later dropped for lacking a package, so the zero-padded
      // index keeps resource dirs unique and in list order, e.g. the third entry core-1.0.aar
      // gives 002-core-1.0.
      String name = String.format("%03d-%s", n++, aar.getFileName().toString().replaceAll("\\.aar$", ""));
      // The name above comes from the original file, but everything below reads the jetified copy
      // under state/jetified.
      if (needsJetifier(aar)) aar = jetify(aar, state.resolve("jetified").resolve(aar.getFileName()));
      String pkg = null;
      boolean hasRes = false, hasSymbols = false;
      Path resOut = state.resolve("res").resolve(name);
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (Enumeration<? extends ZipEntry> e = z.entries(); e.hasMoreElements();) {
          ZipEntry ze = e.nextElement();
          String en = ze.getName();
          if (ze.isDirectory()) continue;
          if (en.equals("classes.jar") || (en.startsWith("libs/") && en.endsWith(".jar"))) {
            try (InputStream in = z.getInputStream(ze)) { unjar(in, classesOut); }
          } else if (en.startsWith("res/")) {
            // Dropping the four-character res/ prefix maps res/values/a.xml to
            // res/002-core-1.0/values/a.xml.
            Path t = resOut.resolve(en.substring(4));
            Files.createDirectories(t.getParent());
            try (InputStream in = z.getInputStream(ze)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
            hasRes = true;
          } else if (en.equals("AndroidManifest.xml")) {
            // Only the first package="..." attribute found by the regex counts; with none, pkg
            // stays null.
            String m = new String(z.getInputStream(ze).readAllBytes(), "UTF-8");
            Matcher mm = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(m);
            if (mm.find()) pkg = mm.group(1);
          } else if (en.equals("R.txt")) {
            // An empty R.txt does not count as having symbols.
            hasSymbols = z.getInputStream(ze).readAllBytes().length > 0;
          }
        }
      }
      // By this point the classes and resources are already extracted; a library without a package
      // only loses its libs.txt line.
      if (pkg == null) continue;
      // one line per library: package, whether it needs an R class, its res dir (or -)
      lines.add(pkg + "\t" + (hasSymbols || hasRes) + "\t" + (hasRes ? resOut.toAbsolutePath() : "-"));
    }
    // libs.txt is rewritten from scratch on each run.
    Files.write(state.resolve("libs.txt"), lines);
    System.out.println("[AndroidBuild] unpacked " + n + " AARs into " + classesOut);
  }

  /**
   * The caller owns and closes the underlying stream; this only wraps it.
   */
  static void unjar(InputStream in, Path out) throws IOException {
    ZipInputStream zin = new ZipInputStream(in);
    for (ZipEntry e; (e = zin.getNextEntry()) != null;) {
      // Directories and META-INF entries are skipped, except .kotlin_module files, which are kept
      // beside the classes.
      if (e.isDirectory() || (e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module"))) continue;
      Path t = out.resolve(e.getName());
      Files.createDirectories(t.getParent());
      // Copying from the ZipInputStream stops at the end of the current entry, not the whole
      // archive.
      Files.copy(zin, t, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  /** True when the AAR's code still refers to the old support library (android.support.*). */
  static boolean needsJetifier(Path aar) throws IOException {
    try (ZipFile z = new ZipFile(aar.toFile())) {
      ZipEntry cj = z.getEntry("classes.jar");
      if (cj == null) return false;
      ZipInputStream zin = new ZipInputStream(z.getInputStream(cj));
      // Class names sit in the class file's constant pool as UTF-8, so a plain byte search on each
      // class finds a reference to the old package.
      byte[] needle = "android/support/".getBytes("UTF-8");
      for (ZipEntry e; (e = zin.getNextEntry()) != null;) {
        if (!e.getName().endsWith(".class")) continue;
        // Reaching a class inside android/support/ ends the scan with false; a referencing class
        // seen earlier would already have returned true.
        if (e.getName().startsWith("android/support/")) return false; // it *is* the support library
        byte[] b = zin.readAllBytes();
        outer:
        for (int i = 0; i + needle.length <= b.length; i++) {
          for (int j = 0; j < needle.length; j++) if (b[i + j] != needle[j]) continue outer;
          return true;
        }
      }
    }
    return false;
  }

  /** Runs Google's Jetifier (com.android.tools.build.jetifier:jetifier-processor) on one AAR. */
  static Path jetify(Path in, Path out) throws Exception {
    Files.createDirectories(out.getParent());
    // Jetifier is reached only by reflection, so this file compiles without it; a missing class
    // surfaces as ClassNotFoundException only when some AAR needs jetifying.
    Class<?> cfgParser = Class.forName("com.android.tools.build.jetifier.core.config.ConfigParser");
    Object cfg = cfgParser.getMethod("loadDefaultConfig").invoke(cfgParser.getField("INSTANCE").get(null));
    Class<?> procC = Class.forName("com.android.tools.build.jetifier.processor.Processor");
    Object companion = procC.getField("Companion").get(null);
    Class<?> cfgC = Class.forName("com.android.tools.build.jetifier.core.config.Config");
    Object proc = companion.getClass().getMethod("createProcessor3", cfgC, boolean.class, boolean.class,
        boolean.class, boolean.class, boolean.class, String.class)
        .invoke(companion, cfg, false, false, true, false, false, null);
    Class<?> fm = Class.forName("com.android.tools.build.jetifier.processor.FileMapping");
    Object mapping = fm.getConstructor(File.class, File.class).newInstance(in.toFile(), out.toFile());
    // One mapping from the input AAR to the output path is processed per call.
    procC.getMethod("transform2", Set.class, boolean.class, boolean.class)
        .invoke(proc, Collections.singleton(mapping), true, false);
    System.out.println("[AndroidBuild] jetified " + in.getFileName());
    return out;
  }

  // ---------------------------------------------------------------- aapt (v1, Debian)
  static void aapt(String[] a) throws Exception {
    Path manifest = Paths.get(a[1]), appRes = Paths.get(a[2]), libs = Paths.get(a[3]);
    Path gen = Paths.get(a[4]), apk = Paths.get(a[5]);
    // The framework jar is taken from a[6] when given, else from the fixed system path.
    String framework = a.length > 6 ? a[6] : "/usr/share/android-framework-res/framework-res.apk";
    Files.createDirectories(gen);
    Files.createDirectories(apk.toAbsolutePath().getParent());
    // -m writes R.java under package directories in gen, and --auto-add-overlay lets later -S
    // directories add resources the earlier ones lack.
    List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", manifest.toString(), "-I", framework, "-J", gen.toString(),
        "-F", apk.toString()));
    // aapt gives the first -S directory precedence, so the app's own resources win over any
    // library's resources that come after.
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    // the app's assets sit beside its res
    Path assets = appRes.toAbsolutePath().getParent().resolve("assets");
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    // Duplicate packages are dropped while first-seen order is kept.
    LinkedHashSet<String> pkgs = new LinkedHashSet<>();
    for (String l : Files.readAllLines(libs)) {
      String[] f = l.split("\t");
      // Blank or short lines in libs.txt are ignored.
      if (f.length < 3) continue;
      // A library whose line says true gets its own R class generated through --extra-packages,
      // using the same ids as the app.
      if (Boolean.parseBoolean(f[1])) pkgs.add(f[0]);
      if (!f[2].equals("-")) { cmd.add("-S"); cmd.add(f[2]); }
    }
    // outside libraries replaced by stand-ins whose R ids the app's code names
    if (a.length > 7) pkgs.addAll(Arrays.asList(a[7].split(":")));
    if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
    // aapt's output goes straight to this console, and a nonzero exit throws with the full command
    // line.
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    if (rc != 0) throw new RuntimeException("aapt failed (" + rc + "): " + String.join(" ", cmd));
    // The count printed includes the extra packages passed on the command line.
    System.out.println("[AndroidBuild] aapt: " + pkgs.size() + " library R classes, apk " + apk);
  }
}

// Single-file helper: relocates class references in a jar with ASM (needs asm + asm-commons on -cp).
//   java -cp <asm jars> Relocate.java <in.jar> <out.jar> <fromPrefix> <toPrefix>
// Used to turn kotlin-android-extensions (built for kotlin-compiler-embeddable, whose IntelliJ classes
// live in org/jetbrains/kotlin/com/intellij/) into a plugin for kotlin-compiler (plain com/intellij/),
// which is what kotlin-maven-plugin runs.
import java.nio.file.*;
import java.util.zip.*;

public class Relocate {
  public static void main(String[] a) throws Exception {
    relocate(Paths.get(a[0]), Paths.get(a[1]), a[2], a[3]);
  }

  static void relocate(Path in, Path out, String from, String to) throws Exception {
    org.objectweb.asm.commons.Remapper rm = new org.objectweb.asm.commons.Remapper() {
      @Override public String map(String internalName) {
        return internalName.startsWith(from) ? to + internalName.substring(from.length()) : internalName;
      }
    };
    Files.createDirectories(out.toAbsolutePath().getParent());
    try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(in));
         ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(out))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null;) {
        byte[] b = zin.readAllBytes();
        if (e.getName().endsWith(".class")) {
          org.objectweb.asm.ClassReader cr = new org.objectweb.asm.ClassReader(b);
          org.objectweb.asm.ClassWriter cw = new org.objectweb.asm.ClassWriter(0);
          cr.accept(new org.objectweb.asm.commons.ClassRemapper(cw, rm), 0);
          b = cw.toByteArray();
        }
        zout.putNextEntry(new ZipEntry(e.getName()));
        zout.write(b);
        zout.closeEntry();
      }
    }
    System.out.println("[AndroidBuild] relocated " + in.getFileName() + " -> " + out);
  }

}

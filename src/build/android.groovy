// The Android part of a Maven build, run by gmavenplus-plugin in phase generate-sources.
// GMavenPlus binds: project (MavenProject), log, ant (groovy-ant's AntBuilder).
// Inputs: the android.* / aapt.executable / *.dir properties of pom.xml.
//
//  1. Relocates kotlin-android-extensions: it is built for kotlin-compiler-embeddable (IntelliJ classes
//     under org.jetbrains.kotlin.com.intellij) but kotlin-maven-plugin runs the unshaded kotlin-compiler
//     (com.intellij); kotlin-maven-plugin then loads the relocated jar with -Xplugin=. (For Kotlin 1.8-1.9
//     only: also disables the plugin's "no longer supported" error; 1.7.22, the default, needs no patch.)
//  2. Unpacks every resolved AAR into target/aars/<groupId>/<artifactId>-<version>/ (jetified first when
//     its classes still name android.support.*), patches its res/ for aapt v1, and turns the Maven
//     artifact into a class-path entry pointing at its classes.jar, so that kotlinc, javac and surefire
//     (all reading project.artifacts) see AAR classes with their own scopes (test AARs: test only).
//     Plain jars that name android.support.* are jetified too. AAR classes built for dex whose branches
//     have no stack map frames (Umeng's) are marked Java 6, so that the JVM's verifier accepts them.
//  2b. Jars with Kotlin 2.x .kotlin_module files get a copy without them (Kotlin 1.7 crashes on them).
//  3. Runs aapt v1 on src/main/res (first: highest priority) + each AAR's res/ (overlays, in Maven's
//     resolution order), giving R.java for the app, target/resources.ap_ (resources.arsc for Robolectric)
//     and R.txt; writes each library's R.java (its own R.txt symbols, the app's final ids).
//  4. Writes com/android/tools/test_config.properties into target/test-classes: the file Robolectric's
//     default (BINARY) resource mode reads to find the manifest, resources apk, assets and R package.
//  5. Copies src/main/java and stubs/ into target/build-src (the build's source directory), less the
//     files that build-excludes.txt names: the files that don't compile yet stay out of the build.

import groovy.xml.XmlSlurper
import java.util.zip.ZipFile
import com.android.tools.build.jetifier.core.config.ConfigParser
import com.android.tools.build.jetifier.processor.FileMapping
import com.android.tools.build.jetifier.processor.Processor

/** unzip without Ant's per-file logging; `skip` filters entry names */
def unzip = { File zip, File dest, Closure skip = { false } ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            if (e.directory || skip(e.name)) return
            File out = new File(dest, e.name)
            if (!out.canonicalPath.startsWith(dest.canonicalPath + File.separator)) throw new IOException("bad entry ${e.name}")
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << zf.getInputStream(e) }
        }
    }
}

/** AAR res values written for aapt2 that aapt v1 rejects: rewrite in place (only our unpacked copy) */
/** does this class have branches or handlers (code that needs stack map frames from Java 7 on)? */
def hasBranches = { byte[] b ->
    boolean found = false
    def mv = new org.objectweb.asm.MethodVisitor(org.objectweb.asm.Opcodes.ASM9) {
        void visitJumpInsn(int op, org.objectweb.asm.Label l) { found = true }
        void visitTableSwitchInsn(int min, int max, org.objectweb.asm.Label d, org.objectweb.asm.Label... ls) { found = true }
        void visitLookupSwitchInsn(org.objectweb.asm.Label d, int[] k, org.objectweb.asm.Label[] ls) { found = true }
        void visitTryCatchBlock(org.objectweb.asm.Label s, org.objectweb.asm.Label e, org.objectweb.asm.Label h, String t) { found = true }
    }
    new org.objectweb.asm.ClassReader(b).accept(new org.objectweb.asm.ClassVisitor(org.objectweb.asm.Opcodes.ASM9) {
        org.objectweb.asm.MethodVisitor visitMethod(int a, String n, String d, String sig, String[] ex) { mv }
    }, org.objectweb.asm.ClassReader.SKIP_DEBUG)
    found
}

/** Java 7 class files whose branches have no stack map frames (code shrunk for dex without preverification,
 *  e.g. Umeng's) fail the JVM's verifier ("Expecting a stackmap frame"): mark them Java 6, whose verifier
 *  infers the frames */
def fixClassesForJvm = { File jar ->
    if (!jar.isFile()) return
    File tmp = new File(jar.path + '.tmp')
    int n = 0
    new java.util.zip.ZipInputStream(jar.newInputStream()).withCloseable { zin ->
        new java.util.zip.ZipOutputStream(tmp.newOutputStream()).withCloseable { zout ->
            def e
            while ((e = zin.nextEntry) != null) {
                byte[] b = zin.readAllBytes()
                if (e.name.endsWith('.class') && b.length > 8 && (b[7] & 0xff) == 51
                        && !new String(b, 'ISO-8859-1').contains('StackMapTable') && hasBranches(b)) { b[7] = 50; n++ }
                zout.putNextEntry(new java.util.zip.ZipEntry(e.name))
                zout.write(b)
                zout.closeEntry()
            }
        }
    }
    if (n > 0) { jar.delete(); tmp.renameTo(jar); log.info("android: ${jar}: ${n} classes with branches but no stack map frames marked Java 6") }
    else tmp.delete()
}

def fixValuesForAapt1 = { File res ->
    res.eachDirMatch(~/values.*/) { d ->
        d.eachFileMatch(~/.*\.xml/) { f ->
            String t = f.getText('UTF-8'), o = t
            // <id name="x"/> (aapt2 shorthand)  ->  <item type="id" name="x"/>
            t = t.replaceAll(/<id(\s+name="[^"]+")\s*\/>/, '<item type="id"$1/>')
            // framework attrs re-declared with a format inside declare-styleable ("already been defined")
            t = t.replaceAll(/<attr\b[^>]*\bname="android:[^"]+"[^>]*\/>/) { String m -> m.replaceAll(/\s+format="[^"]*"/, '') }
            // android:lStar (API 31, core 1.7+) is unknown to the API-29 framework-res.apk
            t = t.replaceAll(/<attr\s+name="android:lStar"\s*\/>/, '')
            if (t != o) f.write(t, 'UTF-8')
        }
    }
    // aapt v1 rejects a reference to an id that is only declared (@+id) further down the same file
    res.eachDir { d ->
        if (d.name.startsWith('values')) return
        d.eachFileMatch(~/.*\.xml/) { f ->
            String t = f.getText('UTF-8'), o = t
            t = t.replace('"@id/', '"@+id/').replaceAll(/\s+android:lStar="[^"]*"/, '')
            if (t != o) f.write(t, 'UTF-8')
        }
    }
}

def prop = { String k -> project.properties.getProperty(k) }
File buildDir = new File(project.build.directory)
File classesDir = new File(project.build.outputDirectory)
File testClassesDir = new File(project.build.testOutputDirectory)
File aarsDir = new File(prop('aars.dir'))
File rDir = new File(prop('r.dir'))
File kaeDir = new File(prop('kae.dir'))
File apk = new File(buildDir, 'resources.ap_')
String pkg = prop('android.package')
File manifest = new File(prop('android.manifest'))
File resDir = new File(prop('android.res'))
File assetsDir = new File(prop('android.assets'))
File framework = new File(prop('android.framework.apk'))

// ---- 1. relocate the Kotlin Android Extensions compiler plugin --------------------------------
File kaeIn = new File(kaeDir, 'kotlin-android-extensions-shaded.jar')
File kaeOut = new File(kaeDir, 'kotlin-android-extensions.jar')
if (!kaeOut.exists() || kaeOut.lastModified() < kaeIn.lastModified()) {
    ant.project.buildListeners.each { it.messageOutputLevel = 1 }   // Ant: warnings only
    ant.taskdef(name: 'jarjar', classname: 'org.pantsbuild.jarjar.JarJarTask')
    ant.jarjar(jarfile: kaeOut) {
        zipfileset(src: kaeIn)
        rule(pattern: 'org.jetbrains.kotlin.com.intellij.**', result: 'com.intellij.@1')
    }
    // Kotlin 1.8.0 to 1.9.25 still ship the whole plugin but open registerProjectComponents with
    // reportRemovedError() ("no longer supported", a compile ERROR). Only if kotlin.version is set to one
    // of those: make that method return at once. 1.7.22 (the default) has no such method: nothing done.
    String companion = 'org/jetbrains/kotlin/android/synthetic/AndroidComponentRegistrar$Companion.class'
    File tmp = new File(kaeDir, 'patched.tmp')
    boolean patched = false
    new ZipFile(kaeOut).withCloseable { zf ->
        new java.util.zip.ZipOutputStream(new FileOutputStream(tmp)).withCloseable { zos ->
            zf.entries().each { e ->
                byte[] b = zf.getInputStream(e).bytes
                if (e.name == companion) {
                    def cw = new org.objectweb.asm.ClassWriter(0)
                    new org.objectweb.asm.ClassReader(b).accept(new org.objectweb.asm.ClassVisitor(org.objectweb.asm.Opcodes.ASM7, cw) {
                        org.objectweb.asm.MethodVisitor visitMethod(int acc, String name, String desc, String sig, String[] exc) {
                            def mv = super.visitMethod(acc, name, desc, sig, exc)
                            if (name != 'reportRemovedError') return mv
                            patched = true
                            mv.visitCode(); mv.visitInsn(org.objectweb.asm.Opcodes.RETURN); mv.visitMaxs(0, 2); mv.visitEnd()
                            return null
                        }
                    }, 0)
                    b = cw.toByteArray()
                }
                zos.putNextEntry(new java.util.zip.ZipEntry(e.name)); zos.write(b); zos.closeEntry()
            }
        }
    }
    if (patched) { tmp.renameTo(kaeOut); log.warn("android: kotlin-android-extensions: reportRemovedError() disabled (Kotlin ${prop('kotlin.version')})") }
    else tmp.delete()
}

// ---- 2. AARs -----------------------------------------------------------------------------------
/** does this AAR (its classes.jar) or jar still name pre-AndroidX android.support classes? */
def needsJetifier = { a ->
    if (a.groupId.startsWith('androidx.') || a.groupId.startsWith('com.google.android.material')
            || a.groupId.startsWith('org.jetbrains') || a.groupId.startsWith('org.robolectric')) return false
    boolean found = false
    def scan = { InputStream ins -> new java.util.zip.ZipInputStream(ins).with { zin ->
        def e; while (!found && (e = zin.nextEntry) != null) {
            if (e.name.endsWith('.class') && new String(zin.readAllBytes(), 'ISO-8859-1').contains('android/support/')) found = true
        } } }
    if (a.type == 'aar') {
        new ZipFile(a.file).withCloseable { zf -> def cj = zf.getEntry('classes.jar'); if (cj != null) scan(zf.getInputStream(cj)) }
    } else {
        a.file.withInputStream { scan(it) }
    }
    found
}
def jetifier = null
/** what Gradle's android.enableJetifier does: android.support.* -> androidx.* in classes, layouts, manifest */
def jetify = { File from, File to ->
    jetifier = jetifier ?: Processor.getField('Companion').get(null).createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
            false, false, true, false, false, null)   // reversed, rewritingSupportLib, useFallbackIfTypeIsMissing, ...
    to.parentFile.mkdirs()
    jetifier.transform2([new FileMapping(from, to)] as Set, true, false)
}
def classpathHandler = new org.apache.maven.artifact.handler.DefaultArtifactHandler('aar')
classpathHandler.addedToClasspath = true
classpathHandler.extension = 'aar'
classpathHandler.language = 'java'

File jetifiedDir = new File(buildDir, 'jetified')

def aars = project.artifacts.findAll { it.type == 'aar' }
def resDirs = []
def packages = new LinkedHashMap<String, File>()   // library package -> its R.txt
aars.each { a ->
    File dir = new File(aarsDir, "${a.groupId}/${a.artifactId}-${a.baseVersion}")
    File stamp = new File(dir, '.unpacked')
    File aarFile = a.file
    if (!stamp.exists() || stamp.lastModified() < aarFile.lastModified()) {
        ant.delete(dir: dir, quiet: true)
        File src = aarFile
        if (needsJetifier(a)) {
            src = new File(jetifiedDir, "${a.groupId}/${aarFile.name}")
            jetify(aarFile, src)
            log.info("android: jetified ${a}")
        }
        unzip(src, dir)
        ([new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])).each { fixClassesForJvm(it) }
        if (new File(dir, 'res').isDirectory()) fixValuesForAapt1(new File(dir, 'res'))
        stamp.text = aarFile.path
    }
    boolean testOnly = a.scope == 'test'
    // Put the AAR's code on Maven's class paths in place of the .aar: the artifact object itself now
    // points at classes.jar (or, with libs/*.jar, at a directory holding all of them) with a handler
    // that says "added to class path". kotlinc, javac and surefire read project.artifacts after this.
    File classesJar = new File(dir, 'classes.jar')
    def libJars = new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: []
    File cpEntry = classesJar.isFile() ? classesJar : null
    if (libJars) {
        cpEntry = new File(dir, 'all-classes')
        if (!new File(cpEntry, '.done').exists()) {
            ([classesJar] + libJars).findAll { it.isFile() }.each { unzip(it, cpEntry) { String n -> n == 'META-INF/MANIFEST.MF' } }
            new File(cpEntry, '.done').text = ''
        }
    }
    if (cpEntry != null) {
        a.artifactHandler = classpathHandler
        a.file = cpEntry
    }
    if (testOnly) return
    File res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) resDirs << res
    File rTxt = new File(dir, 'R.txt')
    File aarManifest = new File(dir, 'AndroidManifest.xml')
    if (rTxt.isFile() && rTxt.length() > 0 && aarManifest.isFile()) {
        String p = new XmlSlurper().parse(aarManifest).@package.text()
        if (p && p != pkg && !packages.containsKey(p)) packages[p] = rTxt
    }
}
// plain jars (compile/runtime scope) that name android.support.*
project.artifacts.findAll { it.type == 'jar' && it.scope in ['compile', 'runtime'] && it.file?.isFile() }.each { a ->
    File to = new File(jetifiedDir, "${a.groupId}/${a.file.name}")
    if (to.isFile() && to.lastModified() >= a.file.lastModified()) { a.file = to; return }
    if (!needsJetifier(a)) return
    jetify(a.file, to)
    log.info("android: jetified ${a}")
    a.file = to
}

// ---- 2b. jars that Kotlin 1.7 cannot read ------------------------------------------------------
// kotlinc 1.7 crashes ("Protocol message contained an invalid tag (zero)") on META-INF/*.kotlin_module
// files written by Kotlin 2.x, even with -Xskip-metadata-version-check (Robolectric 4.18.1 brings
// test-parameter-injector 1.25, built with Kotlin 2.2). Such jars get a copy without those files: they
// only index top-level functions for the Kotlin compiler; nothing reads them at run time.
File compatDir = new File(buildDir, 'kotlin17-compat')
project.artifacts.findAll { it.file?.isFile() && it.file.name.endsWith('.jar') }.each { a ->
    def newer = []
    new ZipFile(a.file).withCloseable { zf ->
        zf.entries().findAll { it.name.startsWith('META-INF/') && it.name.endsWith('.kotlin_module') }.each { e ->
            new DataInputStream(zf.getInputStream(e)).withCloseable { ins ->
                if (ins.readInt() > 0 && ins.readInt() >= 2) newer << e.name
            }
        }
    }
    if (!newer) return
    File out = new File(compatDir, "${a.groupId}/${a.artifactId}-${a.baseVersion}${a.classifier ? '-' + a.classifier : ''}.jar")  // an AAR's file is classes.jar
    if (!out.isFile() || out.lastModified() < a.file.lastModified()) {
        out.parentFile.mkdirs()
        new java.util.zip.ZipOutputStream(new FileOutputStream(out)).withCloseable { zos ->
            new ZipFile(a.file).withCloseable { zf ->
                zf.entries().each { e ->
                    if (e.name in newer) return
                    zos.putNextEntry(new java.util.zip.ZipEntry(e.name))
                    if (!e.directory) zos << zf.getInputStream(e)
                    zos.closeEntry()
                }
            }
        }
    }
    log.info("android: ${a} without ${newer} (Kotlin 2.x module files)")
    a.file = out
}

log.info("android: ${aars.size()} AARs, ${resDirs.size()} res dirs, ${packages.size()} extra R packages")

// ---- 3. aapt -----------------------------------------------------------------------------------
if (!framework.isFile())
    throw new RuntimeException("${framework} missing: apt-get install aapt android-framework-res")
rDir.mkdirs()
File symbolsDir = new File(buildDir, 'r-symbols')
symbolsDir.mkdirs()
def cmd = [prop('aapt.executable'), 'package', '-f', '-m', '--auto-add-overlay',
           '-M', manifest, '-I', framework, '-J', rDir, '-F', apk,
           '--custom-package', pkg, '--output-text-symbols', symbolsDir, '-S', resDir]
resDirs.each { cmd += ['-S', it] }
if (assetsDir.isDirectory()) cmd += ['-A', assetsDir]
def proc
try { proc = cmd*.toString().execute() }
catch (IOException e) { throw new RuntimeException("cannot run aapt: apt-get install aapt android-framework-res", e) }
def out = new StringBuilder(), err = new StringBuilder()
proc.waitForProcessOutput(out, err)
if (proc.exitValue() != 0) {
    log.error(out.toString()); log.error(err.toString())
    throw new RuntimeException("aapt failed (exit ${proc.exitValue()}): ${cmd.join(' ')}")
}
if (err.toString().trim()) log.warn(err.toString().readLines().take(20).join('\n'))

// R classes of the libraries: the app's final ids (aapt's R.txt), filtered to the symbols that each
// library's own R.txt names -- what the Android Gradle plugin does. (aapt's --extra-packages would
// instead copy every symbol of the app into every package: 29 x 2.3 MB of R.java for this sample.)
def parseSymbols = { File f ->
    def m = new LinkedHashMap<String, String>()   // "type name" -> "javaType value"
    f.eachLine { line ->
        def p = line.split(' ', 4)
        if (p.length == 4) m["${p[1]} ${p[2]}".toString()] = "${p[0]} ${p[3]}".toString()
    }
    m
}
def appSymbols = parseSymbols(new File(symbolsDir, 'R.txt'))
def missing = new TreeSet<String>()
packages.each { String libPkg, File libRTxt ->
    def libSymbols = parseSymbols(libRTxt)
    def byType = new TreeMap<String, List<String>>()
    libSymbols.each { String key, String libVal ->
        String val = appSymbols[key]
        if (val == null) {  // named by the library's R.txt but gone from the versions resolved here
            missing << key
            val = libVal.startsWith('int[]') ? 'int[] {}' : 'int 0'
        }
        def (type, name) = key.split(' ')
        def (jt, v) = val.split(' ', 2)
        if (jt == 'int[]') v = v.replace('{', '{ ').replace('}', ' }')
        byType.computeIfAbsent(type) { [] } << "        public static ${jt} ${name} = ${jt == 'int[]' ? 'new int[] ' : ''}${v};".toString()
    }
    File rJava = new File(rDir, libPkg.replace('.', '/') + '/R.java')
    rJava.parentFile.mkdirs()
    rJava.withWriter('UTF-8') { w ->
        w << "/* generated from ${libRTxt} and the app's resource ids */\npackage ${libPkg};\n\npublic final class R {\n"
        byType.each { type, lines ->
            w << "    public static final class ${type} {\n"
            lines.each { w << it << '\n' }
            w << "    }\n"
        }
        w << "}\n"
    }
}
if (missing) log.info("android: ${missing.size()} library R symbols absent from the merged resources (given 0/{}): ${missing.take(10)}")
project.addCompileSourceRoot(rDir.path)

// ---- 4. Robolectric's test_config.properties ---------------------------------------------------
File cfg = new File(testClassesDir, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
File assets = assetsDir.isDirectory() ? assetsDir : new File(buildDir, 'empty-assets')
assets.mkdirs()
cfg.text = """\
android_merged_manifest=${manifest.path}
android_resource_apk=${apk.path}
android_merged_assets=${assets.path}
android_custom_package=${pkg}
"""

// ---- 5. the sources of the build: src/main/java and stubs/, less build-excludes.txt ----------------
File buildSrc = new File(prop('build.src'))
File base = project.basedir
def excluded = new File(prop('build.excludes')).readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
ant.delete(dir: buildSrc, quiet: true)
int copied = 0
['src/main/java', 'stubs'].collect { new File(base, it) }.findAll { it.isDirectory() }.each { root ->
    root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        String rel = base.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/' as char)
        if (!(f.name.endsWith('.kt') || f.name.endsWith('.java')) || rel in excluded) return
        File to = new File(buildSrc, root.toPath().relativize(f.toPath()).toString())
        to.parentFile.mkdirs()
        java.nio.file.Files.copy(f.toPath(), to.toPath())
        copied++
    }
}
log.info("android: ${copied} source files in the build, ${excluded.size()} left out (build-excludes.txt)")

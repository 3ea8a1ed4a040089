package com.telnorel.renrotra.standin;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * Stand-in for the device's dex under Robolectric, which has none: ARouter lists the app's classes through
 * DexFile to find the route tables that arouter-compiler wrote; here they are the classes on the class path.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    /**
     * Ignores the path and opens nothing, where Android's DexFile throws IOException for a missing
     * or bad file.
     */
    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws Exception {
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() {
        List<String> names = new ArrayList<>();
        for (String p : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File root = new File(p);
            // Jar entries are skipped; only directory classes are listed.
            if (root.isDirectory()) {
                walk(root, root, names);
            }
        }
        return Collections.enumeration(names);
    }

    private static void walk(File root, File f, List<String> out) {
        File[] files = f.listFiles();
        if (files == null) {
            return;
        }
        for (File c : files) {
            if (c.isDirectory()) {
                walk(root, c, out);
            } else if (c.getName().endsWith(".class")) {
                String r = root.toURI().relativize(c.toURI()).getPath();
                out.add(r.substring(0, r.length() - 6).replace('/', '.'));
            }
        }
    }

    @Implementation
    protected void close() {
    }
}

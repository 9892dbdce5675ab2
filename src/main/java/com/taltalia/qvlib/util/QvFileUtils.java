/*
 * Thin wrappers over java.io.File and java.nio.file for deleting, renaming, emptying, creating and
 * copying paths. Where the underlying call reports success, the wrapper returns it as a boolean.
 */
package com.taltalia.qvlib.util;

import java.io.File;

/** File helpers. */
public class QvFileUtils {

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    public static boolean renameFile(String from, String to) {
        return new File(from).renameTo(new File(to));
    }

    /** Deletes everything inside the folder, the folder itself stays. */
    public static void delAllFile(String path) {
        // listFiles returns null for a missing path or a path that is not a folder, and the call
        // then does nothing.
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subfolders are emptied first because File.delete fails on a folder that still
                // has entries.
                delAllFile(file.getPath());
            }
            file.delete();
        }
    }

    public static void mkdir(String path) {
        new File(path).mkdirs();
    }

    /** Copies the file; false when it could not be read or written. */
    public static boolean copyFile(String from, String to) {
        try {
            // REPLACE_EXISTING overwrites any file already at the target.
            java.nio.file.Files.copy(new File(from).toPath(), new File(to).toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (java.io.IOException e) {
            LogUtil.e("copyFile: " + e.getMessage());
            return false;
        }
    }
}

/*
 * Both methods use UTF-8 and report failure by a return value, false or null, instead of throwing
 * IOException.
 */
package com.tuya.smart.android.common.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Small text files: write one, or read some of its lines (from startLine, lineCount lines,
 * joined with "\n"); null when the file cannot be read.
 */
public class FileUtils2 {

    public static boolean writeToFile(String path, String content) {
        File file = new File(path);
        File parent = file.getParentFile();
        // Folders are made first so that writing to a new sub-path does not fail; an existing file
        // is overwritten, not appended to.
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static String readFromFile(File file, int startLine, int lineCount) {
        if (file == null || !file.isFile()) return null;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            StringBuilder sb = new StringBuilder();
            String line;
            int index = 0;
            int read = 0;
            while ((line = reader.readLine()) != null && read < lineCount) {
                if (index++ < startLine) continue;
                // The separator goes before every line but the first, so the result has no
                // trailing newline.
                if (read++ > 0) sb.append('\n');
                sb.append(line);
            }
            return sb.toString();
        } catch (IOException e) {
            return null;
        }
    }
}

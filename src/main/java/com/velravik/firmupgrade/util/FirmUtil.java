/*
 * Builds the paths for downloaded roms under a firmware folder and checks a file by its existence
 * and its MD5.
 */
package com.velravik.firmupgrade.util;

import android.os.Environment;

import com.velravik.sdk.Velravik;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Where downloaded firmware files are kept and how they are checked.
 */
public class FirmUtil {

    private static final String FIRM_DIR = "firmware";

    public static String generateFirmFileDir() {
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files dir is used then.
        File base = Velravik.get().getBuilder().getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (base == null) {
            base = Velravik.get().getBuilder().getContext().getFilesDir();
        }
        // Only builds the path; the folder is not created here.
        return new File(base, FIRM_DIR).getAbsolutePath();
    }

    public static String generateFirmFilePath(String fileName) {
        return new File(generateFirmFileDir(), fileName).getAbsolutePath();
    }

    public static String generateFirmFileName(String version, String md5) {
        // For example, version 1.2 with md5 ab12 gives rom_1.2_ab12.bin.
        return "rom_" + version + "_" + md5 + ".bin";
    }

    public static boolean checkIfExist(String filePath) {
        return filePath != null && new File(filePath).isFile();
    }

    public static boolean checkFileMd5(String filePath, String md5) {
        if (filePath == null || md5 == null) {
            return false;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(filePath);
            try {
                // Reads the file in 8 KB chunks so a large rom is never held in memory whole.
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    digest.update(buf, 0, n);
                }
            } finally {
                in.close();
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking makes each byte unsigned, so every byte yields two lowercase hex digits;
                // -1 gives ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString().equalsIgnoreCase(md5);
        } catch (IOException | NoSuchAlgorithmException e) {
            // A missing or unreadable file counts as a mismatch rather than an error.
            return false;
        }
    }

    public static boolean checkFileIfExistAndCorrect(String filePath, String md5) {
        // Existence is checked first, so a missing path never reaches the hashing step.
        return checkIfExist(filePath) && checkFileMd5(filePath, md5);
    }
}

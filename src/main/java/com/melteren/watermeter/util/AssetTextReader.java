/*
 * Reads a text file bundled in the app's assets and returns its whole content as a single string,
 * with line breaks removed.
 */
package com.melteren.watermeter.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetTextReader {

    public AssetTextReader() {
    }

    public String readAssetFile(Context context, String assetsName) {
        StringBuilder stringBuilder = new StringBuilder();

        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(assetsName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    // readLine strips the line terminators and nothing is added back, so the lines
                    // are joined directly: "a" and "b" become "ab".
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            // On any read or open failure the exception is only printed, and whatever was read so
            // far (possibly an empty string) is returned instead of an error.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}

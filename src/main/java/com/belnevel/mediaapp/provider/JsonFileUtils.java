/*
 * Reads a whole file into a string and writes a string out, both as UTF-8; a failed read gives an
 * empty string, and a failed write throws.
 */
package com.belnevel.mediaapp.provider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

public class JsonFileUtils {

    public static String loadStrFromFile(String path) {
        return loadStrFromFile(new File(path));
    }

    // A file that does not exist or can't be read gives "".
    public static String loadStrFromFile(File file) {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[4096];
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            int count;
            // Only the first count chars are appended, because the rest of the buffer may still
            // hold an earlier chunk.
            while ((count = reader.read(buffer)) != -1) {
                text.append(buffer, 0, count);
            }
        }
        catch (IOException e) {
            return "";
        }
        return text.toString();
    }

    public static void saveToFile(String path, String text) throws IOException {
        // An existing file is truncated, not appended to.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(path), "UTF-8")) {
            writer.write(text);
        }
    }
}

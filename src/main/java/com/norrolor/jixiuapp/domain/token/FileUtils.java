/*
 * Reads a whole file into a String and writes a String over a file, both in the platform default
 * charset; UserCache and TacCache use it for their JSON files.
 */
package com.norrolor.jixiuapp.domain.token;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileUtils {

    public static String readFile(File file) throws IOException {
        RandomAccessFile fileRead = new RandomAccessFile(file, "r");
        // The length is cast to int, so the whole file must fit in one array.
        byte[] bytes = new byte[(int) fileRead.length()];
        fileRead.readFully(bytes);
        fileRead.close();
        return new String(bytes);
    }


    public static void writeFile(File file, String jsonString) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        out.write(jsonString.getBytes());
        out.close();
    }
}

/*
 * Reads a whole file into a String, and writes a String over a file by replacing its content, both
 * using the platform's default charset.
 */
package com.norrolor.jixiuapp.category.menu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileUtils {

	public static String readFile(File file) throws IOException {
		RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
		// The buffer is sized from the file length cast to int, so the whole file is read in one
		// call.
		byte[] buffer = new byte[(int) randomAccessFile.length()];
		randomAccessFile.readFully(buffer);
		randomAccessFile.close();

		return new String(buffer);
	}

	public static void writeFile(File file, String jsonString)
			throws IOException {

		FileOutputStream stream = new FileOutputStream(file);

		stream.write(jsonString.getBytes());
		stream.close();
	}

}

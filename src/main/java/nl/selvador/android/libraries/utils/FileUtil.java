/*
 * Moves content between streams, temp files and bitmaps. getInputStream opens content or file
 * URIs, and getTempFile copies a stream into a new temp file. getTempFileForBitmap passes a JPEG
 * encoding of a bitmap through getTempFile, and copyFile duplicates one file into another through
 * file channels.
 */
package nl.selvador.android.libraries.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

public class FileUtil {

  @Nullable public static InputStream getInputStream(Context context, Uri data)
      throws FileNotFoundException {
    // Stays null for a null context or URI, or for a scheme other than content or file; schemes
    // are matched ignoring case.
    InputStream is = null;
    if (context != null && data != null) {
      if ("content".equalsIgnoreCase(data.getScheme())) {
        is = context.getContentResolver().openInputStream(data);
      } else if ("file".equalsIgnoreCase(data.getScheme())) {
        is = new FileInputStream(data.getPath());
      }
    }
    return is;
  }

  @Nullable public static File getTempFile(@NonNull InputStream inputStream, String suffix)
      throws IOException {

    File file = null;

    // The file is created in the default temp directory with the prefix temp and is not deleted
    // here.
    file = File.createTempFile("temp", suffix);
    if (!file.exists()) {
      throw new IOException("Temp file does not exist");
    }

    // The input stream is left open for the caller.
    FileOutputStream fos = new FileOutputStream(file);
    byte[] buf = new byte[1024];
    int len;
    try {
      while ((len = inputStream.read(buf)) != -1) {
        fos.write(buf, 0, len);
      }
    } finally {
      fos.close();
    }
    return file;
  }

  public static File getTempFileForBitmap(@NonNull Bitmap bitmap, int compression, String suffix)
      throws Exception {

    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    // Always encodes JPEG whatever the suffix; compression is the quality from 0 to 100 passed to
    // Bitmap.compress.
    bitmap.compress(Bitmap.CompressFormat.JPEG, compression, bos);
    byte[] bitmapdata = bos.toByteArray();

    ByteArrayInputStream fis = new ByteArrayInputStream(bitmapdata);
    File tempFile = getTempFile(fis, suffix);
    if (tempFile == null) {
      throw new Exception("Could not create temp file");
    }
    return tempFile;
  }

  public static void copyFile(@NonNull File src, @NonNull File dst) throws IOException {
    FileChannel inChannel = new FileInputStream(src).getChannel();
    FileChannel outChannel = new FileOutputStream(dst).getChannel();
    try {
      // Transfers from position 0 for the full size of the source. Opening the FileOutputStream
      // has already truncated dst, and both channels close even if the transfer throws.
      inChannel.transferTo(0, inChannel.size(), outChannel);
    } finally {
      if (inChannel != null) {
        inChannel.close();
      }
      if (outChannel != null) {
        outChannel.close();
      }
    }
  }
}

package nl.belsavo.belstatus.android.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {
    /**
     * Create a directory
     *
     * @param directory directory to create
     * @return true if success
     */
    public static boolean createDir(final File directory) {
        // An existing plain file at this path counts as failure.
        if (directory.exists()) {
            return directory.isDirectory();
        }
        if (!directory.mkdirs()) {
            return false;
        }
        return directory.isDirectory();
    }

    /**
     * Return all files in the specified directory
     *
     * @param directory directory to list files for
     * @return the list of all files
     */
    public static List<File> listFilesRecursive(File directory) {
        List<File> fileList = new ArrayList<>();
        if (directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file != null) {
                        fileList.addAll(listFilesRecursive(file));
                    }
                }
            }
        } else {
            fileList.add(directory);
        }
        return fileList;
    }

    /**
     * Read a string from a file
     *
     * @param jsonFile file to read
     * @return read file as a string
     */
    public static String readStringFromFile(File jsonFile) {
        // Returns null when the file is missing or cannot be read.
        String contents = null;
        try {
            InputStream stream = new FileInputStream(jsonFile);
            contents = readStringFromInputStream(stream);
        } catch (FileNotFoundException e) {
        }
        return contents;
    }

    /**
     * Read a string from an input stream (also closes the stream)
     *
     * @param stream stream to read
     * @return read stream as a string
     */
    public static String readStringFromInputStream(InputStream stream) {
        if (stream == null) {
            return null;
        }
        char[] buffer = new char[1024];
        StringBuilder out = new StringBuilder();
        String string = null;
        try {
            Reader in = new InputStreamReader(stream, "UTF-8");
            // read() returns -1 at the end of the stream, which ends the loop. The text is decoded
            // as UTF-8.
            for (int readCount; (readCount = in.read(buffer, 0, buffer.length)) >= 0; ) {
                out.append(buffer, 0, readCount);
            }
            string = out.toString();
        } catch (Exception e) {
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
            }
        }
        return string;
    }

    /**
     * Copy a single file
     *
     * @param inputFile  the input file
     * @param outputFile the file to write to
     * @return true if file was copied
     */
    private static boolean copySingleFile(File inputFile, File outputFile) {
        // An existing output file is overwritten by the FileOutputStream below.
        if (!outputFile.exists()) {
            try {
                if (!outputFile.createNewFile()) {
                    return false;
                }
            } catch (IOException e) {
                return false;
            }
        }
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            inputChannel = new FileInputStream(inputFile).getChannel();
            outputChannel = new FileOutputStream(outputFile).getChannel();
            // A single transferTo call may copy fewer bytes than size(), and its return value is
            // not checked.
            inputChannel.transferTo(0, inputChannel.size(), outputChannel);
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (inputChannel != null) {
                    inputChannel.close();
                }
            } catch (Exception e) {
            }
            try {
                if (outputChannel != null) {
                    outputChannel.close();
                }
            } catch (Exception e) {
            }
        }
        return true;
    }

    /**
     * Copy a directory
     *
     * @param inputDir  the input directory
     * @param outputDir the output directory
     * @return true if the directory was copied
     */
    public static boolean copyDirectory(File inputDir, File outputDir) {
        // The output directory is created before the input is checked to be a directory. So a file
        // input can still leave an empty output directory behind.
        if (!inputDir.exists()) {
            return false;
        }
        if (!outputDir.exists()) {
            if (!outputDir.mkdirs()) {
                return false;
            }
        }
        if (inputDir.isFile()) {
            return false;
        }
        if (outputDir.isFile()) {
            return false;
        }
        return copyDirectoryRecursive(inputDir, outputDir);
    }

    /**
     * Internal recursive function to copy a directory
     */
    private static boolean copyDirectoryRecursive(File inputDir, File outputDir) {
        File[] files = inputDir.listFiles();
        if (files != null) {
            for (File inputFile : files) {
                if (inputFile != null) {
                    if (inputFile.isDirectory()) {
                        File outputFile = new File(outputDir, inputFile.getName());
                        // mkdir fails when the target directory already exists, so copying into a
                        // tree that already has those subdirectories returns false.
                        if (!outputFile.mkdir()) {
                            return false;
                        }
                        if (!copyDirectory(inputFile, outputFile)) {
                            return false;
                        }
                    } else {
                        File outputFile = new File(outputDir, inputFile.getName());
                        if (!copySingleFile(inputFile, outputFile)) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Delete a file or directory recursively
     *
     * @param fileOrDirectory file or directory to remove
     */
    public static void deleteDirectory(File fileOrDirectory) {
        // Children are deleted first, because File.delete only removes an empty directory.
        // Failures are ignored.
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isDirectory()) {
                File[] files = fileOrDirectory.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file != null) {
                            if (file.isDirectory()) {
                                deleteDirectory(file);
                            } else {
                                //noinspection ResultOfMethodCallIgnored
                                file.delete();
                            }
                        }
                    }
                }
            }
            //noinspection ResultOfMethodCallIgnored
            fileOrDirectory.delete();
        }
    }
}

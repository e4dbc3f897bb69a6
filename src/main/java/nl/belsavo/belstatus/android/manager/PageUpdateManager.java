/*
 * Keeps a local set of page files in the "pages" folder under the app's files directory. The
 * folder is seeded from bundled assets and refreshed from a page server, with all work staged in a
 * "temppages" folder. An update fetches the server's map of file name to MD5 and compares it with
 * the stored map. It then copies the current pages into temppages and downloads each changed file
 * one at a time, trying the encrypted variant before the plain one. Only doUpdate swaps temppages
 * into place. The status fields are shared between the public calls and the asynchronous
 * subscriber callbacks; callers poll checkUpdateIfNeeded, then isReadyToUpdate, then doUpdate.
 */
package nl.belsavo.belstatus.android.manager;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.crescentflare.dynamicappconfig.manager.AppConfigStorage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nl.belsavo.belstatus.android.appconfig.BelsavoAppConfigManager;
import nl.belsavo.belstatus.android.manager.interfaces.ApiExecutor;
import nl.belsavo.belstatus.android.utility.CryptUtil;
import nl.belsavo.belstatus.android.utility.FileUtil;
import nl.belsavo.belstatus.android.utility.HashUtil;

import okhttp3.ResponseBody;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

@EBean
public class PageUpdateManager
{
    // --
    // Constants
    // --

    private static final String HASH_FILE = "page_hashes.json";
    private static final String APP_VERSION_FILE = "app_version.json";

    /**
     * Default minimum gap in milliseconds between two hash checks: 15 * 60 * 1000 = 900000.
     */
    private static final long TIME_TO_CHECK = 15 * 60 * 1000; // 15 min
    /**
     * Gap of 2000 ms, used instead of the default when the current config enables auto refresh of
     * pages.
     */
    private static final long TIME_TO_CHECK_SHORT = 2 * 1000; // 2 sec

    // --
    // Interface for internal callbacks
    // --

    private interface DownloadPageCallback
    {
        /**
         * Receives true only when the file ended up written into temppages.
         */
        void finishedDownloading(boolean success);
    }

    // --
    // Helper object to hold a boolean result that is set from inside a callback
    // --

    private static class BoxedResult
    {
        /**
         * Written in a subscriber's onNext and read in its onCompleted; the anonymous subscriber
         * captures a final reference to this box because it cannot reassign a captured local.
         */
        private boolean result = false;

        public BoxedResult()
        {
            result = false;
        }

        public BoxedResult(boolean initialValue)
        {
            result = initialValue;
        }

        public boolean getResult()
        {
            return result;
        }

        public void setResult(boolean value)
        {
            result = value;
        }
    }

    // --
    // Members
    // --

    @Bean(ApiExecutorImpl.class)
    ApiExecutor apiExecutor;

    @RootContext
    Context context;

    /**
     * Map delivered by onNext of the hash request; reset to null before each request so
     * onCompleted can tell whether any map arrived.
     */
    private Map<String, String> downloadedPageHashList = null;
    /**
     * True from the start of a hash check until the downloads finish or the update is cancelled;
     * it keeps checks from overlapping.
     */
    private boolean inUpdateProcess = false;
    /**
     * Time in milliseconds when the last check started or the state was reset; starting at 0 lets
     * the first check run at once.
     */
    private long lastHashCheck = 0;
    /**
     * True while temppages holds a complete new set waiting for doUpdate; no new check starts in
     * that state.
     */
    private boolean readyToUpdate = false;
    /**
     * Bumped by cancelUpdate; callbacks of downloads started under an older value are ignored.
     */
    private int updateGeneration = 0;

    // --
    // Interface
    // --

    public void initialPageCopyIfNeeded()
    {
        // Runs only when "pages" is missing or its version file does not hold 215710. Both folders
        // are wiped before the assets are copied. If any later step fails, the chain stops,
        // "pages" stays absent and the next call tries again.
        if (!isInternalPagesFolderValid())
        {
            File filesPath = context.getFilesDir();
            if (filesPath.exists())
            {
                File tempPagesFolder = new File(filesPath, "temppages");
                File pagesFolder = new File(filesPath, "pages");
                FileUtil.deleteDirectory(tempPagesFolder);
                FileUtil.deleteDirectory(pagesFolder);
            }

            // The && chain runs left to right and stops at the first false. The hash map is
            // therefore computed only after all assets and the version file are in temppages, so
            // app_version.json is itself hashed into the map.
            if (copyFilesFromAssetsRecursive("pages", "temppages", null)
                    && writeVersionFileToTempFolder(String.valueOf(215710))
                    && writeHashFileToTempFolder(calculateTempPagesMD5()))
            {
                finalizePageCopy();
            }
        }
    }

    public void checkUpdateIfNeeded()
    {
        long currentTime = System.currentTimeMillis();

        // Use the short interval when auto refresh of pages is enabled
        long timeToCheck = (BelsavoAppConfigManager.currentConfig().isAutoRefreshPages() ? TIME_TO_CHECK_SHORT : TIME_TO_CHECK);
        // Example with the 900000 ms interval: after a check starts at time T, a call at T +
        // 600000 does nothing because 600000 is not greater than 900000; a call at T + 900001
        // starts a new check if no update is pending.
        if (!readyToUpdate && !inUpdateProcess && (long)(currentTime - lastHashCheck) > timeToCheck)
        {
            // Set before downloadPagesHash because that call may run cancelUpdate synchronously on
            // an empty URL, and cancelUpdate then clears it again.
            inUpdateProcess = true;
            lastHashCheck = currentTime;
            downloadPagesHash();
        }
    }

    public void cancelUpdate()
    {
        // Remove temp folder if it exists
        File filesPath = context.getFilesDir();
        if (filesPath.exists())
        {
            File tempPagesFolder = new File(filesPath, "temppages");
            FileUtil.deleteDirectory(tempPagesFolder);
        }

        // Reset status values
        updateGeneration++;
        inUpdateProcess = false;
        readyToUpdate = false;
        // Restarting the timer here makes the next check wait a full interval after any failure or
        // cancel.
        lastHashCheck = System.currentTimeMillis();
    }

    public boolean isReadyToUpdate()
    {
        return readyToUpdate;
    }

    public void doUpdate()
    {
        // Does nothing unless a full download has completed. The timer reset after the swap delays
        // the next check by one interval.
        if (readyToUpdate)
        {
            finalizePageCopy();
            inUpdateProcess = false;
            readyToUpdate = false;
            lastHashCheck = System.currentTimeMillis();
        }
    }

    // --
    // Internal helpers: initial page copy
    // --

    private boolean copyFilesFromAssetsRecursive(String assetDirName, String destinationDirName, String[] preFetchedDirFiles)
    {
        // Mirrors one asset folder into the files directory. The file list is either passed in by
        // the recursive caller, so the folder is not listed twice, or fetched here. The method
        // returns false at the first failure and leaves any partial copy behind.
        File writeDir = new File(context.getFilesDir(), destinationDirName);

        // Try to create write directory
        if (!FileUtil.createDir(writeDir))
        {
            return false;
        }

        // Obtain asset manager and pre-fetched (in case of recursion) or fetch file list
        AssetManager assetManager = context.getAssets();
        String[] files;
        if (preFetchedDirFiles != null)
        {
            files = preFetchedDirFiles;
        }
        else
        {
            try
            {
                files = assetManager.list(assetDirName);
            }
            catch (IOException e)
            {
                return false;
            }
        }

        // Iterate files
        for (String file : files)
        {
            // Get file path
            String assetPath = assetDirName + "/" + file;

            // Check if it's a directory (paths ending with .json are treated as files)
            String[] dirFiles = null;
            boolean isDirectory;
            try
            {
                // An asset listing is the only test used for folders: a non-empty list means
                // directory. Names ending in .json skip the list call and are always copied as
                // files.
                if (!assetPath.endsWith(".json"))
                {
                    dirFiles = context.getAssets().list(assetPath);
                }
                isDirectory = (dirFiles != null && dirFiles.length > 0);
            }
            catch (IOException e)
            {
                isDirectory = false;
            }

            // Choose action based on directory or file
            if (isDirectory)
            {
                if (!copyFilesFromAssetsRecursive(assetPath, destinationDirName + "/" + file, dirFiles))
                {
                    return false;
                }
            }
            else
            {
                if (!copyAssetFile(assetPath, context.getFilesDir() + "/" + destinationDirName + "/" + file))
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Copies in 1024-byte chunks; any exception returns false. Close errors in finally are ignored
     * so they cannot change the result.
     */
    private boolean copyAssetFile(String assetFilePath, String destinationFilePath)
    {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try
        {
            inputStream = context.getAssets().open(assetFilePath);
            outputStream = new FileOutputStream(destinationFilePath);
            byte[] buf = new byte[1024];
            int len;
            while ((len = inputStream.read(buf)) > 0)
            {
                outputStream.write(buf, 0, len);
            }
        }
        catch (Exception e)
        {
            return false;
        }
        finally
        {
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (IOException e)
                {
                    // ignored
                }
            }
            if (outputStream != null)
            {
                try
                {
                    outputStream.close();
                }
                catch (IOException e)
                {
                    // ignored
                }
            }
        }
        return true;
    }

    // --
    // Internal helpers: initial page check
    // --

    private boolean isInternalPagesFolderValid()
    {
        File filesPath = new File(context.getFilesDir(), "pages");
        // The folder counts as valid only when it exists and its version file matches the value
        // built into the app.
        return filesPath.exists() && isPageVersionValidWithApp();
    }

    private boolean isPageVersionValidWithApp()
    {
        // Any exception while reading or parsing the version file, including a missing file,
        // counts as invalid and triggers a fresh copy from assets.
        File filesPath = new File(context.getFilesDir(), "pages/" + APP_VERSION_FILE);
        String contentData;
        String internalVersion;
        try
        {
            contentData = FileUtil.readStringFromFile(filesPath);
            internalVersion = readPageVersion(contentData);
        }
        catch (Exception e)
        {
            return false;
        }
        // Compared as strings, so a file holding {"pageversion":"215710"} passes.
        return String.valueOf(215710).equals(internalVersion);
    }

    // --
    // Internal helpers: app version
    // --

    private boolean writeVersionFileToTempFolder(String version)
    {
        // Produces the single-field JSON that readPageVersion parses back, e.g.
        // {"pageversion":"215710"}.
        return writeFileToTempFolder(APP_VERSION_FILE, "{\"pageversion\":\"" + version + "\"}");
    }

    // --
    // Internal helpers: page hashes
    // --

    private boolean writeHashFileToTempFolder(Map<String, String> map)
    {
        // A null map comes from a failed hash calculation or download, and the write then fails.
        if (map == null)
        {
            return false;
        }
        // JSONObject escapes "/" as "\/". The regex matches that two-character sequence and
        // restores "/", so nested keys such as "sub/page.json" are stored readable.
        return writeFileToTempFolder(HASH_FILE, (new JSONObject(map).toString().replaceAll("\\\\/", "/")));
    }

    private Map<String, String> calculateTempPagesMD5()
    {
        // Keys are paths relative to temppages, e.g. ".../temppages/sub/a.json" becomes
        // "sub/a.json", and values are the MD5 of each file's text. The result is null when the
        // folder has no files or any file cannot be read.
        Map<String, String> pagesMD5 = new HashMap<>();
        String internalPath = context.getFilesDir().getPath() + "/temppages";
        List<File> fullFileList = FileUtil.listFilesRecursive(new File(internalPath));

        if (fullFileList.size() != 0)
        {
            for (File file: fullFileList)
            {
                String fileString = FileUtil.readStringFromFile(file);

                if (fileString != null)
                {
                    pagesMD5.put(file.getAbsolutePath().replace(internalPath + "/", ""), HashUtil.calculateMd5(fileString));
                }
                else
                {
                    return null;
                }
            }
            return  pagesMD5;
        }
        return null;
    }

    // --
    // Internal helpers: update checking
    // --

    private void downloadPagesHash()
    {
        // When the app config storage is not initialized, a fixed default server is used. An empty
        // URL cancels the update. For the default host the hash file name is appended as a path;
        // other servers get query parameters asking for a JSON hash list. In both cases
        // "[[version]]" is replaced with "4.9.8".
        String pageUpdateUrl = BelsavoAppConfigManager.currentConfig().getPageServer();

        if (!AppConfigStorage.instance.isInitialized())
        {
            pageUpdateUrl = "https://pages.example/app/[[version]]";
        }

        if (TextUtils.isEmpty(pageUpdateUrl))
        {
            cancelUpdate();
        }
        else
        {
            if (pageUpdateUrl.contains("pages.example"))
            {
                pageUpdateUrl += "/" + HASH_FILE;
            }
            else
            {
                pageUpdateUrl += "?generatesJson=true&includeMD5=true";
            }
            pageUpdateUrl = pageUpdateUrl.replace("[[version]]", "4.9.8");

            // Cleared so that a request that completes without onNext leads to cancelUpdate rather
            // than a stale map.
            downloadedPageHashList = null;
            // Captured per request; if cancelUpdate runs before the callbacks arrive, the counters
            // differ and the callbacks do nothing.
            final int generation = updateGeneration;
            apiExecutor.fire(apiExecutor.downloadPagesHashes(pageUpdateUrl), new Subscriber<Map<String, String>>()
            {
                @Override
                public void onCompleted()
                {
                    if (generation != updateGeneration)
                    {
                        return;
                    }
                    if (downloadedPageHashList != null)
                    {
                        downloadPagesFilesIfNeeded(downloadedPageHashList);
                    }
                    else
                    {
                        cancelUpdate();
                    }
                }

                @Override
                public void onError(Throwable e)
                {
                    if (generation == updateGeneration)
                    {
                        cancelUpdate();
                    }
                }

                @Override
                public void onNext(Map<String, String> hashes)
                {
                    if (generation == updateGeneration)
                    {
                        downloadedPageHashList = hashes;
                    }
                }
            });
        }
    }

    /**
     * The downloaded map is written into temppages before any page is fetched, so after the swap
     * the stored hashes describe the new content. No changes, a missing stored hash file, or any
     * failure in preparation all end in cancelUpdate. Local files absent from the server map
     * remain in the copy.
     */
    private void downloadPagesFilesIfNeeded(Map<String, String> downloadedPageHashList)
    {
        Map<String, String> internalPagesMD5 = readInternalPageHashFile();
        if (internalPagesMD5 != null && downloadedPageHashList != null)
        {
            boolean readyToDownload = false;
            List<String> filesToDownload = getChangedFilesNameList(internalPagesMD5, downloadedPageHashList);
            // Because of the && order, pages are copied into temppages only when at least one file
            // changed.
            if (filesToDownload != null && filesToDownload.size() > 0 && prepareTempDirectory())
            {
                if (writeHashFileToTempFolder(downloadedPageHashList))
                {
                    readyToDownload = true;
                }
            }

            if (readyToDownload && filesToDownload != null)
            {
                downloadNextPage(filesToDownload, 0);
            }
            else
            {
                cancelUpdate();
            }
        }
        else
        {
            cancelUpdate();
        }
    }

    private Map<String, String> readInternalPageHashFile()
    {
        // A missing stored hash file returns null, which makes downloadPagesFilesIfNeeded cancel.
        File filePath = new File(context.getFilesDir(),"pages/" + HASH_FILE);
        if (filePath.exists())
        {
            String fileString = FileUtil.readStringFromFile(filePath);
            return jsonStringToMap(fileString);
        }
        return null;
    }

    /**
     * Returns null for malformed JSON or when any entry yields no string value, so a partial map
     * is never returned.
     */
    private Map<String, String> jsonStringToMap(String json)
    {
        try
        {
            Map<String, String> map = new HashMap<>();
            JSONObject jsonObject = new JSONObject(json);

            Iterator<?> keys = jsonObject.keys();
            while ( keys.hasNext() ) {
                String key = (String)keys.next();
                String value = jsonObject.optString(key, null);
                if (key != null && value != null)
                {
                    map.put(key, value);
                }
                else
                {
                    return null;
                }
            }
            return map;
        }
        catch (JSONException e)
        {
            return null;
        }
    }

    /**
     * A file is listed when it is new or its hash differs. Example: stored {a: x, b: y} and
     * downloaded {a: x, b: z, c: w} give [b, c], in the downloaded map's iteration order.
     */
    private List<String> getChangedFilesNameList(Map<String, String> internalPageHashList, Map<String, String> downloadedPageHashList)
    {
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, String> downloadedPage : downloadedPageHashList.entrySet())
        {
            String internalHash = internalPageHashList.get(downloadedPage.getKey());
            if (internalHash == null || !(downloadedPage.getValue().equals(internalHash)))
            {
                list.add(downloadedPage.getKey());
            }
        }
        return list;
    }

    // --
    // Internal helpers: page downloading
    // --

    private void downloadNextPage(final List<String> filesToDownload, final int index)
    {
        // Each file is fetched only after the previous one's callback, so downloads run strictly
        // one at a time. The last success calls downloadPagesComplete. The caller must pass a
        // non-empty list, since get(index) is called without a check. The URL is rebuilt from the
        // current config for every file.
        String pageUpdateUrl = BelsavoAppConfigManager.currentConfig().getPageServer();

        if (!AppConfigStorage.instance.isInitialized())
        {
            pageUpdateUrl = "https://pages.example/app/[[version]]";
        }

        if (TextUtils.isEmpty(pageUpdateUrl))
        {
            cancelUpdate();
        }
        else
        {
            pageUpdateUrl = pageUpdateUrl.replace("[[version]]", "4.9.8");
            final String finalUpdateUrl = pageUpdateUrl;
            downloadEncryptedPageFile(finalUpdateUrl, filesToDownload.get(index), new DownloadPageCallback()
            {
                @Override
                public void finishedDownloading(boolean success)
                {
                    if (success)
                    {
                        if (index + 1 < filesToDownload.size())
                        {
                            downloadNextPage(filesToDownload, index + 1);
                        }
                        else
                        {
                            downloadPagesComplete();
                        }
                    }
                    else
                    {
                        // Fall back to the unencrypted version of the page
                        downloadUnencryptedPageFile(finalUpdateUrl, filesToDownload.get(index), new DownloadPageCallback()
                        {
                            @Override
                            public void finishedDownloading(boolean success)
                            {
                                if (success)
                                {
                                    if (index + 1 < filesToDownload.size())
                                    {
                                        downloadNextPage(filesToDownload, index + 1);
                                    }
                                    else
                                    {
                                        downloadPagesComplete();
                                    }
                                }
                                else
                                {
                                    cancelUpdate();
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Requests the name with ".json" replaced by ".eson", e.g. "sub/a.json" becomes
     * "<server>/sub/a.eson"; replace changes every occurrence in the name. onNext decrypts and
     * stores the write result, and onCompleted reports it.
     */
    private void downloadEncryptedPageFile(String pageUpdateUrl, final String filename, final DownloadPageCallback callback)
    {
        // Stays false when the request completes without delivering a body.
        final BoxedResult result = new BoxedResult(false);
        final int generation = updateGeneration;
        apiExecutor.fire(apiExecutor.downloadPage(pageUpdateUrl + "/" + filename.replace(".json", ".eson")), new Subscriber<ResponseBody>()
        {
            @Override
            public void onCompleted()
            {
                if (generation == updateGeneration)
                {
                    callback.finishedDownloading(result.getResult());
                }
            }

            @Override
            public void onError(Throwable e)
            {
                if (generation == updateGeneration)
                {
                    callback.finishedDownloading(false);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody)
            {
                if (generation == updateGeneration)
                {
                    result.setResult(writeEncryptedResponseBodyToTempFolder(responseBody, filename));
                }
            }
        });
    }

    /**
     * Same flow as the encrypted download, but fetches the name unchanged and writes the body
     * bytes as received.
     */
    private void downloadUnencryptedPageFile(String pageUpdateUrl, final String filename, final DownloadPageCallback callback)
    {
        final BoxedResult result = new BoxedResult(false);
        final int generation = updateGeneration;
        apiExecutor.fire(apiExecutor.downloadPage(pageUpdateUrl + "/" + filename), new Subscriber<ResponseBody>()
        {
            @Override
            public void onCompleted()
            {
                if (generation == updateGeneration)
                {
                    callback.finishedDownloading(result.getResult());
                }
            }

            @Override
            public void onError(Throwable e)
            {
                if (generation == updateGeneration)
                {
                    callback.finishedDownloading(false);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody)
            {
                if (generation == updateGeneration)
                {
                    result.setResult(writeResponseBodyToTempFolder(responseBody, filename));
                }
            }
        });
    }

    private void downloadPagesComplete()
    {
        // The only place that sets readyToUpdate. Although inUpdateProcess is cleared,
        // checkUpdateIfNeeded stays blocked until doUpdate or cancelUpdate.
        inUpdateProcess = false;
        readyToUpdate = true;
    }

    // --
    // Internal helpers: folder handling for copying and downloading
    // --

    private void finalizePageCopy()
    {
        // Deletes "pages" and renames temppages to take its place. When temppages does not exist,
        // "pages" is left untouched.
        File filesPath = context.getFilesDir();
        if (filesPath.exists())
        {
            File fromFolder = new File(filesPath, "temppages");
            File toFolder = new File(filesPath, "pages");
            if (fromFolder.exists())
            {
                FileUtil.deleteDirectory(toFolder);
                fromFolder.renameTo(toFolder);
            }
        }
    }

    /**
     * Each update starts from a full copy of the current pages, so unchanged files carry over.
     * Returns false when "pages" is missing or the copy fails.
     */
    private boolean prepareTempDirectory()
    {
        File filesPath = context.getFilesDir();
        if (filesPath.exists())
        {
            File fromFolder = new File(filesPath, "pages");
            File toFolder = new File(filesPath, "temppages");
            if (toFolder.exists())
            {
                FileUtil.deleteDirectory(toFolder);
            }

            if (fromFolder.exists())
            {
                return FileUtil.copyDirectory(fromFolder, toFolder);
            }
        }
        return false;
    }

    /**
     * Creates temppages if needed, using a single-level mkdir, and rejects names that resolve
     * outside it. Parent subfolders are not created here; the encrypted writer creates them before
     * calling this.
     */
    private boolean writeFileToTempFolder(String fileName, String data)
    {
        Writer writer = null;

        File root = context.getFilesDir();
        File outDir = new File(root.getAbsolutePath() + File.separator + "temppages");

        // Create the temp folder if it doesn't exist yet
        if (!outDir.isDirectory())
        {
            if (!outDir.mkdir())
            {
                return false;
            }
        }

        try
        {
            File outputFile = new File(outDir, fileName);
            if (!isInsideTempFolder(outputFile))
            {
                return false;
            }
            writer = new BufferedWriter(new FileWriter(outputFile));
            writer.write(data);
        }
        catch (IOException e)
        {
            return false;
        }
        finally
        {
            if (writer != null)
            {
                try
                {
                    writer.close();
                }
                catch (IOException e)
                {
                    // ignored
                }
            }
        }

        return true;
    }

    /**
     * Canonical paths resolve "..", so a name like "../x" resolves outside the base and fails.
     * Adding the separator keeps a sibling such as "temppages2" from matching, and it also rejects
     * the folder path itself.
     */
    private boolean isInsideTempFolder(File file)
    {
        try
        {
            String basePath = new File(context.getFilesDir(), "temppages").getCanonicalPath();
            return file.getCanonicalPath().startsWith(basePath + File.separator);
        }
        catch (IOException e)
        {
            return false;
        }
    }

    /**
     * Server-supplied names may contain subfolders, so the path is checked first and then its
     * parent folders are created. The body is streamed in 4096-byte chunks.
     */
    private boolean writeResponseBodyToTempFolder(ResponseBody body, String filename)
    {
        // Construct file path
        String filePath = context.getFilesDir() + File.separator + "temppages" + File.separator + filename;
        if (!isInsideTempFolder(new File(filePath)))
        {
            return false;
        }

        // Create directories for file
        int slashPosition = filePath.lastIndexOf("/");
        if (slashPosition >= 0)
        {
            String filePathWithoutFilename = filePath.substring(0, slashPosition);
            File dirFile = new File(filePathWithoutFilename);
            //noinspection ResultOfMethodCallIgnored
            dirFile.mkdirs();
        }

        // Actually write file contents
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try
        {
            byte[] fileReader = new byte[4096];
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(new File(filePath));

            while (true)
            {
                int read = inputStream.read(fileReader);
                if (read == -1)
                {
                    break;
                }
                outputStream.write(fileReader, 0, read);
            }

            outputStream.flush();
        }
        catch (IOException e)
        {
            return false;
        }
        finally
        {
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (IOException e)
                {
                    // ignored
                }
            }
            if (outputStream != null)
            {
                try
                {
                    outputStream.close();
                }
                catch (IOException e)
                {
                    // ignored
                }
            }
        }

        return true;
    }

    /**
     * Reads the whole body as a string, AES-decrypts it through CryptUtil with the given key and
     * IV strings, and writes the text under the original .json name. Any exception, including a
     * decryption failure, returns false.
     */
    private boolean writeEncryptedResponseBodyToTempFolder(ResponseBody body, String filename)
    {
        // Construct file path
        String filePath = context.getFilesDir() + File.separator + "temppages" + File.separator + filename;
        if (!isInsideTempFolder(new File(filePath)))
        {
            return false;
        }

        // Create directories for file
        int slashPosition = filePath.lastIndexOf("/");
        if (slashPosition >= 0)
        {
            String filePathWithoutFilename = filePath.substring(0, slashPosition);
            File dirFile = new File(filePathWithoutFilename);
            //noinspection ResultOfMethodCallIgnored
            dirFile.mkdirs();
        }

        // Decrypt the contents and write them as a file
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try
        {
            inputStream = body.byteStream();
            String encryptedJson = FileUtil.readStringFromInputStream(inputStream);
            if (encryptedJson != null)
            {
                String jsonString = CryptUtil.aesDecrypt(encryptedJson, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER");
                return writeFileToTempFolder(filename, jsonString);
            }
        }
        catch (Exception e)
        {
            return false;
        }
        finally
        {
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (IOException e)
                {
                    // ignored
                }
            }
            if (outputStream != null)
            {
                try
                {
                    outputStream.close();
                }
                catch (IOException e)
                {
                    // ignored
                }
            }
        }
        // Reached only when the body could not be read into a string.
        return false;
    }

    // --
    // Internal helpers: page version checking
    // --

    private String readPageVersion(String json)
    {
        // Gson fills the field whose name matches the JSON key. A missing key leaves it null, so
        // the version check fails.
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        Page page = gson.fromJson(json, Page.class);
        return page.pageversion;
    }

    // --
    // Structures
    // --

    private static class Page
    {
        String pageversion;
    }
}

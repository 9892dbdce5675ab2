/*
 * Builds a zip of the audio log files on demand. generateAudioReportFile first creates or empties
 * the output folder and copies the log folder's files into it. Once that copy emits, it zips the
 * copied entries into a timestamped archive in the same folder and deletes everything else there.
 * Both steps run on RxJava's io scheduler, and what is emitted is the zip's file name, not its
 * full path. initAudioLogUtil or both setters must run first, because logPath and outPath start
 * null and only get their defaults under the app's files directory there.
 */
package com.taltalia.qvlib.helper;

import android.text.TextUtils;

import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.EmitterUtils;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvFileUtils;
import com.taltalia.qvlib.util.QvZipUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class QvAppAudioReportHelper {

    /**
     * Makes initAudioLogUtil a one-time call; later path changes have to go through the setters.
     */
    private boolean isInit = false;

    /**
     * logPath is the source folder that is read. outPath is the staging folder that receives the
     * copies and the zip.
     */
    private String logPath, outPath;

    /**
     * Copies the whole file in one transferFrom from position 0. FileOutputStream creates or
     * truncates the target, and try-with-resources closes both channels even when the copy throws.
     */
    private static void copyFile(File in, File out) throws IOException {
        try (FileChannel inputChannel = new FileInputStream(in).getChannel();
             FileChannel outputChannel = new FileOutputStream(out).getChannel()) {
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
        }
    }

    /**
     * Emits a single true after the loop, or an error when filesPath is not a directory. An
     * IOException thrown by copyFile inside create ends the observable with that error.
     */
    private Observable<Boolean> copyFiles(String outPath, String filesPath) {
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            File f = new File(outPath);
            if (!f.exists()) {
                LogUtil.i("files create ret: " + f.mkdirs());
            }else{
                // Emptying an existing output folder first means the later zip step only sees
                // files from this run.
                QvFileUtils.delAllFile(outPath);
                LogUtil.i("clear files");
            }

            File sourceFolder = new File(filesPath);
            if (sourceFolder.isDirectory()) {
                String[] files = sourceFolder.list();
                LogUtil.i("file size = " + ((files!=null)?files.length:"null"));
                for (String file : files) {
                    LogUtil.i("copy file: "+file);

                    File inputFile = new File(filesPath + File.separator + file);
                    if (inputFile.exists()) {
                        File outputFile = new File(outPath + File.separator + file);
                        // A leftover target is deleted and recreated empty before copyFile writes
                        // into it.
                        if (outputFile.exists()) {
                            if (outputFile.delete())
                                if(outputFile.createNewFile()){
                                    LogUtil.i("create: "+file);
                                }
                        }
                        copyFile(inputFile, outputFile);
                    }
                }
                emitter.onNext(true);
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, "source path not directory");
            }
        }).subscribeOn(Schedulers.io());

    }

    private Observable<String> generateZipFile(String path) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // Locale.US keeps the digits ASCII whatever the device locale is, giving names of the
            // form Report_Audio_yyyy-MM-dd_HH-mm-ss.zip.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
            String zipName = "Report_Audio_" + df.format(new Date()) + ".zip";
            File folder = new File(path);
            if (!folder.isDirectory()) {
                EmitterUtils.onError(emitter, "this file not directory");
                return;
            }
            // Names containing "Report" are skipped so an archive is not packed into the new one.
            // Each kept name is then widened to a full path for QvZipUtil.
            String[] files = folder.list((dir, name) -> !name.contains("Report"));
            for (int i = 0; i < files.length; i++) {
                LogUtil.i("file: "+files[i]);
                files[i] = path + File.separator + files[i];
            }
            try {
                QvZipUtil.zipFolder(path + File.separator + zipName, files);
            } catch (Exception e) {
                // On a zip failure the copied files stay in the folder and nothing is deleted.
                EmitterUtils.onError(emitter, e);
                return;
            }
            // After a successful zip, every other entry in the folder is removed, leaving only the
            // new archive.
            files = folder.list((dir, name) -> !name.equals(zipName));
            for (String file : files) {
                LogUtil.i("delete file: "+file);
                File target = new File(path + File.separator + file);
                if (target.exists()) {
                    LogUtil.i("delete file "+ file+" ret: "+target.delete());
                }
            }
            // Only the bare name is emitted; callers combine it with getOutPath to locate the
            // file.
            emitter.onNext(zipName);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    public String getLogPath() {
        return logPath;
    }

    public String getOutPath() {
        return outPath;
    }

    /**
     * Nothing runs until someone subscribes. flatMap starts zipping only after copyFiles emits
     * true, so a copy error skips the zip step entirely.
     */
    public Observable<String> generateAudioReportFile() {
        return copyFiles(outPath, logPath)
                .flatMap(aBoolean -> generateZipFile(outPath));
    }

    /**
     * Defaults fill only empty paths, so setters called before this win. The logPath default ends
     * with a separator, but the outPath default does not.
     */
    public void initAudioLogUtil() {
        if (isInit) return;
        if (TextUtils.isEmpty(logPath)) {
            logPath = QvBaseApp.getInstance().getFilesDir() + File.separator + "audio" + File.separator;
        }
        if (TextUtils.isEmpty(outPath)) {
            outPath = QvBaseApp.getInstance().getFilesDir() + File.separator + "audio_out";
        }
        isInit = true;
    }

    private QvAppAudioReportHelper() {
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public void setOutPath(String outPath) {
        this.outPath = outPath;
    }

    /**
     * The JVM creates the instance once, on the first getInstance call, when this holder class is
     * initialized.
     */
    private static class SingletonHolder {
        private static final QvAppAudioReportHelper instance = new QvAppAudioReportHelper();
    }

    public static QvAppAudioReportHelper getInstance() {
        return SingletonHolder.instance;
    }
}

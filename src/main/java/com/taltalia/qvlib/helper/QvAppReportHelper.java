/*
 * Sets up XLog so app logs go to dated files under logPath, with every flattened line passed
 * through QvEncryptKeyStoreUtil.encodeWithAesLog. It later packages those logs into a report zip.
 * generateReportFile chains four io-thread steps: copy the log files into the output folder, write
 * an "info" file, dump logcat into "Phone_log", then zip it all and emit the zip's name.
 * initLogUtil must run first, since it fills the default paths, installs the file printer and
 * stores the CallBack that supplies the app section of "info". timeoutFile sets how many hours a
 * dated log file is kept.
 */
package com.taltalia.qvlib.helper;

import android.os.Build;
import android.text.TextUtils;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.flattener.ClassicFlattener;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy;
import com.elvishew.xlog.printer.file.clean.CleanStrategy;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.EmitterUtils;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvDataUtil;
import com.taltalia.qvlib.util.QvEncryptKeyStoreUtil;
import com.taltalia.qvlib.util.QvFileUtils;
import com.taltalia.qvlib.util.QvZipUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 错误上报业务类
 */
public class QvAppReportHelper {

    /**
     * Set only by initLogUtil; when null, the "info" file gets its "App信息:" heading with nothing
     * under it.
     */
    private CallBack callBack;

    private boolean isInit = false;
    /**
     * Age limit in hours, 96 by default. shouldClean reads it on each check, so setTimeoutFile
     * also affects a printer built earlier.
     */
    private int timeoutFile = 96;
    /**
     * tag is read only when initLogUtil builds the LogConfiguration, so setTag has to be called
     * before init to matter.
     */
    private String logPath, tag = "X-LOG", outPath;

    private static void copyFile(File in, File out) throws IOException {
        try (FileChannel inputChannel = new FileInputStream(in).getChannel();
             FileChannel outputChannel = new FileOutputStream(out).getChannel()) {
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
        }
    }

    /**
     * Unlike the audio helper, a source that is not a directory is not an error here: it still
     * emits true with nothing copied.
     */
    private Observable<Boolean> copyFiles(String outPath, String filesPath) {
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            File f = new File(outPath);
            if (!f.exists()) {
                f.mkdirs();
                LogUtil.i("files create ret: " + f.mkdirs());
            }else{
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
                        // A missing target is created, then the block below deletes and recreates
                        // it. Either way the target exists and is empty before copyFile runs.
                        if (!outputFile.exists()) {
                            outputFile.createNewFile();
                        }
                        if (outputFile.exists()) {
                            if (outputFile.delete())
                                if(outputFile.createNewFile()){
                                    LogUtil.i("create: "+file);
                                }
                        }
                        copyFile(inputFile, outputFile);
                    }
                }
            }
            emitter.onNext(true);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Writes "info" into the output folder and emits that name. The first line is the
     * RSA-encrypted hex of QvEncryptKeyStoreUtil.get(), and the second is the RSA-encrypted cipher
     * algorithm name. The device and app lines follow, each through writePrinter.
     */
    private Observable<String> generatePhoneInfo(String fileFolderPath) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            File file = new File(fileFolderPath + File.separator + "info");
            if (file.exists()) {
                LogUtil.i("delete exist file: "+ file.delete());
            }
            LogUtil.i("create file ret: "+ file.createNewFile());

            try (FileWriter writer = new FileWriter(file);
                 BufferedWriter bufferWriter = new BufferedWriter(writer)) {
                String encryptedKeyString  = QvEncryptKeyStoreUtil.RsaEncrypt(QvDataUtil.bytesToHex(QvEncryptKeyStoreUtil.get()));
                String cipherAlgorithmString = QvEncryptKeyStoreUtil.RsaEncrypt(QvEncryptKeyStoreUtil.getCipherAlgorithm());
                bufferWriter.write(encryptedKeyString);
                bufferWriter.newLine();
                // No newline follows this line, because the next writePrinter call starts with
                // one.
                bufferWriter.write(cipherAlgorithmString);
                writePrinter(bufferWriter, "手机系统信息:");
                writePrinter(bufferWriter, "系统语言: " + Locale.getDefault().getLanguage());
                writePrinter(bufferWriter, "系统版本号: " + Build.VERSION.RELEASE);
                writePrinter(bufferWriter, "手机型号: " + Build.MODEL);
                writePrinter(bufferWriter, "制造厂商: " + Build.BRAND);
                bufferWriter.newLine();
                writePrinter(bufferWriter, "App信息:");

                if (callBack != null) {
                    // The whole callback string, including any \n it contains, is encoded as one
                    // entry. writePrinter puts the line break before it, as the CallBack doc
                    // describes.
                    writePrinter(bufferWriter,callBack.onWriteInfo());
                }

                bufferWriter.newLine();
                bufferWriter.flush();
            }
            emitter.onNext("info");
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * logcat -d dumps the current buffer and exits, and -v time prefixes each line with a
     * timestamp. The output is read line by line into "Phone_log".
     */
    private Observable<String> generatePhoneLog(String folderPath) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            List<String> commands = new ArrayList<>();
            commands.add("logcat");
            commands.add("-d");
            commands.add("-v");
            commands.add("time");
            File file = new File(folderPath + File.separator + "Phone_log");
            if (file.exists()) {
                LogUtil.i("delete exist file: "+ file.delete());
            }
            LogUtil.i("create file ret: "+ file.createNewFile());
            // Passing an argument array runs logcat directly, without shell parsing.
            Process process = Runtime.getRuntime().exec(commands.toArray(new String[0]));
            try (BufferedReader bufferedReader =
                         new BufferedReader(new InputStreamReader(process.getInputStream()));
                 FileWriter writer = new FileWriter(file);
                 BufferedWriter bufferWriter = new BufferedWriter(writer)) {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // 手机日志逐行加密后写入
                    bufferWriter.write(QvEncryptKeyStoreUtil.encodeWithAesLog(line));
                    bufferWriter.newLine();
                }
                bufferWriter.flush();
            } finally {
                // The logcat process is destroyed even when reading or writing throws; the
                // exception then reaches onError through create.
                process.destroy();
            }
            emitter.onNext("Phone_log");
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    private Observable<String> generateZipFile(String path) {
        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
            // Same steps as the audio helper but with a "Report_" prefix. Its "Report" name filter
            // excludes this zip and any other name containing that word.
            String zipName = "Report_"+df.format(new Date())+".zip";
            File folder = new File(path);
            if(!folder.isDirectory()){
                EmitterUtils.onError(emitter,"this file not directory");
                return;
            }
            String[] files = folder.list((dir, name) -> !name.contains("Report"));
            for (int i = 0; i < files.length; i++) {
                LogUtil.i("file: "+files[i]);
                files[i] = path + File.separator + files[i];
            }
            try {
                QvZipUtil.zipFolder(path + File.separator + zipName, files);
            }catch (Exception e){
                EmitterUtils.onError(emitter,e);
                return;
            }
            files = folder.list((dir, name) -> !name.equals(zipName));
            for (String file : files) {
                LogUtil.i("delete file: "+file);
                File target = new File(path + File.separator + file);
                if(target.exists()){
                    LogUtil.i("delete file "+ file+" ret: "+target.delete());
                }
            }
            emitter.onNext(zipName);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * One file per date from DateFileNameGenerator, with no size-based backups. The flattener
     * encodes each classic-format line before it is written, and the clean strategy expires old
     * dated files.
     */
    private Printer getFilePrinter() {
        return new FilePrinter
                .Builder(logPath)
                .fileNameGenerator(new DateFileNameGenerator())
                .backupStrategy(new NeverBackupStrategy())
                .flattener(new ClassicFlattener(){
                    @Override
                    public CharSequence flatten(long timeMillis, int level, String tag, String message) {
                        return QvEncryptKeyStoreUtil.encodeWithAesLog(super.flatten(timeMillis, level, tag, message).toString());
                    }
                })
                .cleanStrategy(new CleanStrategy() {
                    @Override
                    public boolean shouldClean(File file) {
                        // Parses the file name as a date at local midnight and compares whole
                        // elapsed hours, using integer division, against timeoutFile. With 96, a
                        // file named for four days ago gives 96 at 00:30 and is kept, but gives 97
                        // at 01:00 and is cleaned. Names that do not parse are logged and kept.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        try {
                            Date date = df.parse(file.getName());
                            long diff = System.currentTimeMillis() - date.getTime();
                            return diff / (1000 * 60 * 60) > timeoutFile;//超过timeoutFile小时删除
                        } catch (ParseException e) {
                            LogUtil.printStackTrace(e);
                        }
                        return false;
                    }
                }).build();
    }

    /**
     * The newline comes first, so each entry starts on its own line and callers never add a
     * trailing break.
     */
    private void writePrinter(BufferedWriter writer, String content) throws IOException {
        writer.newLine();
        writer.write(QvEncryptKeyStoreUtil.encodeWithAesLog(content));
    }

    public interface CallBack {
        /**
        * @return 返回app信息的字符串，调用写入到日志上报
        * 注意： 不需要在每个部分后添加`\n`换行符，本函数内部已经默认换行
        * 例如： 返回"app版本：1.0.0\nSdk版本信息：\n信息内容"即可
         */
        String onWriteInfo();
    }

    public Observable<String> generateReportFile() {
        return generateReportFile(outPath);
    }

    public Observable<String> generateReportFile(String outPath) {
        // An empty argument falls back to the field; the argument must not be null because equals
        // is called on it. Each flatMap waits for the previous step's emission, and any error
        // stops the remaining steps.
        String targetPath = outPath.equals("")?this.outPath:outPath;
        return copyFiles(targetPath, logPath)
                .flatMap((Function<Boolean, ObservableSource<String>>) aBoolean -> generatePhoneInfo(targetPath))
                .flatMap((Function<String, ObservableSource<String>>) s -> generatePhoneLog(targetPath))
                .flatMap((Function<String, ObservableSource<String>>) s -> generateZipFile(targetPath));
    }

    public String getLogPath() {
        return logPath;
    }

    public String getOutPath() {
        return outPath;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Runs once; later calls, even with a different callBack, are ignored. In debug builds logs go
     * to both logcat and the file printer, otherwise only to the file.
     */
    public void initLogUtil(boolean isDebug, CallBack callBack) {
        if (isInit) return;
        this.callBack = callBack;
        if (TextUtils.isEmpty(logPath)) {
            logPath = QvBaseApp.getInstance().getFilesDir() + File.separator + "logs" + File.separator;
        }
        if (TextUtils.isEmpty(outPath)) {
            outPath = QvBaseApp.getInstance().getFilesDir() + File.separator + "logs_out";
        }
        LogConfiguration logConfiguration = new LogConfiguration.Builder()
                .logLevel(LogLevel.ALL)
                .tag(tag)
                .nst()
                .build();
        Printer androidPrinter = new AndroidPrinter();
        if (isDebug) {
            XLog.init(logConfiguration, androidPrinter, getFilePrinter());
        } else {
            XLog.init(logConfiguration, getFilePrinter());
        }
        isInit = true;
        // LogUtil is flagged only after XLog.init has returned.
        LogUtil.setIsXLogInit(true);
    }

    private QvAppReportHelper() {
    }

    public static QvAppReportHelper getInstance() {
        return SingletonHolder.instance;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public void setOutPath(String outPath) {
        this.outPath = outPath;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTimeoutFile(int timeoutFile) {
        this.timeoutFile = timeoutFile;
    }

    private static class SingletonHolder {
        private static final QvAppReportHelper instance = new QvAppReportHelper();
    }
}

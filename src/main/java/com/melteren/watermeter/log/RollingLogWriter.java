/*
 * Appends log messages to files named Log<MM-dd-HH-mm>.txt in one directory. The current file is
 * switched once it reaches 5 MiB. When more than ten log files exist, the oldest is deleted as a
 * new target is chosen. The current file is cached between writes, and the directory is scanned
 * again only when a new file is needed.
 */
package com.melteren.watermeter.log;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 滚动Log文件写入工具类
 */
public class RollingLogWriter {
    private static final SimpleDateFormat FILE_NAME_FORMAT = new SimpleDateFormat("MM-dd-HH-mm", Locale.CHINESE);
    private static final int MAX_LOG_FILES = 10;
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes per log file.
     */
    private static final int MAX_FILE_SIZE = 5 * 1024 * 1024;
    private String logDir;
    private File currentFile;
    private FileFilter logFileFilter = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            // The name is lowercased, so files created as "Log...txt" match the "log" prefix.
            String fileName = pathname.getName().toLowerCase();
            return fileName.startsWith("log") && fileName.endsWith(".txt");
        }
    };


    RollingLogWriter(String logDir) {
        this.logDir = logDir;
    }

    /**
     * 写入log
     *
     * @param message log内容
     */
    public void write(String message) {
        // The directory is scanned only when there is no current file yet or the current one has
        // reached MAX_FILE_SIZE.
        if (null == currentFile || currentFile.length() >= MAX_FILE_SIZE) {
            currentFile = chooseLogFile();
        }
        // The file could not be chosen or created, so the message is dropped.
        if (null == currentFile) {
            return;
        }
        FileUtil2.appendToFile(message, currentFile.getPath());
    }

    public File getCurrentFile() {
        return currentFile;
    }

    /**
     * 从logDir里找到文件大小不超过MAX_FILE_SIZE的log文件
     * 如果所有文件都大于MAX_FILE_SIZE，则创建新文件
     *
     * @return log文件
     */
    private File chooseLogFile() {
        File[] logFiles = new File(logDir).listFiles(logFileFilter);
        List<File> logFileList;
        if (logFiles != null && logFiles.length != 0) {
            // Sorted oldest first by modification time, so index 0 is the oldest and the last
            // element the newest.
            logFileList = sortByModifiedTime(logFiles);
            File logFile;
            // 如果日志文件的个数超过10个，则删除最老的那个文件
            if (logFiles.length > MAX_LOG_FILES) {
                FileUtil2.deleteRecursively(logFileList.get(0));
            }
            // 判断文件大小
            logFile = logFileList.get(logFileList.size() - 1);
            if (logFile.length() >= MAX_FILE_SIZE) {
                logFile = createLogFile();
            }
            return logFile;

        } else {
            return createLogFile();
        }
    }

    /**
     * 创建log文件，文件名形如LogMM-dd-HH-mm.txt。使用这种方式主要是为了便于让logFileFilter过滤log文件时不会误删其他文件
     *
     * @return log文件
     */
    private File createLogFile() {
        // The name has minute precision. A second file requested within the same minute resolves
        // to the existing file, which createFileIfMissing returns as is.
        return FileUtil2.createFileIfMissing(logDir + "/Log" + FILE_NAME_FORMAT.format(new Date()) + ".txt");
    }

    /**
     * 按修改的时间升序排序
     *
     * @param files 日志文件列表
     * @return 排序后的日志文件列表
     */
    private List<File> sortByModifiedTime(File[] files) {
        final Comparator comparator = new FileTimeComparator();
        // Arrays.asList wraps the given array, so sorting the list also reorders that array.
        List<File> logList = Arrays.asList(files);
        Collections.sort(logList, comparator);
        return logList;
    }

    /**
     * 按修改时间的先后升序排序
     */
    private class FileTimeComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {

            return compareLastModified((File) o1, (File) o2);
        }

        public int compareLastModified(File log1, File log2) {
            // Never returns 0; files with equal timestamps compare as 1, so their relative order
            // is not fixed.
            return (log1.lastModified() < log2.lastModified() ? -1 : 1);
        }
    }
}

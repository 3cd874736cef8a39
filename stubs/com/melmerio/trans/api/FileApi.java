// Stand-in for the card terminal's vendor SDK (a device that can't be had here): files in the
// application's folder, including "[section] key=value" profile files.
package com.melmerio.trans.api;

import com.melmerio.trans.api.constants.GlobalConstants;
import com.melmerio.trans.api.jni.C;
import com.melmerio.utils.ByteUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class FileApi {
    public static final int ERR_FILE = -1;

    public static String getAppPath() {
        return GlobalConstants.CurAppDir;
    }

    public static int DelFile_Api(String path) {
        return new File(path).delete() ? 0 : ERR_FILE;
    }

    /** 0 when the file is missing. */
    public static int GetFileSize_Api(String path) {
        return (int) new File(path).length();
    }

    public static int ReNameFile_Api(String from, String to) {
        return new File(from).renameTo(new File(to)) ? 0 : ERR_FILE;
    }

    /** Reads from offset as many bytes as the little-endian count in length says. */
    public static int ReadFile_Api(String path, byte[] out, int offset, byte[] length) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            file.seek(offset);
            return file.read(out, 0, Math.min(out.length, C.lArry2int(length)));
        } catch (IOException e) {
            return ERR_FILE;
        }
    }

    /** Copies the key's value, or defaultValue, into out as a zero-ended string. */
    public static int GetPrivateProfileString_Api(String section, String key, String defaultValue, byte[] out, String path) {
        String value = defaultValue;
        List<String> lines = readLines(path);
        int start = lines.indexOf("[" + section + "]");
        for (int i = start + 1; start >= 0 && i < lines.size() && !lines.get(i).startsWith("["); i++) {
            if (lines.get(i).startsWith(key + "=")) value = lines.get(i).substring(key.length() + 1);
        }
        ByteUtils.strcpy(out, value);
        return 0;
    }

    public static int WritePrivateProfileString_Api(String section, String key, String value, String path) {
        List<String> lines = readLines(path);
        int start = lines.indexOf("[" + section + "]");
        if (start < 0) {
            lines.add("[" + section + "]");
            start = lines.size() - 1;
        }
        int i = start + 1;
        while (i < lines.size() && !lines.get(i).startsWith("[") && !lines.get(i).startsWith(key + "=")) i++;
        if (i < lines.size() && lines.get(i).startsWith(key + "=")) lines.set(i, key + "=" + value);
        else lines.add(i, key + "=" + value);
        try {
            Files.write(new File(path).toPath(), lines, StandardCharsets.UTF_8);
            return 0;
        } catch (IOException e) {
            return ERR_FILE;
        }
    }

    private static List<String> readLines(String path) {
        try {
            return new ArrayList<>(Files.readAllLines(new File(path).toPath(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }
}

/*
 * Instance wrappers around java.io.File creation, existence and length, passed into
 * ThumbStreamOpener so these calls can be replaced.
 */
package thumbnail;

import java.io.File;

public class FileHelper {
    public boolean fileExists(File file) {
        return file.exists();
    }

    public File newFile(String path) {
        return new File(path);
    }

    public long fileLength(File path) {
        return path.length();
    }
}

// Stand-in (shell) for a Firebase Crashlytics type (firebase-crashlytics, not served on Maven Central): only the
// members app.callbacks.CallbackDispatcher names; nothing in the app builds one.
package crashstore;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The report directories and the two file-list helpers. */
public class ReportFileStore {
    public File reportsDir;
    public File nativeReportsDir;
    public File priorityReportsDir;

    public static List<File> listMatching(File dir, FilenameFilter filter) {
        File[] files = dir == null ? null : dir.listFiles(filter);
        return files == null ? new ArrayList<>() : Arrays.asList(files);
    }

    @SafeVarargs
    public static ArrayList<File> combine(List<File>... lists) {
        ArrayList<File> all = new ArrayList<>();
        for (List<File> list : lists) {
            all.addAll(list);
        }
        return all;
    }
}

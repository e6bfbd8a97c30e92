/*
 * Holds mutable static flags that any code can read or reassign directly.
 */
package torvato.example.utils;

public class Constants {
    public static Boolean isAutoDownload = false;
    public static Boolean isFirst = true;
    public static boolean isService;
    public static Boolean isDownloadPageFirst = true;
}

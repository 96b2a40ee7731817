package vip.kitkot.util.string;

public class StringUtil {
    public static String parseGDID(String gdid) {
        if (gdid.contains("https")) {
            return gdid.split("=")[1];
        }
        return gdid;
    }
}

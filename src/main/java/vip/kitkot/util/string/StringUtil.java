package vip.kitkot.util.string;

public class StringUtil {
    public static String parseGDID(String gdid) {
        if (gdid.contains("https") && gdid.contains("=")) {
            return gdid.split("=")[1].split("&")[0];
        }
        return gdid;
    }
}

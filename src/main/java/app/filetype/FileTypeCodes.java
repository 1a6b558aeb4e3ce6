package app.filetype;

import java.util.LinkedHashMap;

public abstract class FileTypeCodes{
	// File type names mapped to their numeric codes
	public static final LinkedHashMap typeCodes = new LinkedHashMap(); static {
		// LinkedHashMap keeps insertion order, so iteration yields APK, LOG, TEMP.
		typeCodes.put("APK", 6);
		typeCodes.put("LOG", 11);
		typeCodes.put("TEMP", 12);
	}

	// The text after the last '.' of the file name, or "" when it has none: "/a/b.log" gives "log".
	public static String getFileSuffix(String path) {
		String name = path.substring(path.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1);
	}

	// The code of the suffix's type (".tmp" counts as TEMP), 0 for a suffix of no listed type.
	public static int getFileTypeBySuffix(String suffix) {
		String key = suffix.toUpperCase(java.util.Locale.ROOT);
		Object code = typeCodes.get(key.equals("TMP") ? "TEMP" : key);
		return code == null ? 0 : (Integer) code;
	}
}

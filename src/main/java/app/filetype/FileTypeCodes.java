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
}

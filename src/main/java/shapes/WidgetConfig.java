/*
 * Reads widget.properties once, on the first lookup, into a static Properties object, then parses
 * each named setting as a long.
 */
package shapes;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The widgets' settings, read from widget.properties beside this class.
 */
public class WidgetConfig {

	private static Properties config;

	public static long getLongConfig(String a_name) {
		if (config == null) {
			config = new Properties();
			try (InputStream in = WidgetConfig.class.getResourceAsStream("widget.properties")) {
				config.load(in);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		// A missing name gives null, which Long.parseLong rejects.
		return Long.parseLong(config.getProperty(a_name));
	}
}

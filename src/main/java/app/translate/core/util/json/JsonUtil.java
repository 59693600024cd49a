package app.translate.core.util.json;

import com.google.gson.Gson;

/**
 * The one Gson the library parses its replies with.
 */
public final class JsonUtil {

  /**
   * Gson instances are thread-safe, so this one instance is shared without locking.
   */
  public static final Gson MAPPER = new Gson();

  private JsonUtil() {
  }
}

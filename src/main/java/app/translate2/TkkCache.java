/*
 * Single shared instance, reached through INSTANCE, that GoogleTranslator passes each converted
 * tkk code to through store.
 */
package app.translate2;

public final class TkkCache {
  public static final TkkCache INSTANCE = new TkkCache();

  private TkkCache() {
  }

  public final void store(String tkk) {
  }
}

package app.translate;

/**
 * Holds host URLs and numeric mode constants behind a single shared instance.
 */
public final class TranslateConfig {

  private static final String libraryName = "translatelib";
  private static final String googleCnBase = "https://translate.google.cn/";
  private static final String googleComBase = "https://translate.google.com/";

  /**
   * modeCom must stay equal to the hostIndex value that selects google.com in getHostUrl.
   */
  private static final int modeCom = 1;
  /**
   * modeNone and msgTranslate both hold 0, so callers cannot tell them apart by value.
   */
  private static final int modeNone = 0;
  /**
   * The dispatcher's message kinds (Message.what).
   */
  private static final int msgTranslate = 0;
  private static final int msgGetTkk = 1;
  private static final int msgRelease = 2;
  private static final int modeThree = 3;
  private static final int modeSix = 6;
  /**
   * Result code handed to TranslateCallback.onResult when the translate pool is shut down.
   */
  private static final int shutdownCode = 7;
  /**
   * Result codes handed to TranslateCallback.onResult with the translation, or with null on failure.
   */
  private static final int successCode = 4;
  private static final int failureCode = 5;
  /**
   * Never assigned here, so it keeps its default of 0 and getHostUrl returns the google.cn base.
   */
  private static int hostIndex;
  private static final String googleCnUrl = "https://translate.google.cn/";
  private static final String googleComUrl = "https://translate.google.com/";
  /**
   * The primary and alternate Bing URLs are currently identical for each region.
   */
  private static final String bingComUrl = "https://www.bing.com/ttranslatev3";
  private static final String bingComAltUrl = "https://www.bing.com/ttranslatev3";
  private static final String bingCnUrl = "https://cn.bing.com/ttranslatev3";
  private static final String bingCnAltUrl = "https://cn.bing.com/ttranslatev3";
  /**
   * Eager singleton; the private constructor keeps it the only instance.
   */
  public static final TranslateConfig instance = new TranslateConfig();

  private TranslateConfig() {
  }

  public final String getBingComAltUrl() {
    return bingComAltUrl;
  }

  public final String getBingCnAltUrl() {
    return bingCnAltUrl;
  }

  public final String getBingComUrl() {
    return bingComUrl;
  }

  public final String getBingCnUrl() {
    return bingCnUrl;
  }

  public final String getGoogleCnUrl() {
    return googleCnUrl;
  }

  public final String getGoogleComUrl() {
    return googleComUrl;
  }

  public final int getMsgRelease() {
    return msgRelease;
  }

  public final String getLibraryName() {
    return libraryName;
  }

  public final int getModeThree() {
    return modeThree;
  }

  public final int getShutdownCode() {
    return shutdownCode;
  }

  public final int getModeSix() {
    return modeSix;
  }

  public final int getMsgGetTkk() {
    return msgGetTkk;
  }

  public final int getMsgTranslate() {
    return msgTranslate;
  }

  public final int getModeNone() {
    return modeNone;
  }

  public final int getSuccessCode() {
    return successCode;
  }

  public final int getFailureCode() {
    return failureCode;
  }

  // Picks the google.com host when the host index selects it, otherwise google.cn.
  public final String getHostUrl() {
      return hostIndex == modeCom ? googleComBase : googleCnBase;
  }
}

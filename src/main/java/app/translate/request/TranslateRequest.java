package app.translate.request;

/**
 * One translation service as the config describes it: the page to load first, the API to call,
 * the name of the text parameter, and the resource it came from.
 */
public final class TranslateRequest {

  private final String resource;
  private final String requestUrl;
  /**
   * requestApi is the address MicrosoftTranslator sends its request to; requestUrl is not read
   * there.
   */
  private final String requestApi;
  /**
   * The parameter name the text is sent under. If it were "to" or "fromLang", the later puts would
   * overwrite the text.
   */
  private final String textParam;

  /**
   * The Google service as the stored config describes it.
   */
  public TranslateRequest(String resource, String requestUrl, String requestApi, String parameters,
      String fromKey, String toKey, String textParam, String rule, String resolutionRule) {
    this.resource = resource;
    this.requestUrl = requestUrl;
    this.requestApi = requestApi;
    this.textParam = textParam;
  }

  /**
   * The default (Microsoft) service.
   */
  public TranslateRequest(String resource, String name, String requestUrl, String requestApi, String parameters,
      String fromKey, String toKey, String textParam, String cookieKeys, String extra1, String extra2,
      String extra3, String extra4, String extra5, String rule, String resultKey, long time) {
    this.resource = resource;
    this.requestUrl = requestUrl;
    this.requestApi = requestApi;
    this.textParam = textParam;
  }

  public final String getResource() {
    return resource;
  }

  public final String getRequestUrl() {
    return requestUrl;
  }

  public final String getRequestApi() {
    return requestApi;
  }

  public final String getTextParam() {
    return textParam;
  }
}

/*
 * Gson model for one response, whose sentences list holds its translated Sentence segments.
 */
package app.response;

import java.util.List;

public class TranslationResponse {
  public List<Sentence> sentences;
}

package app.response;

/**
 * Holds one translated segment from a response.
 */
public class Sentence {
    public String text;
}

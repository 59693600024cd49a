/*
 * Declares no fields or methods, so equality and hashing are identity-based.
 */
package app.translate.bean;

public final class DetectedLanguage {

}

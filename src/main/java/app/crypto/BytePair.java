/*
 * Pairs two byte arrays; the getters return the stored array references themselves, so callers
 * share their contents.
 */
package app.crypto;

final class BytePair {
    private final byte[] first, second;

    BytePair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }

    public byte[] getFirst() {
        return first;
    }

    public byte[] getSecond() {
        return second;
    }
}

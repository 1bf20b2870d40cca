package unnamed;

/** Splits a text into pieces (DevConfig kind 6 keeps one with its text). */
public interface TextTokenizer {
}

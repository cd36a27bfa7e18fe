/*
 * Checks the language-identification Preprocessor's text steps: detecting Arabic-script
 * characters, normalising Urdu text, and splitting text on whitespace.
 */
package langid;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class PreprocessorTest
{
    @Test
    public void preparesTextForScoring()
    {
        Preprocessor preProc = new Preprocessor();
        assertTrue(preProc.hasArabicUnicode("abc میرا"));
        assertFalse(preProc.hasArabicUnicode("abc"));
        assertFalse(preProc.hasArabicUnicode(""));
        // the kasra goes, the comma, digit and '+' become spaces
        assertEquals("کتاب  قلم", preProc.normalize(" کِتاب،3قلم+۔"));
        assertArrayEquals(new String[] {"کتاب", "قلم"}, preProc.tokenize(" کتاب \t قلم "));
        // tokenize drops leading and trailing blanks and splits on runs of spaces and tabs, yet
        // empty input still yields one empty token.
        assertArrayEquals(new String[] {""}, preProc.tokenize(""));
    }
}

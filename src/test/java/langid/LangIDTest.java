/*
 * Checks the langid entry points: what main prints, the bundled language model and stop-word list,
 * and identifyLang. identifyLang returns a map whose "ur" entry is the Urdu share of a text as a
 * float. It takes both maps from loadLM and loadSW, so each test loads them first.
 */
package langid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

public class LangIDTest
{
    @Test
    public void mainPrintsFullUrduShareOfItsSentence() throws Exception
    {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for a UTF-8 buffer and restored in finally, so a failure in main
        // cannot leave later tests printing into it.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try
        {
            LangID.main(new String[0]);
        }
        finally
        {
            System.setOut(out);
        }
        // With no arguments, main is expected to print a share of 1.0 and nothing else.
        assertEquals("1.0", printed.toString("UTF-8").trim());
    }

    @Test
    public void bundledModelAndStopWordsLoad() throws Exception
    {
        HashMap<String, Integer> LM = LangID.loadLM();
        HashMap<String, Integer> SW = LangID.loadSW();
        // Only presence and rough size are checked here, because the counts come from the bundled
        // data.
        assertTrue(LM.get("پاکستان") >= 1);
        assertTrue(LM.get("ہے") > 1);
        assertTrue(SW.containsKey("ہے"));
        assertTrue(SW.containsKey("کیونکہ"));
    }

    @Test
    public void identifyLangBranches() throws Exception
    {
        HashMap<String, Integer> LM = LangID.loadLM();
        HashMap<String, Integer> SW = LangID.loadSW();
        // Null input and an all-English sentence both give 0 without failing, while one known word
        // alone gives 1.
        assertEquals(0.0f, LangID.identifyLang(null, LM, SW).get("ur"));
        assertEquals(0.0f, LangID.identifyLang("Pakistan is my country", LM, SW).get("ur"));
        assertEquals(1.0f, LangID.identifyLang("پاکستان", LM, SW).get("ur"));
        // both words are in LM, but neither is a stop word
        assertEquals(0.0f, LangID.identifyLang("پاکستان ملک", LM, SW).get("ur"));
        float mixed = LangID.identifyLang("میرا نام علی ہے اور میں اپنے گھر والوں کے ساتھ لاہور میں رہتا ہوں"
                + " but my friends live in London with their family and they visit us every summer",
                LM, SW).get("ur");
        // Text that is half Urdu and half English must land strictly between 0 and 1; the exact
        // share is not pinned.
        assertTrue(mixed > 0.0f && mixed < 1.0f, "mixed share " + mixed);
    }
}

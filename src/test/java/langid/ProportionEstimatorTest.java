/*
 * Checks ProportionEstimator's path from tokens to an Urdu share. predUrdu turns tokens into 0/1
 * flags against a word map, smooth replaces each flag with the majority in a window around it, and
 * getProp takes the share of 1s. The file also checks the direct unigram, context and bigram
 * estimates and hasUrdu.
 */
package langid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;

public class ProportionEstimatorTest
{
    private static HashMap<String, Integer> map(String... keys)
    {
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        for (String key : keys)
        {
            map.put(key, 1);
        }
        return map;
    }

    @Test
    public void scoresFlagsSmoothsAndTakesShare()
    {
        String[] tokens = {"a", "b", "x", "c", "d"};
        List flags = ProportionEstimator.predUrdu(tokens, map("a", "b", "c", "d"));
        // Five tokens give four flags here.
        assertEquals(Arrays.asList(1, 0, 0, 1), flags);
        List smoothed = ProportionEstimator.smooth(flags, 10);
        // A window of 10 covers all four flags, which tie 2 to 2, and ties go to 1.
        assertEquals(Arrays.asList(1, 1, 1, 1), smoothed);
        assertEquals(1.0f, ProportionEstimator.getProp(smoothed));
        // getProp is the share of 1s, so two of four gives 0.5.
        assertEquals(0.5f, ProportionEstimator.getProp(Arrays.asList(1, 0, 0, 1)));
    }

    @Test
    public void estimatorsCountWordsPairsAndBigrams()
    {
        String[] tokens = {"a", "b", "x"};
        // a and b are in the map and x is not, so the estimate is 2 of 3 tokens.
        assertEquals(2.0f / 3, ProportionEstimator.estimate_unigram(tokens, map("a", "b")));
        assertEquals(0.5f, ProportionEstimator.estimate_context(tokens, map("a", "b")));
        // The map may hold a space-joined pair such as "b x" beside single words.
        assertEquals(0.5f, ProportionEstimator.estimate_bigram(tokens, map("b x", "a", "b")));
        assertTrue(ProportionEstimator.hasUrdu(tokens, map("x")));
        assertFalse(ProportionEstimator.hasUrdu(tokens, map("y")));
    }

    @Test
    public void smoothClipsTheWindowAtTheEnds()
    {
        // position 0 sees flags 0 to 2 (one 1, two 0s); position 1 sees 0 to 3 (a tie, which goes to 1)
        List flags = Arrays.asList(1, 0, 0, 1, 1);
        // Position 2 sees all five flags (three 1s), and position 4 sees flags 2 to 4 (two 1s), so
        // both stay 1.
        assertEquals(Arrays.asList(0, 1, 1, 1, 1), ProportionEstimator.smooth(flags, 2));
    }
}

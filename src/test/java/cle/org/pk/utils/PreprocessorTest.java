/*
 * Checks the summariser's Preprocessor step by step: stop-word removal, sentence and paragraph
 * splitting, punctuation cleaning, vocabulary counting, TF-ISF and z-score scoring, keyword
 * depths, and reuse after releaseMemory. Each test builds its own Preprocessor, because results
 * and running counts live in its fields. The score helper runs the same call order SummaryExample
 * uses, but with a fixed mean of 1 and a deviation of 2 for the z-scores. Expected maps are built
 * with the untyped map helper.
 */
package cle.org.pk.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

public class PreprocessorTest
{
	/**
	 * Pairs up alternate arguments as key and value; an odd count throws
	 * ArrayIndexOutOfBoundsException when it reads past the last key.
	 */
	private static Map map(Object... keysAndValues)
	{
		Map map = new HashMap();
		for (int i = 0; i < keysAndValues.length; i += 2)
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		return map;
	}

	// the steps a summariser takes on one document's cleaned sentences
	private static void score(Preprocessor preprocessor, String[] sentences)
	{
		preprocessor.generateVocabulary(sentences);
		preprocessor.calculateTermFrequencies(sentences);
		preprocessor.calculateTermDocumentFrequencies();
		preprocessor.calculateTFIDF(sentences);
		preprocessor.computeZmeasures(sentences, 1.0, 2.0);
	}

	@Test
	public void removesBundledStopWords()
	{
		Preprocessor preprocessor = new Preprocessor();
		preprocessor.LoadClosedClass();
		// The kept words each come out followed by one space, so the result ends with a space.
		assertEquals("پاکستان ملک ", preprocessor.removeStopWords("پاکستان میرا ملک ہے"));
	}

	@Test
	public void extractsSentencesAndParagraphs()
	{
		Preprocessor preprocessor = new Preprocessor();
		ArrayList<String> sentences = preprocessor.extractSentences("الف ب۔ ج۔~د۔ ~ہ۔ و");
		// Each sentence ends at, and keeps, its ۔ and also keeps the space before it; a '~'
		// straight after ۔ starts a new paragraph.
		assertEquals(Arrays.asList("الف ب۔", " ج۔", "د۔", " ہ۔"), sentences);
		// Location is the sentence's position within its paragraph, counting from 1, while
		// sentencesParagraphsNo holds the paragraph number itself.
		assertEquals(map("الف ب۔", 1, " ج۔", 2, "د۔", 1, " ہ۔", 2), preprocessor.sentencesParagraphsLocation);
		assertEquals(map("الف ب۔", 1, " ج۔", 1, "د۔", 2, " ہ۔", 2), preprocessor.sentencesParagraphsNo);
		// the '~' after a space closes nothing, and the text after the last ۔ is dropped
		assertEquals(map(1, 2), preprocessor.paragraphsSentenceCounts);
	}

	@Test
	public void cleansPunctuationAndMarks()
	{
		Preprocessor preprocessor = new Preprocessor();
		// removeSpecialWords drops the question mark, brackets, Arabic comma and full stop without
		// leaving extra spaces between the words.
		assertEquals("کیا ہاں ٹھیک", preprocessor.removeSpecialWords("کیا؟ (ہاں)، ٹھیک."));
		// normalize strips the kasra, turns the ۔ between the words into a space and drops the
		// trailing '+'.
		assertEquals("کتاب قلم", preprocessor.normalize("کِتاب۔قلم+"));
	}

	@Test
	public void buildsVocabularies()
	{
		Preprocessor preprocessor = new Preprocessor();
		// a token made only of stripped characters adds no empty word
		String[] sentences = {"a  b,", "a c -"};
		preprocessor.generateVocabulary(sentences);
		// generateVocabulary rewrites the array in place, collapsing the double space.
		assertArrayEquals(new String[] {"a b,", "a c -"}, sentences);
		assertEquals(map("a", 2, "b", 1, "c", 1), preprocessor.wordsCount);
		// Counts accumulate in wordsCount across calls, so one more a raises a to 3 rather than
		// restarting at 1.
		assertEquals(map("a", 3, "b", 1, "c", 1), preprocessor.generateVocabulary(new String[] {"a"}));
		// The single-letter x is not counted here, unlike a in generateVocabulary, and the ':' is
		// stripped from the second ab.
		assertEquals(map("ab", 2, "cd", 1), preprocessor.generateVocabularyForSentences("ab x  cd ab: --"));
	}

	@Test
	public void scoresSentencesByTfIsf()
	{
		Preprocessor preprocessor = new Preprocessor();
		// N = 3; df(a) = 2 gives idf 0.18, the others df 1 give idf 0.48; the same in a comma-decimal locale
		Locale locale = Locale.getDefault();
		// The default locale is put back in finally, so later tests do not run under the German
		// default.
		Locale.setDefault(Locale.GERMANY);
		try
		{
			score(preprocessor, new String[] {"a b", "a c", "d"});
		}
		finally
		{
			Locale.setDefault(locale);
		}
		assertEquals(3, preprocessor.sentencesTFISF.size());
		// Sentence 0 sums a and b as 0.18 + 0.48 = 0.66, and sentence 1 does the same with c. The
		// per-word values are rounded to two decimals before summing, since unrounded they add to
		// about 0.65.
		assertEquals(0.66, preprocessor.sentencesTFISF.get(0), 1e-9);
		assertEquals(0.66, preprocessor.sentencesTFISF.get(1), 1e-9);
		assertEquals(0.48, preprocessor.sentencesTFISF.get(2), 1e-9);
		// Keys come out ordered by value, highest first: values 0.9, 0.5 and 0.1 give keys 2, 1,
		// 3.
		assertEquals(Arrays.asList(2, 1, 3), new ArrayList(preprocessor.sortByValues(map(1, 0.5, 2, 0.9, 3, 0.1)).keySet()));
	}

	@Test
	public void meanTfIsfLeavesOutTheLastSentenceAndKeepsTheTopWords()
	{
		Preprocessor preprocessor = new Preprocessor();
		String[] sentences = {"x y z", "x w", "v"};
		preprocessor.generateVocabulary(sentences);
		preprocessor.calculateTermFrequencies(sentences);
		preprocessor.calculateTermDocumentFrequencies();
		// idf over N-1 = 2 sentences: x (df 2) 0, y, z, w 0.30; one word a sentence is kept
		preprocessor.calculateMeanTFISF(sentences, 1);
		// Sentence 0 keeps y or z at 0.30, sentence 1 keeps w, and the last sentence gets no
		// entry.
		assertEquals(map(0, 0.3, 1, 0.3), preprocessor.sentencesTFISF);
	}

	@Test
	public void computesZScores()
	{
		Preprocessor preprocessor = new Preprocessor();
		String[] sentences = {"a b a", "b c"};
		preprocessor.generateVocabulary(sentences);
		// With mean 1 and std 2, a and b (count 2) get (2 - 1) / 2 = 0.5, and c (count 1) gets 0.
		preprocessor.computeZmeasures(sentences, 1.0, 2.0);
		assertEquals(map("a", 0.5, "b", 0.5, "c", 0.0), preprocessor.wordsZmeasure);
		// Sentence scores add each token's z-value, repeats included: a + b + a = 1.5 and b + c =
		// 0.5.
		assertEquals(map(0, 1.5, 1, 0.5), preprocessor.sentencesZScores);
	}

	@Test
	public void findsKeywordDepths()
	{
		Preprocessor preprocessor = new Preprocessor();
		String text = "a k b c d e f k g h";
		preprocessor.generateVocabulary(new String[] {text});
		// k sits at 0-based positions 1 and 7 of 10 tokens, and the expected span of 0.6 is their
		// gap of 6 over the 10 tokens.
		preprocessor.keywordDepths(text);
		assertEquals(0.8, preprocessor.wordFirstIndex.get("k"), 1e-9);
		assertEquals(0.8, preprocessor.wordLastIndex.get("k"), 1e-9);
		assertEquals(0.6, preprocessor.wordLifeSpan.get("k"), 1e-9);
	}

	@Test
	public void nextDocumentScoresAsItWouldAlone()
	{
		String[] second = {"p q", "p r"};
		Preprocessor fresh = new Preprocessor();
		score(fresh, second);
		Preprocessor reused = new Preprocessor();
		score(reused, new String[] {"p s", "p t", "u p", "v"});
		// Without this reset, the first document's counts would stay in wordsCount, which
		// accumulates across calls.
		reused.releaseMemory();
		score(reused, second);
		assertEquals(fresh.sentencesTFISF, reused.sentencesTFISF);
		assertEquals(fresh.sentencesZScores, reused.sentencesZScores);
	}
}

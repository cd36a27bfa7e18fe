/*
 * Reads the UTF-8 file named by the first argument, splits it into sentences, then normalises each
 * sentence and drops its stop words. The cleaned sentences go through vocabulary, term-frequency,
 * document-frequency, TF-ISF, z-score and keyword-depth steps on one Preprocessor, which keeps
 * every result in its own fields. The calls keep the order shown because
 * calculateTermDocumentFrequencies takes no argument and can only work from state left by the
 * calls before it. Results are printed per sentence, then again ranked by TF-ISF, highest first.
 */
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Map;

import cle.org.pk.utils.Preprocessor;

/**
 * Does a summariser's preprocessing of one UTF-8 Urdu text with cle.org.pk.utils.Preprocessor and
 * prints each sentence with its paragraph, TF-ISF and z-score, then the sentences ranked by TF-ISF.
 * After the build: java -cp target/classes examples/SummaryExample.java examples/sample.txt
 */
public class SummaryExample
{
	public static void main(String[] args) throws Exception
	{
		String text = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
		Preprocessor preprocessor = new Preprocessor();
		preprocessor.LoadClosedClass();
		ArrayList<String> sentences = preprocessor.extractSentences(text);

		String[] cleaned = new String[sentences.size()];
		String cleanedText = "";
		for (int i = 0; i < cleaned.length; i++)
		{
			cleaned[i] = preprocessor.removeStopWords(preprocessor.normalize(sentences.get(i))).trim();
			// Each cleaned sentence is joined with one trailing space, so keywordDepths sees the
			// whole document as a single word sequence.
			cleanedText += cleaned[i] + " ";
		}

		Map<String, Integer> wordsCount = preprocessor.generateVocabulary(cleaned);
		preprocessor.calculateTermFrequencies(cleaned);
		preprocessor.calculateTermDocumentFrequencies();
		preprocessor.calculateTFIDF(cleaned);

		// This is the mean and population standard deviation of the word counts, dividing by the
		// vocabulary size and not by size minus one. For example, counts 1 and 3 give a mean of 2
		// and a std of 1. An empty vocabulary makes both NaN.
		double mean = 0.0, std = 0.0;
		for (int count : wordsCount.values())
			mean += count;
		mean /= wordsCount.size();
		for (int count : wordsCount.values())
			std += (count - mean) * (count - mean);
		std = Math.sqrt(std / wordsCount.size());
		preprocessor.computeZmeasures(cleaned, mean, std);
		preprocessor.keywordDepths(cleanedText);

		for (int i = 0; i < sentences.size(); i++)
		{
			// Paragraph numbers are keyed by the untrimmed sentence text, so repeated sentences
			// share one entry, while TF-ISF and z-scores are keyed by sentence index.
			System.out.printf("%d. paragraph %d, TF-ISF %.2f, z-score %.2f: %s%n", i + 1,
					preprocessor.sentencesParagraphsNo.get(sentences.get(i)), preprocessor.sentencesTFISF.get(i),
					preprocessor.sentencesZScores.get(i), sentences.get(i).trim());
		}
		System.out.println("Ranked by TF-ISF:");
		// sortByValues returns the index-to-score map ordered by score, highest first, so each
		// entry's key indexes back into sentences.
		for (Map.Entry<Integer, Double> entry : preprocessor.sortByValues(preprocessor.sentencesTFISF).entrySet())
		{
			System.out.printf("%.2f %s%n", entry.getValue(), sentences.get(entry.getKey()).trim());
		}
	}
}

/*
 * Scores sentences of text for extractive summarizing. It splits raw text into sentences ending in
 * U+06D4, with '~' marking paragraph breaks, strips punctuation, marks and words loaded from
 * /stopwords.txt, and counts words. From those counts it builds per-sentence term frequencies, the
 * number of sentences each word appears in, TF-ISF matrices with their column sums, and word
 * z-score sums. All state lives in public maps, so the order of calls matters: fill wordsCount
 * first, then calculateTermFrequencies, then calculateTermDocumentFrequencies, then calculateTFIDF
 * or calculateMeanTFISF. releaseMemory clears most of these maps between documents.
 */
package cle.org.pk.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Preprocessor{
	/**
	 * Filled by keywordDepths with the value 1 minus the relative position of the word's first
	 * occurrence, so words that appear early score near 1.
	 */
	public Map<String, Double> wordFirstIndex = new HashMap<String,Double>();
	public Map<String, Double> wordLifeSpan = new HashMap<String,Double>();
	public Map<String, Double> wordLastIndex = new HashMap<String,Double>();
	public Map<String, Integer> summarySentences = new HashMap<String, Integer>();

	/**
	 * Maps sentence text to its 1-based position within its paragraph; identical sentence texts
	 * share one key, so the later one overwrites.
	 */
	public Map<String, Integer> sentencesParagraphsLocation = new HashMap<String,Integer>();
	public Map<String, Integer> sentencesParagraphsNo = new HashMap<String,Integer>();
	/**
	 * Maps a 1-based paragraph number to its sentence count, recorded only when a paragraph is
	 * closed by '~'.
	 */
	public Map<Integer, Integer> paragraphsSentenceCounts = new HashMap<Integer,Integer>();
	/**
	 * Word to number of tf rows in which it has a nonzero count; this is the ISF denominator.
	 */
	public Map<String, Integer> wordsDF = new HashMap<String,Integer>();
	/**
	 * Sentence column index to the sum of its TF-ISF matrix column.
	 */
	public Map<Integer, Double> sentencesTFISF = new HashMap<Integer,Double>();
	public Map<Integer, Double> sentencesZScores = new HashMap<Integer,Double>();
	/**
	 * Stop-word set; only the keys are used, and every value is 1.
	 */
	public Map<String, Integer> ClosedClass = new HashMap<String,Integer>();
	public Map<String, Integer> wordsCount = new HashMap<String,Integer>();
	
	public Map<String, Double> wordsZmeasure = new HashMap<String,Double>();
	
	/**
	 * Every entry is used as a regex in replaceAll, which is why '.', '?', '(' and ')' are
	 * escaped. Because '~' is included, running removeSpecialWords before extractSentences would
	 * remove the paragraph marks.
	 */
	public static String []punc={"\\\u061f","\\'", "\u060c", "~", "\u0602", "\u2026", "'",
			"\\.", "\\?", "\u060c", "\u061f", "'", "\u061b", "\"", "\\(", "\\)",
			"\u2018", "\u2019", ",", "\u060d", "!", "\u0652", "\u0654", "\u0670", "\u064e","\u0650", "\u064f", "\u0656", "\u064b",
			"\u0651", "\u0657", "\u0614", "\u0613", "\u0611", "\u0610", "\u0612"};
	
	public String normalize (String str)
	{
		str= str.replaceAll("\\p{M}+", ""); // replaces one or more occurrences of any combining marks with an empty string.
		// After combining marks are dropped, every character that is not a letter becomes a space.
		str = str.replaceAll("[^\\p{L}]", " ");
		// Only the ends are trimmed, so "a, b" becomes "a  b" with two inner spaces.
		return str.trim();
	}

	
	public Map<Integer, ArrayList<String>> document= new HashMap<Integer,ArrayList<String>>();
	
	HashMap<String,Integer> wordsFrequencies = new HashMap<String,Integer>();
	/**
	 * One map per sentence, in sentence order, holding the count of every vocabulary word, zeros
	 * included.
	 */
	public ArrayList<HashMap<String,Integer>> tf = new ArrayList<HashMap<String,Integer>>();
	Map<String, Double> TFIDF = new HashMap<String,Double>();
	/**
	 * Receives one map per sentence from calculateTFIDF and calculateMeanTFISF; only releaseMemory
	 * empties it.
	 */
	public ArrayList<Map<String, Double>> completeDocTFIDF = new ArrayList<Map<String, Double>>();

	/**
	 * ClosedClass, wordsZmeasure and the word index maps survive this reset.
	 */
	public void releaseMemory()
	{
		summarySentences = new HashMap<String, Integer>();
		sentencesParagraphsLocation = new HashMap<String,Integer>();
		sentencesParagraphsNo = new HashMap<String,Integer>();
		paragraphsSentenceCounts = new HashMap<Integer,Integer>();
		wordsDF = new HashMap<String,Integer>();
		sentencesTFISF = new HashMap<Integer,Double>();
		sentencesZScores = new HashMap<Integer,Double>();
		document= new HashMap<Integer,ArrayList<String>>();
		wordsFrequencies = new HashMap<String,Integer>();
		tf = new ArrayList<HashMap<String,Integer>>();
		TFIDF = new HashMap<String,Double>();
		completeDocTFIDF = new ArrayList<Map<String, Double>>();
		wordsCount = new HashMap<String,Integer>();
	}
	
	
	public void LoadClosedClass()
	{
		// A missing resource yields a null stream, and the InputStreamReader then throws; that
		// exception and any other are only printed, leaving ClosedClass with whatever was already
		// loaded.
		try (InputStream in = Preprocessor.class.getResourceAsStream("/stopwords.txt"))
		{
			InputStreamReader stream = new InputStreamReader(in, "UTF-8");
			BufferedReader buffer = new BufferedReader(stream);
			String line;
			while((line = buffer.readLine() )!= null) 
			{
				// A line may hold several words separated by ':'; each non-empty piece is trimmed
				// and added.
				String temp[] = line.split(":");
				for (int i = 0; i < temp.length; i++) {
					if(!temp[i].isEmpty())
						ClosedClass.put(temp[i].trim(), 1);
				}
			}
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}
	/**
     * Remove stop words from the document
     * */
	public String removeStopWords(String text) 
	{
		//splitting sentence to terms
        String[] tokens = text.split("\\s+");
        //creating new sentence
        String sentence = "";
        // checking each term of sentence if it is not a stop word
        // then add it to the final cleaned sentence
        for (int i = 0; i < tokens.length; i++) {
        	// Tokens are matched trimmed but kept as they are, and each kept token gets a trailing
        	// space, so "a the b" with "the" as a stop word gives "a b ".
        	if(!ClosedClass.containsKey(tokens[i].trim()))
        	{
        		sentence = sentence + tokens[i] + " ";
        	}
        }        
			return sentence;
	}
	
	 /**
	  * The full stop stays at the end of each sentence and '~' never enters sentence text. A '~'
	  * closes a paragraph only when it comes right after a full stop, because any other character
	  * clears end. For "A۔B۔~C۔" the sentences are "A۔" (paragraph 1, position 1), "B۔" (paragraph
	  * 1, position 2) and "C۔" (paragraph 2, position 1), and only paragraph 1 gets a count (2).
	  * Text after the last full stop is dropped.
	  */
	 public ArrayList<String> extractSentences(String text)
	 {
		 int para=0,paraSentencesCount=0;
		 ArrayList<String> tempSen=new ArrayList<String>(); // arrayList to temporarily store sentences.
		 String append="";
		 boolean end=false;
		 
		 for(int i=0;i<text.length();i++)
		 {
			 if(text.charAt(i) !='~')
			 {
				 end = false;
				if(text.charAt(i) == '\u06d4')
					append += text.charAt(i);
				else
					append += text.charAt(i);
			 }
			 
			 if(text.charAt(i)=='\u06d4')
			{
				 paraSentencesCount++;
				 sentencesParagraphsLocation.put(append, paraSentencesCount);
				 sentencesParagraphsNo.put(append, para+1);
				 tempSen.add(append);
				 append ="";
				end=true;
			}
			 
			 if(text.charAt(i) == '~' && end)
			 {
				 end=false;
				 paragraphsSentenceCounts.put((para+1), paraSentencesCount);
				 para=para+1;
				 paraSentencesCount=0;
			 }
	 }
	return tempSen;
}
	 
	 /**
	  * Matches are deleted rather than replaced with a space, so "a,b" becomes "ab".
	  */
	 public String removeSpecialWords(String text) {
			for (int i = 0; i < punc.length; i++) {
				String stopWord = punc[i];
				//replace words with empty symbol
				text = text.replaceAll(stopWord, "");
			} 
			return text;
	}

	 /**
	  * Starts a fresh wordsCount. Tokens of one character are skipped before stripping the
	  * characters -+.^:, so "x co-op co-op" yields {"coop": 2}.
	  */
	 public Map<String, Integer> generateVocabularyForSentences(String Sentences) 
		{
		 wordsCount = new HashMap<String,Integer>();
	    	Sentences = Sentences.replaceAll("\\s+", " ");
	    	String words[] = Sentences.split(" ");
	    	for(int j =0;j<words.length;j++)
	    	{
	    		if(words[j].trim().length() > 1)
	    		{
	    			// Stripping comes after the length check; a token made only of these
	    			// characters is skipped.
	    			words[j] = words[j].replaceAll("[-+.^:,]","");
	    			if(words[j].trim().isEmpty())
	    				continue;
		    		if(!wordsCount.containsKey(words[j].trim())) 
					{
					     wordsCount.put(words[j].trim(), 1);
					} 
		    		else
		    		{
						int count = wordsCount.get(words[j].trim()) ;
						wordsCount.remove(words[j].trim());
						wordsCount.put(words[j].trim(),count +1);
					}
	    		}
	    		
	    	}
	    	return wordsCount;
		}
	 
	 /**
	  * Each word's z-value is (count − mean) / std, e.g. count 5, mean 3, std 2 gives 1.0. A
	  * sentence's score is the sum of its tokens' z-values, so every token must already be a key
	  * in wordsZmeasure, or unboxing the null lookup throws. A std of 0 gives infinite or NaN
	  * values.
	  */
	 public void computeZmeasures(String []sentence, double mean, double std)
	 {
		 double sum=0.0;
		 
		 for (String keys: wordsCount.keySet()) // keys are the words
		{
			double val=((wordsCount.get(keys))-mean)/std;
			wordsZmeasure.put(keys, val);
			
		}
		
		 for (int i = 0; i < sentence.length; i++) 
	    	{
			 sum=0.0;
			 String[] tokens = sentence[i].split("\\s+");
			 for (int j = 0; j < tokens.length; j++) 
				{
				 sum+=wordsZmeasure.get(tokens[j].trim());
				}
			 sentencesZScores.put(i,sum);
		}
	 }
	 
	 
	 /**
	  * Unlike generateVocabularyForSentences, this adds to the existing wordsCount and keeps
	  * one-character tokens. It also writes the whitespace-collapsed text back into the caller's
	  * array.
	  */
	 public Map<String, Integer> generateVocabulary(String[] Sentences) 
		{
	    	for (int i = 0; i < Sentences.length; i++) 
	    	{
	    		Sentences[i] = Sentences[i].replaceAll("\\s+", " ");
	    		String words[] = Sentences[i].split(" ");
	    		for(int j =0;j<words.length;j++)
	    		{
	    			if(words[j].trim().length() > 0)
	    			{
	    				words[j] = words[j].replaceAll("[-+.^:,]","");
	    				if(words[j].trim().isEmpty())
	    					continue;
			    		if(!wordsCount.containsKey(words[j].trim())) 
						{
						     wordsCount.put(words[j].trim(), 1);
						} 
			    		else
			    		{
							int count = wordsCount.get(words[j].trim()) ;
							wordsCount.remove(words[j].trim());
							wordsCount.put(words[j].trim(),count +1);
						}
	    			}
	    		}
	    	}
	    	return wordsCount;
		}
	 
	 /**
	  * Calculates term frequencies, the number of times each vocabulary word
	  * occurs in each sentence.
	  * */
		// for sentences
	public void calculateTermFrequencies(String Sentences[]) 
		{
			// Each row checks every vocabulary word against the sentence, so the work grows with
			// vocabulary size times sentence length.
			for (int i = 0; i < Sentences.length; i++) 
			{
				wordsFrequencies = new HashMap<String,Integer>(); 
				//traversing words
				for (String keys: wordsCount.keySet()) // keys are the words
				{
					if(keys.length()>0)
						wordsFrequencies.put(keys,calculateOccurences(keys, Sentences[i]));
				}
				tf.add(wordsFrequencies);
			}
		}

		//calculating no. of occurrences of a word in the sentence
	int calculateOccurences(String word, String doc) 
		{
			int count = 0;
			// Splits on single spaces and strips the same characters as the vocabulary builders,
			// so a token like "co-op," matches the key "coop".
			String[] tokens = doc.split(" ");
			for (int i = 0; i < tokens.length; i++) 
			{
				tokens[i]= tokens[i].replaceAll("[-+.^:,]","");
				if (tokens[i].equals(word)) 
					count++;
			}
			return count; 
		}
	
		
	public void calculateTermDocumentFrequencies() {
			for (int i = 0; i < tf.size(); i++) 
			{
				for (String keys: wordsCount.keySet()) 
				{
					// Rows come from the same wordsCount keys, so the lookup finds a value unless
					// wordsCount changed after calculateTermFrequencies. A word with zero count in
					// every row never enters wordsDF.
					if(keys.length()>0 && tf.get(i).get(keys.trim())!=0)
					{
						if (! wordsDF.containsKey(keys)) 
						{
							wordsDF.put(keys, 1);
						} else 
						{
							int size = wordsDF.get(keys);
							wordsDF.remove(keys);
							wordsDF.put(keys, size + 1); 
						}
					}
				}
			}
		}
	
	// for word depths
		public void keywordDepths(String text)
		{
			// Positions are 1-based over whitespace tokens. With 10 tokens and a word at positions
			// 3 and 8, the first index is 0.7, the last 0.8 and the span 0.5. A vocabulary key
			// with no exact matching token leaves indices empty, and get(0) throws.
			String docTokens[] = text.split("\\s+");
			for (String keys: wordsCount.keySet()) 
			{
				ArrayList<Double> indices = new ArrayList<Double>();
				for (int i = 0; i < docTokens.length; i++) {
					if(docTokens[i].trim().equals(keys))
						indices.add((i+1.0));
			}
				double firstInd= 1.0-(indices.get(0)/docTokens.length);
				double lastInd= (indices.get(indices.size()-1)/docTokens.length);
				double span = (indices.get(indices.size()-1)-indices.get(0))/docTokens.length;
				
				wordFirstIndex.put(keys.trim(), firstInd);
				wordLastIndex.put(keys.trim(), lastInd);
				wordLifeSpan.put(keys.trim(), span);
			}
			
			for (String key: wordFirstIndex.keySet()) 
			{
					
			}
		}
		
	public double [][] calculateTFIDF(String Sentences[])
	{
		 for (int i = 0; i < tf.size(); i++) 
	     {
	    	  TFIDF = new HashMap<String,Double>();
	    	 //traversing words
	    	 for (String keys: wordsCount.keySet()) // keys are the words
	  		{
	    		// A word missing from wordsDF makes the idf division unbox null and throw.
	    		Double t_f=(double)tf.get(i).get(keys);//term frequency
	    		Double idf=Math.log10((double)Sentences.length/wordsDF.get(keys));//inversed document frequency
	    		double tfidf=t_f*idf;
	    		// DecimalFormat with the ROOT locale rounds to two decimals with a '.' separator
	    		// that parseDouble can read. For example, tf 3, N 10 and df 2 give 3 × 0.69897 =
	    		// 2.09697, which rounds to 2.10.
	    		DecimalFormat f = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
	    		tfidf=Double.parseDouble(f.format(tfidf));
	  			TFIDF.put(keys, tfidf );
			}
	  		completeDocTFIDF.add(TFIDF);
	     }
	   int A_row=wordsDF.size(),count=0;
	   int A_col= completeDocTFIDF.size();
 		double [][] A=new double[A_row][A_col];
 		for(int i=0;i<A_col;i++)
 		{
 			count=0;
 			// Row order follows the key iteration of the first sentence's map, and every column is
 			// filled in that same order.
 			for (String keys: completeDocTFIDF.get(0).keySet()) //A_col selection is risky
 			{
 				A[count][i]=completeDocTFIDF.get(i).get(keys);
 				count++;
 			}
 		}
 		double sum = 0.0;
 		for(int i =0; i < A_col;i++)
 		{
 			sum = 0.0;
 			for(int j =0; j < A_row; j++)
 			{
 				sum+=A[j][i];
 			}
 			sentencesTFISF.put(i, sum);
 		}
	     return A;
	}
	
	
	
	/**
	 * Uses all tf rows but the last, with N − 1 in the idf. In each column only the first limit
	 * words in descending TF-ISF order are kept, and any below the mean TF-ISF of all that
	 * sentence's words are zeroed. The kept words go into a HashMap, so their row positions follow
	 * hash order, not rank.
	 */
	public double [][] calculateMeanTFISF(String Sentences[], double limit)
	{
		double sum = 0.0;
		 for (int i = 0; i < tf.size()-1; i++) 
	     {
	    	  TFIDF = new HashMap<String,Double>();
	    	 //traversing words
	    	 for (String keys: wordsCount.keySet()) // keys are the words
	  		{
	    		Double t_f=(double)tf.get(i).get(keys);//term frequency
	    		Double idf=Math.log10((double)(Sentences.length-1)/wordsDF.get(keys));//inversed document frequency
	    		double tfidf=t_f*idf;
	    		DecimalFormat f = new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
	    		tfidf=Double.parseDouble(f.format(tfidf));
	  			TFIDF.put(keys, tfidf );
			}
	  		completeDocTFIDF.add(TFIDF);
	     }
	   int A_row=wordsDF.size(),count=0;
	   int A_col= completeDocTFIDF.size();
 		double [][] A=new double[A_row][A_col];
 		for(int i=0;i<A_col;i++)
 		{
 			count=0;
 			Map<String, Double> topWords = sortByValues(completeDocTFIDF.get(i));
 			Map<String, Double> topWords2 = new HashMap<String,Double>();
 			
 			int wordCount=0;
 			for(String keys : topWords.keySet())
 			{
 				if(wordCount>= limit) break;
 				else
 					topWords2.put(keys, 1.0);
 				wordCount++;
 			}
 			
 			// For values {a: 2, b: 1, c: 0} the average is 1.0, so with limit 2 both a and b are
 			// kept unchanged.
 			double val= computeTFIDFAverage(completeDocTFIDF.get(i),Sentences[i].split("\\s+").length);
 			for (String keys: topWords2.keySet()) 
 			{
 				if(completeDocTFIDF.get(i).get(keys) >= val)
 					A[count][i]=completeDocTFIDF.get(i).get(keys);
 				else
 					A[count][i]=0;
 				count++;
 			}
 		}
 		
 		
 		for(int i =0; i < A_col;i++)
 		{
 			sum = 0.0;
 			for(int j =0; j < A_row; j++)
 			{
 					sum+=A[j][i];
 			}
 			
 			sentencesTFISF.put(i, sum);
 		}
	     return A;
	}
	
	 /**
	  * Sorts entries by value in descending order. The sort is stable, so tied values keep the
	  * input map's iteration order.
	  */
	 public <K extends Comparable,V extends Comparable> Map<K,V> sortByValues(Map<K,V> map){
	        List<Map.Entry<K,V>> entries = new LinkedList<Map.Entry<K,V>>(map.entrySet());
	     
	        Collections.sort(entries, new Comparator<Map.Entry<K,V>>() {

				@Override
				public int compare(Map.Entry<K, V> o1, Map.Entry<K, V> o2) 
				{
					return o2.getValue().compareTo(o1.getValue());
				}

	            
	        });

	        //LinkedHashMap will keep the keys in the order they are inserted
	        //which is sorted by value in descending order
	        Map<K,V> sortedMap = new LinkedHashMap<K,V>();

	        for(Map.Entry<K,V> entry: entries){
	            sortedMap.put(entry.getKey(), entry.getValue());
	        }

	        return sortedMap;
	    }
	 
	/**
	 * The length argument is not read; the mean is taken over the map size, and an empty map gives
	 * 0/0, which is NaN.
	 */
	public double computeTFIDFAverage(Map<String, Double> values, int length)
	 {
		 double avg=0.0;
		 for(String keys : values.keySet())
			 avg+=values.get(keys);
		 return avg/values.size();
	 }
}

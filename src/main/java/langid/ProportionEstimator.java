/*
 * Scores token arrays against a language-model map and a stop-word map, checking only whether keys
 * are present. LangID calls hasUrdu, estimate_unigram, predUrdu, smooth and getProp. predUrdu
 * yields one 0/1 flag per adjacent token pair, smooth replaces each flag by the majority within a
 * window around it, and getProp returns the share of ones. Each estimate method divides a match
 * count by the number of tokens or pairs.
 */
package langid;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ProportionEstimator 
{

    public static void main(String[] args) throws IOException 
    {
      
    }

public static boolean hasUrdu(String[] content, HashMap SW)
{
    for (String word:content)
    {
        if(SW.containsKey(word))
        {
            return true;
        }
    }
    
    
    return false;
} 
 
public static float estimate_unigram(String[] content, HashMap LM)
{
    int total_words = content.length;
    int urdu_words = 0;
    
    for (String word:content)
    {
        if(LM.containsKey(word))
        {
            urdu_words++;
        }
    }
    
    // An empty array makes this 0/0, which for float is NaN rather than an exception.
    float urdu_proportion = (float) (urdu_words) / (total_words);
    return urdu_proportion;
} 

public static float estimate_bigram(String[] content, HashMap LM)
{
    int total_bigrams = content.length - 1;
    int urdu_bigrams = 0;
    String bigram;
    
    for(int i = 0; i < content.length-1; i++)
    {
        // A bigram matches only if the model holds the two tokens joined by one space as a single
        // key.
        bigram = content[i] + " " + content[i+1];
        if(LM.containsKey(bigram))
        {
            urdu_bigrams++;
        }
    }
    
    // With a single token there are no pairs, so the division gives NaN.
    float urdu_proportion = (float) (urdu_bigrams) / (total_bigrams);
    return urdu_proportion;
} 

public static float estimate_context(String [] content, HashMap LM)
{
    int total_bigrams = content.length - 1;
    int urdu_bigrams = 0;
    

    for(int i = 0; i < content.length-1; i++)
    {
        if(LM.containsKey(content[i]) && LM.containsKey(content[i+1]))
        {
            urdu_bigrams++;
        }
    }
       
    float urdu_proportion = (float) (urdu_bigrams) / (total_bigrams);
    return urdu_proportion;
}

public static List predUrdu(String [] content, HashMap LM)
{
    List UrduFound = new ArrayList();
    
    for(int i = 0; i < content.length-1; i++)
    {
        if(LM.containsKey(content[i]) && LM.containsKey(content[i+1]))
        {
            UrduFound.add(1);
        }
        else
        {
            UrduFound.add(0);
        }
    }
    
    return UrduFound;
}
 
// majority vote of 1s and 0s within windowSize positions on each side
public static List smooth(List UrduFound, Integer windowSize)
{
    List smoothed = new ArrayList();
    List context;
    Integer Begin = 0, End = UrduFound.size();
    
    for(int i = 0; i < UrduFound.size(); i++)
    {
        
        if ((i - windowSize) < 0)
        {
            Begin = 0;
        }
        else
        {
            Begin = i-windowSize;
        }
        
        // Windows are clipped at both ends. With windowSize 10 and 25 flags, position 0 uses flags
        // 0 to 10 and position 20 uses flags 10 to 24.
        if ((i + windowSize+1) > UrduFound.size())
        {
            End = UrduFound.size();
        }
        else
        {
            End = i + windowSize+1;
        }
        
        context = UrduFound.subList(Begin, End);
        int ones = Collections.frequency(context, 1);
        int zeroes = Collections.frequency(context, 0);
        
        // Ties go to 1, so a window with equal ones and zeroes counts as Urdu.
        if(ones >= zeroes)
        {
            smoothed.add(1);
        }
        else
        {
            smoothed.add(0);
        }
    }
    
    return smoothed;
}

public static float getProp(List smoothed)
{
    return ((float) Collections.frequency(smoothed, 1) / smoothed.size());
}
}

/*
 * Estimates what share of a text is Urdu and returns it under the key "ur". main loads two
 * classpath word lists, a language model and a stop-word set, and passes them with a sample string
 * to identifyLang. That method screens the text, normalizes and tokenizes it through Preprocessor,
 * and hands the tokens to ProportionEstimator. Which estimate it uses depends on the token count
 * and on whether any stop word appears.
 */
package langid;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

public class LangID 
{

    public static void main(String[] args) throws IOException 
    {
        String inputText = "پاکستان میرا ملک ہے";

        HashMap<String, Integer> LM = loadLM();
        HashMap<String, Integer> SW = loadSW();
       
        HashMap<String, Float> proportionUrdu = identifyLang(inputText, LM, SW);
        
        System.out.println(proportionUrdu.get("ur"));
        
    }
    
    
    public static HashMap<String, Integer> loadLM() throws IOException
    {
        InputStream in = LangID.class.getResourceAsStream("/languagemodel.txt");
        // A missing resource leaves in null, which fails here.
        BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        String line;
        String [] mapping;
        
        HashMap<String, Integer> LM = new HashMap<String, Integer>();
        
        while ((line = br.readLine()) != null) 
        {
            // Each line is expected as key:count. A line without a colon throws
            // ArrayIndexOutOfBoundsException, a non-integer count throws NumberFormatException,
            // and a repeated key keeps its last count.
            mapping = line.split(":");
            String key = mapping[0];
            Integer value = Integer.parseInt(mapping[1]);
            LM.put(key, value);
        }
        br.close();
        
        
        return LM;
        
    }
    
    public static HashMap<String, Integer> loadSW() throws IOException
    {
        InputStream in = LangID.class.getResourceAsStream("/stopwords.txt");
        BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        String line;
        String [] StopWords;
        
        HashMap<String, Integer> SW = new HashMap<String, Integer>();
        
        while ((line = br.readLine()) != null) 
        {
            // Every colon-separated piece of a line becomes its own stop word, and the value 1
            // only marks presence.
            StopWords = line.split(":");
            
            for(String StopWord:StopWords)
            {
                SW.put(StopWord, 1);
            }
            
        }
        br.close();
        
        return SW;
        
    }
    
    
    public static HashMap<String, Float> identifyLang(String content, HashMap<String, Integer> LM, HashMap<String, Integer> SW) throws IOException
    {
        HashMap <String, Float> proportionUrdu = new HashMap<String, Float>();
        Preprocessor preProc = new Preprocessor();
        ProportionEstimator propEst = new ProportionEstimator();
        
        // no content
        if (content == null)
        {
            proportionUrdu.put("ur",0.0f);
            return proportionUrdu;
        }
        
        // check for Arabic unicode
        if( !preProc.hasArabicUnicode(content))
        {
            proportionUrdu.put("ur",0.0f);
            return proportionUrdu;
        }
      
        
        // normalize
        content = preProc.normalize(content);
        
        if (content == null)
        {
            proportionUrdu.put("ur",0.0f);
            return proportionUrdu;
        }
        
        String [] tokens = preProc.tokenize(content);
        
      
        // 1 token only (unigram)
        if(tokens.length < 2)
        {
            proportionUrdu.put("ur", ProportionEstimator.estimate_unigram(tokens, LM));
            return proportionUrdu;
        }
        

        // 2 or more tokens (unigrams, bigrams,...n-grams)
        if(!ProportionEstimator.hasUrdu(tokens, SW))
        {
            proportionUrdu.put("ur",0.0f); return proportionUrdu;
        }
        
        // stop words found(context based smoothing)
        List Urdufound = ProportionEstimator.predUrdu(tokens,LM);
        List smoothed = ProportionEstimator.smooth(Urdufound,10);
        proportionUrdu.put("ur", ProportionEstimator.getProp(smoothed));
        return proportionUrdu;
    }


}

/*
 * Screens, normalizes and whitespace-tokenizes text before LangID scores it.
 */
package langid;

import java.io.IOException;

public class Preprocessor 
{

    public static void main(String[] args) throws IOException 
    {
      
    }
    
    public boolean hasArabicUnicode(String content)
    { 
    for (int i=0; i<content.length(); i++)
    {
        // Returns at the first Arabic-block character, and an empty string yields false.
        if (content.charAt(i) >= 0x0600 && content.charAt(i) <= 0x06FF)
        {
            return true;
        }
    }
    return false;   
 }
    
    public String normalize(String content)
    {
        // remove combining character classes aka diacritics
        content = content.replaceAll("\\p{M}+", "");
        
        // replace all non-letters with spaces
        content = content.replaceAll("[^\\p{L}]", " ");
        
        // trim surrounding spaces
        return content.trim();
    }
    
    public String[] tokenize(String inputStr) 
    {
        // Runs of whitespace count as one separator, and empty input yields one empty token rather
        // than none.
        return inputStr.trim().split("\\s+");
    } 
}

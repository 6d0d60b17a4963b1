/*
 * Holds one document's sentences as lists of word tokens, plus a map of named string variables,
 * and derives counts from them. Sentences arrive through addSentence or setSentences.
 * genWordCounts then rebuilds the unique-word map and the total word count, which
 * getNumUniqueWords, getWordCount and similarity read, so it has to run again after sentences
 * change. getNumSentences and getNumChars are computed from the stored sentences on every call.
 */
package Seldemex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Case implements Serializable {
	private String caseName;
	private String fileName;
	/**
	 * String pairs: the constructor stores the file name under "name", and CaseList adds "wc" and
	 * "fm_" entries.
	 */
	private LinkedHashMap variables = new LinkedHashMap();
	/**
	 * Maps each word to its occurrence count; its size is the number of unique words.
	 */
	private LinkedHashMap wordList = new LinkedHashMap();
	/**
	 * Each element is an ArrayList of word strings, one per sentence or line.
	 */
	private ArrayList sentences = new ArrayList();
	private int numChars = 0;
	private int numSentences = 0;
	private int wordCount = 0;
	private List textContents;
	

	
	public Case(String fileName){
		this.addVar("name", fileName);
	}
	public void addTextContents(List tc){
		this.textContents = tc;
	}
	public List getTextContents(){
		return this.textContents;
	}
	public void addVar(String k, String v){
		this.variables.put(k,v);
	}
	public void setWordList(LinkedHashMap wl){
		this.wordList = wl;
	}
	public LinkedHashMap getWordList(){
		return this.wordList;
	}
	public int getNumUniqueWords(){
		return this.wordList.size();
	}
	public void setNumSentences(int n){
		this.numSentences = n;
	}
	public int getNumSentences(){
		return this.sentences.size();
	}
	public void setNumChars(int n){
		this.numChars = n;
	}
	/**
	 * Sums the trimmed length of every token, so the spaces between words are not counted;
	 * sentences [ab, cde] and [f] give 6.
	 */
	public int getNumChars(){
		int n = 0;
		Iterator itr = this.sentences.iterator();
		while(itr.hasNext()){
			ArrayList sentence = (ArrayList) itr.next();
			Iterator s_itr = sentence.iterator();
			while(s_itr.hasNext()){
				String word = (String) s_itr.next();
				n += (word.trim().length());
			}
		}
		return n;
		
	}
	
	public void sortWordList(){
		
	}
	
	public void printWordList(){
		Set<Map.Entry<String, Integer>> s=wordList.entrySet();  
		Iterator<Map.Entry<String, Integer>> m=s.iterator();  
		while(m.hasNext()){  
			Map.Entry<String, Integer> me=m.next();  
			System.out.println(this.getVar("name")+ " " +  me.getKey() +" : "+me.getValue());  
		}
		
	}


	public boolean containsPhrase(String phrase){
		boolean hasphrase = false;
		String[] words = phrase.split("\\s");
		int[] phrase_val = new int[phrase.length()];
		int i = 0;
		for (String word : words){
			i++;
		}
		
		
		return hasphrase;
	}
	
	public int getWordCount(){
		return this.wordCount;
	}
	public void addSentence(ArrayList<String> sentence){
		sentences.add(sentence);
		
	}
	
	public void addSentence(String sentence){
		// A line of only whitespace or '+' characters, or an empty one, is not added.
		if (sentence.matches("[\\s+]*")){
			System.err.println("Cannot add empty line");
		}
		else{
			// Splitting on single whitespace characters keeps empty tokens where spaces repeat;
			// genWordCounts skips them.
			ArrayList<String> words = new ArrayList<String>(Arrays.asList(sentence.split("\\s")));
			sentences.add(words);
		}
	}
	
	/**
	 * A known word raises its count and wordCount. A new word is added only if it is non-empty and
	 * not one single whitespace or '*' character, so "*" is dropped but "**" is kept.
	 */
	public void addWord(String word){
		if (wordList.containsKey(word)){
			int n = (int) wordList.get(word);
			wordList.put(word,n+1);
			this.wordCount++;
		}
		else{
			boolean isNotBlank = !word.matches("[\\s*]");
			if (isNotBlank & !word.matches("")){
				wordList.put(word, 1);
				this.wordCount++;
			}
			
		}
	}
	/**
	 * The unique-word map and wordCount are reset first, so a second call counts the tokens anew.
	 */
	public void genWordCounts(){
		wordList.clear();
		this.wordCount = 0;
		Iterator itr = this.sentences.iterator();
		while(itr.hasNext()){
			ArrayList s = (ArrayList) itr.next();
			Iterator s_itr = s.iterator();
			while(s_itr.hasNext()){
				String word = (String) s_itr.next();
				boolean isNotBlank = !word.matches("[\\s*]");
				if (isNotBlank & !word.matches("")){
					addWord(word);
				}
			}
			
		}	
	}
	/**
	 * Unboxing the null returned for an absent word throws, so a missing word yields 0.
	 */
	public int wordCount(String key){
		try{
			return (int) this.wordList.get(key);
		}
		catch (java.lang.NullPointerException e){
			return 0;
		}

	}

	public ArrayList<String> getSentences(){
		return this.sentences;
	}
	/**
	 * Each sentence string is split into words as addSentence does, and the word counts are
	 * recomputed straight away.
	 */
	public void setSentences(ArrayList<String> sl){
		this.sentences = new ArrayList();
		for (String sentence : sl){
			addSentence(sentence);
		}
		genWordCounts();
	}
	public void printSentences(){
		Iterator itr = this.sentences.iterator();
		while(itr.hasNext()){
			System.out.print(""+itr.next()+" ");
		}
		System.out.println("\n\n\n");
	}
	public void printSentences(LinkedHashMap stopwords){
	}
	public String getVar(String key){
		return (String) this.variables.get(key);
	}
	/**
	 * Weights are 0.8 for the mean per-word frequency ratio, 0.1 for the sentence ratio and 0.1
	 * for the unique-word ratio. Example: this {a:2, b:1} with 2 sentences, other {a:1, c:3} with
	 * 4 sentences. Word a gives 0.5 and b adds nothing, so 0.5/2*0.8=0.2, plus 0.5*0.1, plus
	 * 1.0*0.1, for 0.35 in total.
	 */
	public double similarity(Case o){
		double sim_score = 0.0;
		double sentence_score = 0.0;
		double wordcount_score = 0.0;
		
		// If both cases have zero sentences, 0.0/0.0 gives NaN, which carries into the score; the
		// unique-word ratio behaves the same.
		if (o.getNumSentences() > this.getNumSentences()){
			sentence_score = ((double) this.getNumSentences() / (double) o.getNumSentences());
		}
		else{
			sentence_score = ((double) o.getNumSentences() / (double) this.getNumSentences());
			
		}
		if (o.getNumUniqueWords() > this.getNumUniqueWords()){
			wordcount_score = ((double) this.getNumUniqueWords() / (double) o.getNumUniqueWords());
		}
		else{
			wordcount_score = ((double) o.getNumUniqueWords() / (double) this.getNumUniqueWords());
			
		}
		Iterator this_itr = this.wordList.entrySet().iterator();
		LinkedHashMap oWords = o.getWordList();
		double matchWords = 0.0;
		while (this_itr.hasNext()){
			Map.Entry entry = (Map.Entry) this_itr.next();
			String key = (String) entry.getKey();
			int this_score = (int) entry.getValue();
			int oword_score = 0;
			try{
				// Words missing from the other case throw here and add nothing
				oword_score = (int) oWords.get(key);

				double score = 0.0;
				// Smaller count over larger keeps each word's score between 0 and 1.
				if(this_score > oword_score){
					score = ((double) oword_score / (double) this_score);
				}
				else{
					score = ((double) this_score / (double) oword_score);
				}
				matchWords+=score;
			}
			catch (Exception exc){
			}
		}
		// Only this case's words are visited, and the sum is divided by this case's unique-word
		// count, so a.similarity(b) can differ from b.similarity(a).
		sim_score = (matchWords / this.getNumUniqueWords())*0.8;
		sim_score += (sentence_score*0.1);
		sim_score += (wordcount_score*0.1);
	
		return sim_score;
	}
}

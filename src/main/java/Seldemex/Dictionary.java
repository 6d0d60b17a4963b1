/*
 * Loads category word lists from plain-text files into up to three levels (main, sub and sub-sub
 * categories), then measures how often those words occur in the cases of a CaseList and prints
 * tab-separated tables to standard output. In each file a line starting with "+" opens a category,
 * with an optional "#color" suffix, and every other line is a word of that category; a trailing
 * "*" marks a prefix wildcard and an inner space marks a phrase. dictionaryCount1 and
 * dictionaryCount2 give flat per-category totals per case, while the hierarchicalCount methods
 * count the sentences in which words of a main category, a subcategory and, for the three-level
 * form, a sub-subcategory occur together. A constructor must load the files first, and it ends the
 * whole process if a file cannot be read. stopWords, compare, isInDictionary and save reuse the
 * same category lists.
 */
package Seldemex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements Serializable so that save can write the whole object, with its lists, through one
 * ObjectOutputStream.
 */
public class Dictionary implements Serializable
{
	/**
	 * Main-level categories in file order; every counting and lookup method walks this list.
	 */
	private ArrayList<DictionaryCategory> categories         = new ArrayList<>();
	/**
	 * Second-level categories, filled only by the two- and three-path constructors and read by the
	 * hierarchical counts; stays empty for a one-path dictionary.
	 */
	private ArrayList<DictionaryCategory> subcategories      = new ArrayList<>();
	/**
	 * Third-level categories, filled only by the three-path constructor; with it empty,
	 * hierarchicalCount3 finds no triples and prints only its header.
	 */
	private ArrayList<DictionaryCategory> subsubcategories   = new ArrayList<>();
	/**
	 * Every word line that contained a space, kept with its spaces, gathered from all the files
	 * this object loaded rather than from one level.
	 */
	private ArrayList<String>             phrases            = new ArrayList<>();
	/**
	 * File name, without directory, of the main-level file.
	 */
	private String 						  name;
	/**
	 * Gates the output of the debug helper, which writes to standard error.
	 */
	private boolean                       debug              = true;

	/**
	 * Loads a main file and a subcategory file; each read failure prints the file name and ends
	 * the JVM with status 1, so a returned object always has both lists built.
	 */
	public Dictionary(String mainPath, String subPath)
    {
    	File f = new File(mainPath);
    	File fsub = new File(subPath);
		List<String> lines;
		name = f.getName();

		// Any exception from reading or parsing is caught here, so a malformed file also ends the
		// process; the platform default charset decides how bytes become lines.
		try { lines = Files.readAllLines(f.toPath(), Charset.defaultCharset()); buildDictionary(lines, this.categories); } 
		catch (Exception e) { System.err.println("Error reading dictionary : " + f.getName() + ". Exiting."); System.exit(1); }

		try { lines = Files.readAllLines(fsub.toPath(), Charset.defaultCharset()); buildDictionary(lines, this.subcategories); } 
		catch (Exception e) { System.err.println("Error reading dictionary : " + fsub.getName() + ". Exiting."); System.exit(1); }
	}

	/**
	 * Same loading as the two-path form plus a third file, which hierarchicalCount3 needs; files
	 * load in main, sub, sub-sub order and the first failure stops the process.
	 */
	public Dictionary(String mainPath, String subPath, String subsubPath)
    {
    	File f = new File(mainPath);
    	File fsub = new File(subPath);
    	File fsubsub = new File(subsubPath);
		List<String> lines;
		name = f.getName();

		try { lines = Files.readAllLines(f.toPath(), Charset.defaultCharset()); buildDictionary(lines, this.categories); } 
		catch (Exception e) { System.err.println("Error reading dictionary : " + f.getName() + ". Exiting."); System.exit(1); }

		try { lines = Files.readAllLines(fsub.toPath(), Charset.defaultCharset()); buildDictionary(lines, this.subcategories); } 
		catch (Exception e) { System.err.println("Error reading dictionary : " + fsub.getName() + ". Exiting."); System.exit(1); }

		try { lines = Files.readAllLines(fsubsub.toPath(), Charset.defaultCharset()); buildDictionary(lines, this.subsubcategories); } 
		catch (Exception e) { System.err.println("Error reading dictionary : " + fsubsub.getName() + ". Exiting."); System.exit(1); }
	}

	/**
	 * Loads only the main-level categories, which suits the flat counts, stopWords, compare and
	 * isInDictionary; the hierarchical counts find no subcategories here and print only their
	 * header row.
	 */
	public Dictionary(String path)
    {
    	File f = new File(path);
		List<String>  lines;
		name = f.getName();
		try { lines = Files.readAllLines(f.toPath(), Charset.defaultCharset()); buildDictionary(lines, this.categories); } 
		catch (Exception e) { System.err.println("Error reading dictionary : " + f.getName() + ". Exiting."); System.exit(1); }
	}

	/**
	 * Parses lines top to bottom into the given list, holding the open category in cur and adding
	 * it when the next "+" header or the end of input is reached, so categories keep file order.
	 */
	private void buildDictionary(List lines, ArrayList categories)
	{
    	DictionaryCategory cur = null;

    	for(int l = 0; l < lines.size(); l++)
		{
			String line = (String) lines.get(l);

    		// The header test uses the untrimmed line, so a "+" preceded by whitespace is read as
    		// a word, not a header.
    		if(line.startsWith("+"))
			{
				if(cur != null) { addCategory(cur, categories); } 				// current category is assigned -- add last gathered category to list
				String color = "#000000";

				// Trimming comes before slicing, so for "+Emotion #ff0000 " the color is "#ff0000"
				// and the category name is "Emotion " with its inner trailing space kept.
				String name = line.trim();
				if(name.contains("#")) 
				{
					// Everything from the first "#" to the end of the line becomes the color; a
					// header without "#" never calls setColor.
					color = name.substring(name.indexOf("#"));
					cur   = new DictionaryCategory(name.substring(1, name.indexOf("#")));
					cur.setColor(color);
				} else
				{
					cur = new DictionaryCategory(name.substring(1));
				}
			}
			else 
			{
				if(cur != null)
				{
					String word = line.trim();
					// A word with a space is stored in phrases as written and passed to the
					// category with underscores, so "ice cream" is recorded as "ice cream" in
					// phrases and "ice_cream" in the category.
					if(word.indexOf(" ") > -1) { phrases.add(word); word = word.replace(' ', '_'); }
					cur.addWord(word);

				} else
				{
					// Word lines that come before any header go into a category named "No
					// Category"; later lines join it until a "+" header appears. A blank line is
					// trimmed to "" and passed to addWord like any other word.
					cur = new DictionaryCategory("No Category");
					String word = line.trim();
					if(word.indexOf(" ") > -1) { phrases.add(word); word = word.replace(' ', '_'); }
					cur.addWord(word);
				}
			}
		}
		// Without this the last category in the file would be dropped, since only a following
		// header triggers the add inside the loop.
		if(cur != null) {addCategory(cur, categories); } 					// if current dictionary category is not null -- add to list
	}

	public String getName()
	{
		return this.name;
	}

	/**
	 * Appends without checking for duplicates; two headers with the same name give two categories.
	 */
	public void addCategory(DictionaryCategory c, ArrayList categories)
	{
		categories.add(c);
	}

	public ArrayList<DictionaryCategory> getCategories()
	{
		return this.categories;
	}

	/**
	 * Each name is preceded by one space, so categories A and B yield " A B", and an empty list
	 * yields "".
	 */
	public String getAllCategories()
	{
		Iterator<DictionaryCategory> catIter = categories.iterator();
		String allCats = "";
		while(catIter.hasNext())
		{
			DictionaryCategory curCat = catIter.next();
			allCats += " " + curCat.getName();
		}
		return allCats;
	}

	/**
	 * Prints the header row for dictionaryCount2, e.g. "case\tA\tB"; its column order matches the
	 * name list built by initializeCategoryCounts because both walk categories in the same order.
	 */
	private void printCategoryHeaders()
	{
		Iterator<DictionaryCategory> catIter = categories.iterator();
		System.out.print("case");
		while(catIter.hasNext())
		{
			DictionaryCategory curCat = catIter.next();
			System.out.print("\t" + curCat.getName());
		}
		System.out.print("\n");
	}

	/**
	 * Returns the live list, not a copy, so changes by a caller are seen by this object.
	 */
	public ArrayList getPhrases()
	{ 
		return this.phrases;
	}

	private boolean isWild(String word)
	{
		if(word.endsWith("*")) { return true; } else { return false; }
	}

	/**
	 * Drops the final character; callers pass only words that isWild accepted, so the length is at
	 * least one.
	 */
	private String unWild(String word)
	{
		return word.substring(0, word.length()-1);
	}

	private boolean isPhrase(String word)
    {
    	return word.contains(" ");
    }

	/**
	 * Adds count to the current total for catName, or starts the total at count when the key is
	 * absent.
	 */
	private void increaseCategoryCount(LinkedHashMap categoryCounts, String catName, int count)
    {
    	if(categoryCounts.containsKey(catName))
        {
        	categoryCounts.put(catName, ((Integer)categoryCounts.get(catName)) + count);
        } else
        {
        	categoryCounts.put(catName, count);
        }
		return;
    }

	/**
	 * Sets every main category to 0 and records its name in categoryNames in the same order, so
	 * index i of the names list and the i-th key of the map line up for printCategoryCounts.
	 */
	private LinkedHashMap initializeCategoryCounts(LinkedHashMap categoryCounts, ArrayList categoryNames)
	{
       	Iterator<DictionaryCategory> catIter = categories.iterator();
       	while(catIter.hasNext())
       	{
       		DictionaryCategory cat  = catIter.next();
       		String             name = cat.getName();
       		categoryNames.add(name);
       		categoryCounts.put(name, 0);
       	}
       	return categoryCounts;
	}

    /**
     * Prints one row: the case name, then each count looked up by the name at the same index; it
     * relies on the names list being at least as long as the map.
     */
    private void printCategoryCounts(String caseName, LinkedHashMap categoryCounts, ArrayList categoryNames)
    {
    	System.out.print(caseName);
    	for(int cn = 0; cn < categoryCounts.size(); cn++) 
    	{
    		String catName = (String) categoryNames.get(cn);
    		System.out.print("\t" + categoryCounts.get(catName));
    	}
    	System.out.print("\n");
    }

	/**
	 * Removes, in place, from each sentence of each case every token that matches any word of any
	 * main category, so later counts on the same CaseList see the shortened sentences.
	 */
	public void stopWords(CaseList cl)
	{
		ArrayList casesList = cl.getCaseList();
		Iterator caseIter = casesList.iterator();
		while(caseIter.hasNext()) 
		{														// iterate through cases
		    Case cuCase = (Case) caseIter.next();
			ArrayList sentences = cuCase.getSentences();
			Iterator sentIter = sentences.iterator();
			while(sentIter.hasNext())
				{				   								// iterate thru sentences of cases
					ArrayList cuSent = (ArrayList) sentIter.next();
					Iterator categoriesIter = categories.iterator();
					while(categoriesIter.hasNext())
					{     										// iterate thru categories in dictionary
						DictionaryCategory curCat = (DictionaryCategory) categoriesIter.next();
						ArrayList words = curCat.getWords();
						Iterator wordsIter = words.iterator();
						while(wordsIter.hasNext())
						{  									// iterate through words in categories of dictionary
							String word = (String) wordsIter.next();
							// A wildcard removes every token starting with its root, so "run*"
							// removes "run" and "running"; any other word removes only tokens
							// equal to it.
							if(isWild(word))
							{
								// The root is held in its own variable because a lambda may
								// capture only effectively final locals.
								String root = word.substring(0, word.length()-1);
								cuSent.removeIf(w -> ((String) w).startsWith(root));
							} else
							{
								cuSent.removeIf(w -> word.equals(w));
							}
						}
					}
				}
		}
	}

	/**
	 * For each of this dictionary's words, looks for a match among all words of the other
	 * dictionary's main categories; matches go to standard error as "mine = theirs" and unmatched
	 * words to standard output, under a line with each category's name and color.
	 */
	public void compare(Dictionary dict)
	{
		ArrayList theirCategories = dict.categories;
		Iterator<DictionaryCategory> myCatIter = categories.iterator();
		while(myCatIter.hasNext())
		{
			DictionaryCategory myCategory = myCatIter.next();
			// Reads the categories' wordList field directly, as compare does for the other
			// dictionary too.
			Iterator<String> myCatWordsIter = myCategory.wordList.iterator();
			System.out.println(myCategory.getName() + myCategory.getColor());
			while(myCatWordsIter.hasNext())
			{
				String myWordOG = myCatWordsIter.next();
				// An entry may carry a tab-separated color after the word; only the part before
				// the first tab is compared, and myWordColor is "" when there is none.
				String[] myWordSplit = myWordOG.split("\t");
				String myWordColor = "";
				String myWord = myWordSplit[0];
				if(myWordSplit.length > 1) {myWordColor = myWordSplit[1];}
				boolean match = false;
				boolean myWildcard = false;
				// The star is stripped from both sides before any test, so roots are compared and
				// "happ*" versus "happ*" is an exact match.
				if(myWord.endsWith("*"))
                {
                	myWord = myWord.substring(0, myWord.length()-1);
                	myWildcard = true;
                }
				Iterator<DictionaryCategory> theirCatIter = theirCategories.iterator();
				while(theirCatIter.hasNext())
				{
					DictionaryCategory theirCategory = theirCatIter.next();
					Iterator<String> theirCatWordsIter = theirCategory.wordList.iterator();
					while(theirCatWordsIter.hasNext())
					{
						String theirWordOG = theirCatWordsIter.next();
						String[] theirWordSplit = theirWordOG.split("\t");
						String theirWord = theirWordSplit[0];
						boolean theirWildcard = false;
                        if(theirWord.endsWith("*"))
                        {
                        	theirWord = theirWord.substring(0, theirWord.length()-1);
                        	theirWildcard = true;
                        }
						// Equal roots match whatever the wildcard flags, and a match does not stop
						// the scan, so every matching entry in the other dictionary is reported.
						if(myWord.equals(theirWord))
						{
							System.err.println(myWordOG + " = " + theirWordOG);
							match = true;
						}
						// A plain word matches a wildcard of theirs whose root it starts with,
						// e.g. "happy" against "happ*"; a wildcard of mine matches any of their
						// words that start with my root, e.g. "happ*" against "happiness".
						if(!myWildcard)
                        {
                        	if(theirWildcard && myWord.startsWith(theirWord)) 
                        	{
                        		System.err.println(myWordOG + " = " + theirWordOG);
                        		match = true;
                        	}
                        } else
                        {
                        	if(myWildcard && theirWord.startsWith(myWord)) 
                        	{
                        		System.err.println(myWordOG + " = " + theirWordOG);
                        		match = true;
                        	}
                        }
					}
				}
				// Unmatched words are printed without their star, followed by a tab and the color,
				// or by a tab alone when there was no color.
				if(!match) 
				{
					System.out.print(myWordSplit[0]);
					if(myWordSplit.length > 0) { System.out.print("\t" + myWordColor); }
					System.out.print("\n");
				}
			}
		}
		return;
	}

	/**
	 * Prints one row per case of totals for each main category, keyed by string words: single
	 * words are looked up in the case's word list and phrases are counted across its sentences.
	 */
	public void dictionaryCount2(CaseList cl)
	{
		ArrayList cases = cl.getCaseList();

		printCategoryHeaders();
		Iterator caseIter = cases.iterator();
		while(caseIter.hasNext()) 										// iterate thru cases
		{								   					
			Case cuCase = (Case) caseIter.next();
			ArrayList cuCategoryNames = new ArrayList();
			LinkedHashMap cuCategoryCounts = new LinkedHashMap();
			// A fresh map and names list per case makes each row start at 0 for every category, so
			// categories with no hits still print 0.
			cuCategoryCounts = initializeCategoryCounts(cuCategoryCounts, cuCategoryNames);
			Iterator categoriesIter = categories.iterator();

			while(categoriesIter.hasNext())     						// iterate thru categories in dictionary
			{     										
				DictionaryCategory cuCat = (DictionaryCategory) categoriesIter.next();
				ArrayList wordsList = cuCat.getWords();
				Iterator wordsIter = wordsList.iterator();

				while(wordsIter.hasNext())  							// iterate through words in categories of dictionary
				{  									
					String word = (String) wordsIter.next();			
					// A wildcard loses its star and is then treated as a plain word, so "run*"
					// counts only tokens equal to "run" in this method.
					if(isWild(word))	{word = unWild(word);}
					// Stored words have underscores instead of spaces, so only words that still
					// contain a space take this branch.
					if(isPhrase(word))
					{													
						increaseCategoryCount(cuCategoryCounts, cuCat.getName(), phraseCount(word, (ArrayList) cuCase.getSentences()));
					} else
					{
						// The containsKey guard ensures wordCount reads a count that exists before
						// it is unboxed.
						if((cuCase.getWordList()).containsKey(word))
						{
							increaseCategoryCount(cuCategoryCounts, cuCat.getName(), wordCount(word, cuCase)); 
						}
					}
				}
			}
			// The row is labelled with the case's "name" variable.
			printCategoryCounts(cuCase.getVar("name"), cuCategoryCounts, cuCategoryNames);
		}
	}

	/**
	 * Reports whether a sentence, a list of tokens, holds a word, a wildcard root or a contiguous
	 * phrase.
	 */
	private boolean sentenceContains(ArrayList<String> sentence, String string)
	{
		boolean contains = false;

		// After the star is dropped only a token equal to the root matches; there is no prefix
		// test in this method.
		if(string.endsWith("*")) { string = string.substring(0, string.length() - 1); }	// if the string is wild, ditch the "*"

		// An exact token match answers at once, so the phrase scan runs only for strings with a
		// space that are not themselves a token.
		if(sentence.contains(string)) 		// if the sentence contains string, declare true
		{ 

			contains = true; 
		}
		else if(string.contains(" "))		// if the string is a phrase...
		{
			// Splitting on single whitespace characters means two spaces in a row produce an empty
			// part, which a sentence may not contain, so containsAll can then fail.
			List<String> stringList = Arrays.asList(string.split("\\s"));
			int itr = 0;

			// containsAll is a quick precheck that every phrase word appears somewhere; order and
			// adjacency are then checked by trying each start position.
			if(sentence.containsAll(stringList))
		    	{
		    		Iterator<String> wordIter = sentence.iterator();
		    		while(wordIter.hasNext())
	                {
	                	String wrd = wordIter.next();
	                	// pos starts at the current index and advances one token per matched
	                	// phrase word; for sentence [a, b, c] and phrase "b c", start 1 matches b
	                	// then c, and the read of index 3 ends with null only after the last
	                	// phrase word was matched, so contains becomes true.
	                	int pos = itr++;
	                	boolean matchPart = true;
	                	Iterator<String> stringListIter = stringList.iterator();
	                	while(stringListIter.hasNext())
	                	{
	                		String strg = stringListIter.next();
	                		if(!strg.equals(wrd))
	                		{
	                			matchPart = false;
	                			break;
	                		}
	                		// Reading past the last token throws; no token is left then, so a
	                		// further phrase word can't match.
	                		try { wrd = sentence.get(++pos); } catch(Exception e) { wrd = null; }
	                	}
	                	if(matchPart) { contains = true; }
	                }

		    	}

		}

		return contains;
	}

	/**
	 * Counts, per case, each (main category, subcategory) pair once for every combination of a
	 * main word and a subcategory word found in the same sentence, so one sentence with two main
	 * words and two subcategory words adds 4 to a pair.
	 */
	public void hierarchicalCount2OLD(CaseList cl)
	{
		ArrayList cases = cl.getCaseList();
		System.out.println("case\tmain_category\tsub_category\tcooccurrence");

		Iterator caseIter = cases.iterator();
		while(caseIter.hasNext()) 										// iterate thru cases
		{								   					
			Case aCurrentCase = (Case) caseIter.next();
			LinkedHashMap<String, LinkedHashMap<String, Integer>> masterMap = new LinkedHashMap<>();
			Iterator sentencesIter = aCurrentCase.getSentences().iterator();

			while(sentencesIter.hasNext())								// iterate through sentences of case
			{
				ArrayList<String> aCurrentSentence = (ArrayList) sentencesIter.next();

				Iterator catsIter = categories.iterator();
				while(catsIter.hasNext()) 								// iterate thru categories
				{						   					
					DictionaryCategory aCurrentCategory = (DictionaryCategory) catsIter.next();
					ArrayList catWords = aCurrentCategory.getWords();
					Iterator catWordsIter = catWords.iterator();

					while(catWordsIter.hasNext())  						// iterate through words in categories of dictionary
					{  									
						String aCurrentWord = (String) catWordsIter.next();
						// The subcategory scan runs only once a main word is found in the
						// sentence, and again for each further main word found.
						if(sentenceContains(aCurrentSentence, aCurrentWord))
						{
							Iterator subCategoriesIter = subcategories.iterator();		// iterate through sub-categories

							while(subCategoriesIter.hasNext())  				
							{ 
								DictionaryCategory aCurrentSubcategory = (DictionaryCategory) subCategoriesIter.next();
								ArrayList subCategoryWords = aCurrentSubcategory.getWords();
								Iterator subCategoryWordsIter = subCategoryWords.iterator();

								while(subCategoryWordsIter.hasNext())  				// iterate through words in categories of dictionary
								{  									
									String aSubCategoryWord = (String) subCategoryWordsIter.next();

										if(sentenceContains(aCurrentSentence, aSubCategoryWord))
                                    {
                                    	// The outer map is keyed by main category name and each
                                    	// inner map by subcategory name, both keeping first-seen
                                    	// order for output.
                                    	if(masterMap.containsKey(aCurrentCategory.getName()))
                                        {
                                        	try
                                            {
                                            	// When the subcategory key is absent, get returns
                                            	// null and unboxing it throws NullPointerException;
                                            	// the catch then stores 1 as the first count.
                                            	int coCount = (int)(((LinkedHashMap) masterMap.get(aCurrentCategory.getName())).get(aCurrentSubcategory.getName())) + (int) 1;
                                                ((LinkedHashMap) masterMap.get(aCurrentCategory.getName())).put(aCurrentSubcategory.getName(), coCount);
                                            } catch(Exception e)
                                            {
                                            	((LinkedHashMap) masterMap.get(aCurrentCategory.getName())).put(aCurrentSubcategory.getName(), 1);
                                            }
                                        } else
                                        {
                                            // A new main category gets an inner map whose first
                                            // entry is this subcategory at 1.
                                            masterMap.put(aCurrentCategory.getName(), new LinkedHashMap());
                                            ((LinkedHashMap) masterMap.get(aCurrentCategory.getName())).put(aCurrentSubcategory.getName(), 1);
                                        }
                                    }
								}
							}
						}
					}
				}
			}

			// Prints one line per pair with a trailing tab after the count; a case with no pairs
			// prints nothing.
			for(Map.Entry<String, LinkedHashMap<String, Integer>> entry : masterMap.entrySet()) 
			{
				Set<Map.Entry<String, Integer>> subMap = entry.getValue().entrySet();
				for(Map.Entry<String, Integer> entry2 : subMap)
				{	
	                System.out.print(aCurrentCase.getVar("name") + "\t");
	                System.out.print(entry.getKey() + "\t");
	                System.out.print(entry2.getKey() + "\t");
	                System.out.print(entry2.getValue() + "\t");
	                System.out.print("\n");
				}
			}
		}
	}

	/**
	 * Counts, per case, the number of sentences in which a word of a main category and a word of a
	 * subcategory both occur, so each pair adds at most 1 per sentence however many of its words
	 * appear.
	 */
	public void hierarchicalCount2(CaseList cl)
	{
		ArrayList cases = cl.getCaseList();
		System.out.println("case\tmain_category\tsub_category\tcooccurrence");

		Iterator caseIter = cases.iterator();
		while(caseIter.hasNext()) 										// iterate thru cases
		{								   					
			Case aCurrentCase = (Case) caseIter.next();
			LinkedHashMap<String, LinkedHashMap<String, Integer>> masterMap = new LinkedHashMap<>();
			Iterator sentencesIter = aCurrentCase.getSentences().iterator();

			while(sentencesIter.hasNext())								// iterate through sentences of case
			{
				ArrayList<String> aCurrentSentence = (ArrayList) sentencesIter.next();
				// sentenceMap is rebuilt for each sentence and acts as a set of the pairs seen in
				// that sentence; only after the sentence is fully scanned is it merged into
				// masterMap.
				LinkedHashMap<String, LinkedHashMap<String, Integer>> sentenceMap = new LinkedHashMap<>();

				Iterator catsIter = categories.iterator();
				while(catsIter.hasNext()) 								// iterate thru categories
				{						   					
					DictionaryCategory aCurrentCategory = (DictionaryCategory) catsIter.next();
					ArrayList catWords = aCurrentCategory.getWords();
					Iterator catWordsIter = catWords.iterator();

					while(catWordsIter.hasNext())  						// iterate through words in categories of dictionary
					{  									
						String aCurrentWord = (String) catWordsIter.next();
						if(sentenceContains(aCurrentSentence, aCurrentWord))
						{
							Iterator subCategoriesIter = subcategories.iterator();		// iterate through sub-categories

							while(subCategoriesIter.hasNext())  				
							{ 
								DictionaryCategory aCurrentSubcategory = (DictionaryCategory) subCategoriesIter.next();
								ArrayList subCategoryWords = aCurrentSubcategory.getWords();
								Iterator subCategoryWordsIter = subCategoryWords.iterator();

								while(subCategoryWordsIter.hasNext())  				// iterate through words in categories of dictionary
								{  									
									String aSubCategoryWord = (String) subCategoryWordsIter.next();

										if(sentenceContains(aCurrentSentence, aSubCategoryWord))
                                    {
                                    	// The value stored here is always 1; the map serves only
                                    	// to record that the pair was seen in this sentence.
                                    	if(sentenceMap.containsKey(aCurrentCategory.getName()))
                                    	{ // the sentence's context keys contain the category
                                    		LinkedHashMap<String, Integer> sentenceMapSub = sentenceMap.get(aCurrentCategory.getName());
                                    		// continue moves on to the next subcategory word,
                                    		// since the pair is already recorded for this
                                    		// sentence.
                                    		if(sentenceMapSub.containsKey(aCurrentSubcategory.getName())) { continue; } else
                                    		{
                                    			sentenceMapSub.put(aCurrentSubcategory.getName(), 1);
                                    		}
                                        } else
                                        { // category doesn't appear yet, add it to the sentence's context array
                                        	LinkedHashMap<String, Integer> aCurrentSubcategoryMap = new LinkedHashMap<>();
                                        	aCurrentSubcategoryMap.put(aCurrentSubcategory.getName(), 1);
                                            sentenceMap.put(aCurrentCategory.getName(), aCurrentSubcategoryMap);
                                        }
                                    }
								}
							}
						}
					}
				}
				// Merges the sentence's pairs into the case totals, adding 1 per sentence; with a
				// pair present in sentences 1 and 3 of a three-sentence case the printed count is
				// 2.
				for(Map.Entry<String, LinkedHashMap<String, Integer>> sentenceMapEntry : sentenceMap.entrySet()) 
				{ // for each category
					Set<Map.Entry<String, Integer>> subMap  = sentenceMapEntry.getValue().entrySet();

					for(Map.Entry<String, Integer> sentenceMapSubCategoryEntry : subMap) 
					{ // for each subcategory
						String categoryString    = sentenceMapEntry.getKey();
						String subCategoryString = sentenceMapSubCategoryEntry.getKey();

						if(masterMap.containsKey(categoryString))
                        { // it's not the first time seeing this category across this Case
                            LinkedHashMap<String, Integer> masterMapSub = masterMap.get(categoryString);
                            if(masterMapSub.containsKey(subCategoryString)) 
                            { // increase occurrence count
	                            // Increments an existing total; the map entry is replaced with the
	                            // new value.
	                            masterMapSub.put(subCategoryString, (masterMapSub.get(subCategoryString)) + 1);
                            } else 
                            { // doesn't contain sub-category, add
                            	masterMapSub.put(subCategoryString, 1);
                            }
                        } else
                        { // this category is new and unseen, add it to the masterMap
                            LinkedHashMap<String, Integer> masterMapSub = new LinkedHashMap<>();
                            masterMapSub.put(subCategoryString, 1);
                            masterMap.put(categoryString, masterMapSub);
                        }

					}
				}
			}

			// Rows appear in the order each main category and then each subcategory was first seen
			// within the case.
			for(Map.Entry<String, LinkedHashMap<String, Integer>> entry : masterMap.entrySet()) 
			{
				Set<Map.Entry<String, Integer>> subMap = entry.getValue().entrySet();
				for(Map.Entry<String, Integer> entry2 : subMap)
				{	
	                System.out.print(aCurrentCase.getVar("name") + "\t");
	                System.out.print(entry.getKey() + "\t");
	                System.out.print(entry2.getKey() + "\t");
	                System.out.print(entry2.getValue() + "\t");
	                System.out.print("\n");
				}
			}
		}
	}

	/**
	 * Writes to standard error only while the debug field is true.
	 */
	private void debug(String string)
	{
		if(debug) { System.err.println(string); }
	}

	/**
	 * Three-level form of hierarchicalCount2: counts, per case, the sentences in which words of a
	 * main category, a subcategory and a sub-subcategory all occur, printing one row per triple;
	 * it needs the three-path constructor, or the sub-sub list is empty and only the header
	 * prints.
	 */
	public void hierarchicalCount3(CaseList cl)
	{
		ArrayList cases = cl.getCaseList();
		System.out.println("case\tmain_category\tsub_category\tsub_sub_category\tcooccurrence");

		Iterator caseIter = cases.iterator();
		while(caseIter.hasNext()) 										// iterate thru cases
		{								   					
			Case aCurrentCase = (Case) caseIter.next();
			LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, Integer>>> masterMap = new LinkedHashMap<>();
			Iterator sentencesIter = aCurrentCase.getSentences().iterator();

			while(sentencesIter.hasNext())								// iterate through sentences of case
			{
				// Per-sentence set of triples, three levels deep; each leaf is 1 whether a triple
				// is found once or many times, so a sentence adds at most 1 to each triple.
				LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String, Integer>>> sentenceMap = new LinkedHashMap<>();

				ArrayList<String> aCurrentSentence = (ArrayList) sentencesIter.next();

				Iterator<DictionaryCategory> catsIter = categories.iterator();
				while(catsIter.hasNext()) 								// iterate thru categories
				{						   					
					DictionaryCategory aCurrentCategory = catsIter.next();
				 	
					ArrayList<String> catWords = aCurrentCategory.getWords();
					Iterator<String> catWordsIter = catWords.iterator();

					while(catWordsIter.hasNext())  						// iterate through words in categories of dictionary
					{  									
						String aCurrentWord = catWordsIter.next();
						if(sentenceContains(aCurrentSentence, aCurrentWord))
						{
							Iterator subCategoriesIter = subcategories.iterator();		// iterate through sub-categories

							while(subCategoriesIter.hasNext())  				
							{ 
								DictionaryCategory aCurrentSubcategory = (DictionaryCategory) subCategoriesIter.next();
								ArrayList subCategoryWords = aCurrentSubcategory.getWords();
								Iterator subCategoryWordsIter = subCategoryWords.iterator();

								while(subCategoryWordsIter.hasNext())  				// iterate through words in categories of dictionary
								{  									
									String aSubCategoryWord = (String) subCategoryWordsIter.next();

								    if(sentenceContains(aCurrentSentence, aSubCategoryWord))
                                    {
	                                    // The sub-sub scan is nested inside each subcategory word
	                                    // match, so it repeats for every main and sub word hit,
	                                    // but the idempotent put of 1 keeps the sentence result
	                                    // the same.
	                                    Iterator<DictionaryCategory> subSubCategoriesIter = subsubcategories.iterator();
									    while(subSubCategoriesIter.hasNext())  				
									    { 
										    DictionaryCategory aCurrentSubSubcategory = subSubCategoriesIter.next();
										    ArrayList subSubCategoryWords = aCurrentSubSubcategory.getWords();
										    Iterator subSubCategoryWordsIter = subSubCategoryWords.iterator();

									        while(subSubCategoryWordsIter.hasNext())  	// iterate through words in categories of dictionary
									        {  		
									        	String aSubSubCategoryWord = (String) subSubCategoryWordsIter.next();
                                    	        if(sentenceContains(aCurrentSentence, aSubSubCategoryWord))		
									         	{
									         		// Each level's inner map is created only when its
									         		// key is first seen, keyed by name, so triples keep
									         		// the order in which they were first found.
									         		int currentSubSubCategoryOccurrence = 1; // a sentence counts each sub subcategory once
				                            		if(sentenceMap.containsKey(aCurrentCategory.getName()))
                                    	        	{ // the sentence's context keys contain the category
                                    		            LinkedHashMap<String, LinkedHashMap<String, Integer>> sentenceMapSub = sentenceMap.get(aCurrentCategory.getName());
                                    		        	if(sentenceMapSub.containsKey(aCurrentSubcategory.getName())) 
								                        { // the sentence's context keys contain the subcategory
								                        	LinkedHashMap<String, Integer> sentenceMapSubSub = sentenceMapSub.get(aCurrentSubcategory.getName());
                                    		        	    sentenceMapSubSub.put(aCurrentSubSubcategory.getName(), currentSubSubCategoryOccurrence);
                                    		        	} else 
		                                    		    { // add sub sub category to sub category key
				                                            LinkedHashMap<String, Integer> sentenceMapSubSubCategory = new LinkedHashMap<String, Integer>();
				                                            sentenceMapSubSubCategory.put(aCurrentSubSubcategory.getName(), currentSubSubCategoryOccurrence);
				                                            sentenceMapSub.put(aCurrentSubcategory.getName(), sentenceMapSubSubCategory);
                                                        }
                                                    } else
                                                    { // category doesn't appear yet, add it to the sentence's context array
                                            	        LinkedHashMap<String, Integer> aCurrentSubSubcategoryMap = new LinkedHashMap<>();
                                        	            aCurrentSubSubcategoryMap.put(aCurrentSubSubcategory.getName(), currentSubSubCategoryOccurrence);
                                            	        LinkedHashMap<String, LinkedHashMap<String, Integer>> aCurrentSubcategoryMap = new LinkedHashMap<>();
                                            	        aCurrentSubcategoryMap.put(aCurrentSubcategory.getName(), aCurrentSubSubcategoryMap);
                                            	        sentenceMap.put(aCurrentCategory.getName(), aCurrentSubcategoryMap);
                                                    }
									         	}
									        } // end subsubcategory words
									    } // end subsubcategories
                                    }
								}
							}
						}
					}
				}
			    // Merges each triple found in the sentence into masterMap, adding 1 to an existing
			    // count or creating the missing map levels with a count of 1.
			    for(Map.Entry<String, LinkedHashMap<String, LinkedHashMap<String, Integer>>> sentenceMapEntry : sentenceMap.entrySet()) 
			    { // for each category
					Set<Map.Entry<String, LinkedHashMap<String, Integer>>> subMap  = sentenceMapEntry.getValue().entrySet();
				    for(Map.Entry<String, LinkedHashMap<String, Integer>> sentenceMapSubCategoryEntry : subMap) 
					{ // for each subcategory

						Set<Map.Entry<String, Integer>> subSubMap  = sentenceMapSubCategoryEntry.getValue().entrySet();
						for(Map.Entry<String, Integer> sentenceMapSubSubCategoryEntry : subSubMap) 
					    { // for each subsubcategory

						    String categoryString = sentenceMapEntry.getKey();
						    String subCategoryString = sentenceMapSubCategoryEntry.getKey();
						    String subSubCategoryString = sentenceMapSubSubCategoryEntry.getKey();

						    if(masterMap.containsKey(categoryString))
                            { // it's not the first time seeing this category across this Case
                                LinkedHashMap<String, LinkedHashMap<String, Integer>> masterMapSub = masterMap.get(categoryString);
                                if(masterMapSub.containsKey(subCategoryString)) // masterMap contains the subcategory
                                { 
                                    LinkedHashMap<String, Integer> masterMapSubSub = masterMapSub.get(subCategoryString);
                                    if(masterMapSubSub.containsKey(subSubCategoryString)) // masterMap contains the sub subcategory from this sentence
                                    { 
                                    	masterMapSubSub.put(subSubCategoryString,  (masterMapSubSub.get(subSubCategoryString)) +1);
                                    } else
                                    { // masterMap does not contain the sub subcat from this sentence yet, add it...
                                    	masterMapSubSub.put(subSubCategoryString, 1);
                                    }
                                } else 
                                { // doesn't contain sub-category, add
                                	LinkedHashMap<String, Integer> masterMapSubSub = new LinkedHashMap<>();
                                	masterMapSubSub.put(subSubCategoryString, 1);
                                	masterMapSub.put(subCategoryString, masterMapSubSub);
                                }
                            } else
                            { // this category is new and unseen, add it to the masterMap
                            	LinkedHashMap<String, LinkedHashMap<String, Integer>> masterMapSub = new LinkedHashMap<>();
                                LinkedHashMap<String, Integer> masterMapSubSub = new LinkedHashMap<>();
								masterMapSubSub.put(subSubCategoryString, 1);
                                masterMapSub.put(subCategoryString, masterMapSubSub);
                                masterMap.put(categoryString, masterMapSub);
                            }

                    	}
                    }
			    }
			}

			// One output line per triple, in first-seen order, with a trailing tab after the
			// count.
			for(Map.Entry<String, LinkedHashMap<String, LinkedHashMap<String, Integer>>> entry : masterMap.entrySet()) 
			{
				for(Map.Entry<String, LinkedHashMap<String, Integer>> entry2 : entry.getValue().entrySet())
                {	
					Set<Map.Entry<String, Integer>> subMap = entry2.getValue().entrySet();
					for(Map.Entry<String, Integer> entry3 : subMap)
					{	
	                    System.out.print(aCurrentCase.getVar("name") + "\t");
	                    System.out.print(entry.getKey() + "\t");
	                    System.out.print(entry2.getKey() + "\t");
	                    System.out.print(entry3.getKey() + "\t");
	                    System.out.print(entry3.getValue() + "\t");
	                    System.out.print("\n");
				    }
				}
			}
		}
	}

	/**
	 * Builds, for each case and main category, a map keyed by subcategory name, filled only when
	 * some word of that category is a key of the case's word list, and prints one line per entry.
	 */
	public void hierarchicalCountOld(CaseList cl)
	{

		ArrayList cases = cl.getCaseList();

		System.out.println("case\tmain_category\tsub_category\tcooccurrence");
		Iterator caseIter = cases.iterator();

		while(caseIter.hasNext()) 										// iterate thru cases
		{								   					
			Case cuCase = (Case) caseIter.next();
			ArrayList cuCategoryNames = new ArrayList();
			ArrayList categoryCountsList = new ArrayList();
			ArrayList cuSubcategoryNames = new ArrayList();
			Iterator categoriesIter = categories.iterator();

			while(categoriesIter.hasNext()) 						// iterate thru categories in dictionary
			{     										
				DictionaryCategory cuCat = (DictionaryCategory) categoriesIter.next();
				cuCategoryNames.add(cuCat.getName());
				LinkedHashMap cuCategoryCounts = new LinkedHashMap();
				ArrayList wordsList = (ArrayList) cuCat.getWords();
				Iterator wordsIter = wordsList.iterator();

				while(wordsIter.hasNext())  						// iterate through words in categories of dictionary
				{  									
					String word = (String) wordsIter.next();			// get current word in dictionary
					if(isWild(word))	{word = unWild(word);}
					if((cuCase.getWordList()).containsKey(word))
					{
						Iterator scatIter = subcategories.iterator();
						while(scatIter.hasNext())
						{
							DictionaryCategory dc = (DictionaryCategory) scatIter.next();
							if(cuCategoryCounts.containsKey(dc.getName()))
							{
								int ccCount = (int) cuCategoryCounts.get(dc.getName());
							} else
							{
								cuCategoryCounts.put(dc.getName(), 0); // initialize the category in the list if it does not exist yet
							}
							ArrayList sentencesList = cuCase.getSentences();
							Iterator sentencesIter = sentencesList.iterator();
							while(sentencesIter.hasNext())
							{
								ArrayList sentence = (ArrayList) sentencesIter.next();
							}
                        } 
					}
				}
				// categoryCountsList gets one map per main category, including empty ones, so its
				// index stays aligned with cuCategoryNames and counter i recovers the category
				// name when printing.
				categoryCountsList.add(cuCategoryCounts);
			}
			int i = 0;
			Iterator catIter = categoryCountsList.iterator();
			while(catIter.hasNext())
			{
				LinkedHashMap cc = (LinkedHashMap) catIter.next();
	            Set<Map.Entry<String,Integer>> documentEntries = cc.entrySet(); 

	            for(Map.Entry<String,Integer> entry : documentEntries) 
	            {   
	            	System.out.println(cuCase.getVar("name") + "\t"+ (String) cuCategoryNames.get(i) + "\t" + entry.getKey() + "\t" + entry.getValue());
	            }
	            i++;
			}
		}
	}

	/**
	 * Returns the count of a dictionary word in a case: phrases are counted across the sentences,
	 * and single words are read from the case's word list, where the entry must already exist or
	 * the unboxing fails.
	 */
	private int wordCount(String word, Case cuCase) // word, an element from a category in the Dictionary.
	{
		if(isPhrase(word))
		{
			return phraseCount(word, (ArrayList) cuCase.getSentences());
		} else
		{
			return (Integer) cuCase.getWordList().get(word);
		}
	}

	/**
	 * Counts every position in every sentence where the phrase's words appear consecutively;
	 * overlapping hits each count, so "la la" in [la, la, la] gives 2.
	 */
	private int phraseCount(String phrase, ArrayList<ArrayList> sentences)
	{
		List<String> phraseList = Arrays.asList(phrase.split("\\s"));
		int cnt = 0; // count of phrase incidences
		Iterator<ArrayList> sentIter = sentences.iterator();
		while(sentIter.hasNext())
		{
			ArrayList aSentence = sentIter.next();
			// Sentences that lack any phrase word are skipped before the positional scan.
			if(aSentence.containsAll(phraseList))
			{
				int itr = 0; // position of the current word within the sentence
				Iterator<String> wordIter = aSentence.iterator();

				while(wordIter.hasNext())
				{
					String wrd = wordIter.next();
					int pos = itr++;
					boolean matchPart = true;
					Iterator<String> phraseListIter = phraseList.iterator();
					while(phraseListIter.hasNext())
					{
						String strg = phraseListIter.next();
						if(!strg.equals(wrd))
						{
							matchPart = false;
							break;
						}
						// Reading past the sentence end sets wrd to null, so a phrase word still
						// unmatched cannot equal it and that start position fails.
						try { wrd = (String) aSentence.get(++pos); } catch(Exception e) { wrd = null; }
					}
					if(matchPart) { cnt++; }
				}
			}	
		}
		return cnt;
	}

	private boolean phraseMatch()
	{

		return true;
	}

	/**
	 * Returns the name of the first main category, in file order, whose word equals the given word
	 * or, for a wildcard entry, is a prefix root of it; returns null when none matches.
	 */
	public String isInDictionary(String word)
	{
		Iterator<DictionaryCategory> catIter = categories.iterator();
        while(catIter.hasNext()) 
        {
		    DictionaryCategory curDC = catIter.next();
			Iterator<String> dcWordsIter = curDC.getWords().iterator();
			while(dcWordsIter.hasNext())
			{
				String dcWord = dcWordsIter.next();
				// "run*" matches "run" and "running"; a plain entry must match exactly.
				if(dcWord.endsWith("*"))
				{
					if(word.startsWith(dcWord.substring(0, dcWord.length()-1))) { return(curDC.getName()); }
				} else
				{
					if(dcWord.equals(word)) { return(curDC.getName()); }
				}
	   		}
		}

		return null;
	}

    /**
     * Prints one row of per-category totals per case, working on integer word ids from the
     * CaseList: each case's word list is keyed by id, getWordValue turns a word into its id and
     * getWord turns an id back into a word.
     */
    public void dictionaryCount1(CaseList list)
    {
        ArrayList cases       = list.getCaseList();
        Hashtable intWordList = new Hashtable();
        Iterator categoriesIter0 = categories.iterator();
        System.out.print("Case");
        while(categoriesIter0.hasNext()) 
        {
        	DictionaryCategory cat  = (DictionaryCategory) categoriesIter0.next();
        	System.out.print("\t" + cat.getName());
        }
        System.out.print("\n");

        for(int i = 0; i < cases.size(); i++) 
        {
        	Case aCurrentCase = (Case) cases.get(i);
            ArrayList categoryNames = new ArrayList();
            // The case's word list maps word ids to their counts in that case.
            LinkedHashMap intCaseList = aCurrentCase.getWordList(); // get intCaseList from Case
            LinkedHashMap categoryCounts = new LinkedHashMap();
           	Iterator categoriesIter = categories.iterator();
           	while(categoriesIter.hasNext())
           	{
           		DictionaryCategory cat  = (DictionaryCategory) categoriesIter.next();
           		String             name = cat.getName();
           		categoryNames.add(name);
           		categoryCounts.put(name, 0);
           	}
            categoriesIter = categories.iterator();
            while(categoriesIter.hasNext())  
            {
            	boolean wordInDictionary = false;
            	boolean phraseInDictionary = false;
                int theWordToCount;
                int phraseWordCounter = 0;
                DictionaryCategory cat             = (DictionaryCategory) categoriesIter.next();
                String             categoryName    = cat.getName();
                ArrayList          wordList        = (ArrayList) cat.getWords();
                Iterator           dicWordsIter    = wordList.iterator();
                while(dicWordsIter.hasNext()) 
                {
                	String word = (String) dicWordsIter.next();
                    // The star test here looks anywhere in the word, not only at the end; a word
                    // holding both a star and a space matches none of the three branches and is
                    // not counted.
                    boolean isWild 	 = word.contains("*");
                    boolean isPhrase = word.contains(" ");

                    if(!isWild & !isPhrase) 
                    {
                        // A word missing from this case's word list adds nothing.
                        if(intCaseList.containsKey(list.getWordValue(word))) 
                              {
                                   if(categoryCounts.containsKey(categoryName)) // there's a count to add to
                                   {
                                       categoryCounts.put(categoryName, ((Integer) categoryCounts.get(categoryName)) + (Integer) intCaseList.get(list.getWordValue(word)));
                                   } else // need to initialize the value
                                   {
                                       categoryCounts.put(categoryName, (Integer) intCaseList.get(list.getWordValue(word)));
                                   }
                               }
                    } else if(isWild & !isPhrase) 
                    {
                    	// A wildcard root is checked against every word id of the case, and the
                    	// counts of all words that start with the root are added together.
                    	if(word.endsWith("*")) 
                    	{
	                        Iterator caseListIter = intCaseList.keySet().iterator(); //Key is a word in int format
	                        while(caseListIter.hasNext())
	                        {
	                            Integer caseListWordInt  = (Integer) caseListIter.next();
	                            String  caseListWordStr  = (String)  list.getWord(caseListWordInt); 
	                            String  dicWord          = word; 
	                            String word_trim = dicWord.substring(0, dicWord.length()-1);
	                            if(caseListWordStr.startsWith(word_trim)) 
	                            {
	                                if(categoryCounts.containsKey(categoryName))
	                                {
	                                   int catCount = (int) categoryCounts.get(categoryName);
	                                   categoryCounts.put(categoryName, (Integer) intCaseList.get(list.getWordValue(caseListWordStr)) + catCount);
	                                } else
	                                {
	                                    categoryCounts.put(categoryName, (Integer) intCaseList.get(list.getWordValue(caseListWordStr)));
	                                }
	                            }
	                        }
                    	} else 
                    	{
                    		// A star that is not the last character ends the whole process with
                    		// status 1.
                    		System.err.println("Dictionary entry " + word + " is invalid, wildcards cannot occur within text. Exiting.");
                    		System.exit(1);
                    	}
                    } else if(isPhrase & !isWild) 
                    {
                        // Each phrase word is mapped to its id; an id of -1 clears
                        // partInDictionary, and the phrase is then skipped for this case.
                        String[] dicWordList = word.split("\\s");
                        int[] wordInts = new int[dicWordList.length];
                        boolean partInDictionary = true;
                        ArrayList sequence = new ArrayList();
                        for(int s = 0; s < dicWordList.length; s++)
                        {
                            wordInts[s] = list.getWordValue(dicWordList[s]);
                            sequence.add((Integer) wordInts[s]);
                            if(wordInts[s] == -1) { partInDictionary = false; }
                        }
                        if(partInDictionary)
                        {
                            ArrayList sentences = aCurrentCase.getSentences();
                            // getSentences is treated here as one flat list of integer ids;
                            // containsAll checks that every phrase id appears before each start
                            // position is tried.
                            if(sentences.containsAll(sequence))
                            {
                                for(int si = 0; si < sentences.size(); si++)
                                {
                                    // Tries every index as a phrase start and adds 1 to the
                                    // category for each full match, so overlapping matches each
                                    // count.
                                    int sentWord = ((Integer) sentences.get(si));
                                    boolean phraseMatch = true;
                                    int sd = si;
                                    for(int wi = 0; wi < dicWordList.length; wi++)  // for each of the words in the phrase
                                    {
                                        if(wordInts[wi] != sentWord) { phraseMatch = false; break; } else if(wi + 1 < dicWordList.length)
                                        {
                                            // The next id is read only while phrase words remain,
                                            // so a phrase that would run past the last id does not
                                            // match.
                                            try { sentWord = ((Integer) sentences.get(++sd));  } catch(Exception e) { phraseMatch = false; break; }
                                        }                     
                                    }
                                    // Each full match adds exactly 1, whatever the phrase length.
                                    if(phraseMatch)
                                    {
                                        if(categoryCounts.containsKey(categoryName))
                                            {
                                            categoryCounts.put(categoryName, (Integer) categoryCounts.get(categoryName) +1);
                                            } else
                                            {
                                                categoryCounts.put(categoryName, 1);
                                            }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Columns follow categoryNames, built in category order for this case, matching the
            // header printed above.
            System.out.print(aCurrentCase.getVar("name"));
    		for(int cn = 0; cn < categoryCounts.size(); cn++) 
    		{
    			String catName = (String) categoryNames.get(cn);
    			System.out.print("\t" + (Integer) categoryCounts.get(catName));
    		}
    		System.out.print("\n");
        }
    }

    /**
     * Serializes this whole dictionary, its category lists, phrases, name and debug flag, into the
     * named file, replacing any existing file.
     */
    public void save(String filename)
    {
    	File savedDictionary = new File(filename);
    	try(FileOutputStream dictFileOutputStream = new FileOutputStream(savedDictionary);
    		ObjectOutputStream dictOutputStream   = new ObjectOutputStream(dictFileOutputStream))
    	{
    		// Succeeds only if every object reachable from the lists can be serialized; otherwise
    		// an IOException, such as NotSerializableException, is raised and reported below.
    		dictOutputStream.writeObject(this);
    		dictOutputStream.close();
    		dictFileOutputStream.close();
    		System.err.println(filename + " created (Seldemex Dictionary file)");
    	} catch(IOException i)
    	{
    		// A write failure is printed with its stack trace and the file name; the method then
    		// returns normally and does not end the process.
    		i.printStackTrace();
    		System.err.println("Error writing dictionary file : " + filename);
    	}
    }
}

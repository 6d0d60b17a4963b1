package Seldemex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.nio.charset.MalformedInputException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the cases of one directory and a word list shared across them. The whole object is
 * serialized to make a .dat file.
 */
public class CaseList implements Serializable{
	boolean isDictionaryProcessed = false;
	String dictionaryName = "";
	private Dictionary dictionary;
	ArrayList<Case> cases = new ArrayList<Case>();
	LinkedHashMap masterWordList = new LinkedHashMap();
	ArrayList masterWordCounts = new ArrayList();
	int fileCount = 0;
	int countMax = 10000;
	protected String name;
	
	
	//Accepts File location and dictionaries to process
	public CaseList(String dirname, Dictionary dictionary, Dictionary dictionary2){
		// Each extra dictionary is applied after the first one through process(Dictionary), which
		// rebuilds every case.
		this(dirname, dictionary);
		this.process(dictionary2);
	}
	public CaseList(String dirname, Dictionary dictionary, Dictionary dictionary2, Dictionary dictionary3){
		this(dirname, dictionary);
		this.process(dictionary2);
		this.process(dictionary3);
	}
	public CaseList(String dirname, Dictionary dictionary, boolean justFirstMention){
		File dir = new File(dirname);
		this.process(dir, dictionary, justFirstMention);
	}
	public CaseList(String dirname, Dictionary dictionary){
		//Check if directory specified
		 if (dirname == null){
			System.err.println("No directory specified. Exiting.");
			System.exit(1);
		}
		//Set the new directory. If a directory isn't found, try a dat file
		File dir = new File(dirname);
		this.name = dir.getName();
		// dictionary must not be null, because its name is read before the directory check.
		this.dictionaryName = dictionary.getName();
		if (!dir.isDirectory()){
			System.err.println(dirname+" is not a valid directory. Trying .dat file.");
			
			//Take the contents of a previously saved CaseList from the .dat file
			CaseList tlist = openDatFile(dirname);
			this.cases = tlist.cases;
			this.masterWordList = tlist.masterWordList;
			this.masterWordCounts = tlist.masterWordCounts;
			this.dictionary = tlist.dictionary;
			System.err.println("KNOWN BUG: Dictionary counting of .dat files does not work with phrases at this time.");
			// On this path only the wildcard prefixes of the new dictionary apply. cleanCase
			// passes an empty phrase list, so phrases are not joined.
			this.process(dictionary);
		}
		else{
			this.process(dir, dictionary);
			// isDictionaryProcessed is set only when a directory was read. A list loaded from a
			// .dat file in this constructor keeps false.
			this.isDictionaryProcessed = true;
			this.dictionary = dictionary;
		}
		
	}
	public CaseList(String dirname){
		if (dirname == null){
			System.err.println("No directory specified. Exiting.");
			System.exit(1);
		}
		File dir = new File(dirname);
		this.name = dir.getName();
		if (!dir.isDirectory()){
			System.err.println(dirname+" is not a valid directory. Trying .dat file.");
			
			//Take the contents of a previously saved CaseList from the .dat file
			CaseList tlist = openDatFile(dirname);
			this.cases = tlist.cases;
			this.masterWordList = tlist.masterWordList;
			this.masterWordCounts = tlist.masterWordCounts;
			this.dictionary = tlist.dictionary;
			// The flag is copied from the saved list, so it reflects how that list was built.
			this.isDictionaryProcessed = tlist.isDictionaryProcessed;
			tlist = null;
		}
		else{
			this.process(dir);
		}
		
	}
	
	public Dictionary getDictionary(){
		return this.dictionary;
	}
	
	/*******************************************************
	 * This method takes a Dictionary and returns two sets:
	 * 		a) the first set contains the prefixes of words/phrases with wildcards
	 * 		b) the second set contains words/phrases without wildcards
	 * @param d -- Dictionary to process
	 * @return array of ArrayList
	 ********************************************************/
	private ArrayList[] getDictionaryWildCards(Dictionary d){
		ArrayList<String> wildcards = new ArrayList<String>();
		ArrayList<String> nowildcards = new ArrayList<String>();
		Iterator i = d.getCategories().iterator();
		while(i.hasNext()){
			DictionaryCategory dc = (DictionaryCategory) i.next();
			Iterator i2 = dc.getWords().iterator();
			while(i2.hasNext()){
				String word = (String) i2.next();
				if (word.endsWith("*")){
					// Only a trailing '*' marks a wildcard, and it is dropped: "econom*" is stored
					// as the prefix "econom".
					wildcards.add(word.substring(0,word.length()-1));
				}
				else{
					nowildcards.add(word);
				}
			}
			
		}
		ArrayList[] dictionaryWords = new ArrayList[2];
		dictionaryWords[0] = wildcards;
		dictionaryWords[1] = nowildcards;
		return dictionaryWords;
	}
	
	
	/**
	 * Builds runs of phraseSize down to 2 consecutive words, each word bracketed. Windows start
	 * only where a full phraseSize run fits. Example: [a,b,c] with size 3 gives "[a] [b] [c]" and
	 * "[a] [b]", but not "[b] [c]". A phraseSize below 2 gives no phrases.
	 */
	private ArrayList<String> getPhrases(String[] words, int phraseSize){
		ArrayList phrases = new ArrayList<String>();
		int i = 0;
		if (phraseSize > words.length)phraseSize = words.length;
		int psize = phraseSize;
		while(i+phraseSize <= words.length){
			psize = phraseSize;
			while(psize >= 2){
				String phrase = new String();
				for(int j = i;j< i+psize;j++){
					phrase += "[" + words[j] +"]"+" ";
				}
				phrases.add(phrase.trim());
				psize--;
			}
			i++;
		}
		
		return (ArrayList<String>) phrases;
	}
	
	/*******************************************************************
	 * This method is called when a Dictionary is not specified. The
	 * directory will still be analyzed for words, frequencies, etc
	 * @param dir File object that contains the case files to be processed
	 *******************************************************************/
	public void process(File dir){
		Case c;
		//Iterate through the directory we're looking at
		for (final File f : dir.listFiles()){
			// fileCount persists across calls and wraps to 0 once every countMax+1 files, when a
			// garbage collection is requested.
			if (fileCount++ == countMax){
				fileCount = 0;
				System.gc();
			}
			try{
				//get the name of the file so we can point the next iteration to the correct file
				c = new Case(f.getName());
				ArrayList s;
				//Read a file 
				List l = Files.readAllLines(f.toPath(),Charset.defaultCharset());
				for (int i = 0; i < l.size(); i++){

					s = new ArrayList<String>();
					// Runs of whitespace collapse to one space. A leading space still yields an
					// empty first token, which goes into the sentence but not into masterWordList.
					String ts = ((String) l.get(i)).replaceAll("\\s+", " "); 

					//get rid of blank lines
					if (ts.matches("[\\s*]?")){
						
					}
					else{
						String[] tp = ts.split("\\s");
						for (int ii = 0; ii < tp.length; ii++){
							if(!this.masterWordList.containsKey(tp[ii])){
								// A new word enters masterWordList only when it is not empty and
								// not a single whitespace or '*'. A known word is counted every
								// time.
								if (!tp[ii].matches("") & !tp[ii].matches("[\\s*]")){
									this.masterWordList.put(tp[ii], 1);
									
								}
							}
							else{
								int n = (int) this.masterWordList.get(tp[ii]);
								this.masterWordList.put(tp[ii], n+1);
							}
							s.add(tp[ii]);
						}
						if (s.size() > 0){
							c.addSentence(s);
						}
					}

				}
				
				// Counts are taken only after all lines are added. "wc" is stored as a string,
				// which printMasterWordCount and ColemanLiau read back.
				c.genWordCounts();
				c.addVar("wc", ""+c.getWordCount());
				this.add(c);
			}
			catch(MalformedInputException m){
				System.err.println("Skipping " + f.getName());
			}
			catch (IOException e) {
				System.err.println("Error reading file " + f.getName()+". Exiting.");
				e.printStackTrace();
				System.exit(1);
			}
		}
	}
	/**
	 * Rebuilds every case from its stored sentences using only the dictionary's wildcard prefixes.
	 * cleanCase counts every token into masterWordList again, so those counts grow with each
	 * dictionary applied.
	 */
	public void process(Dictionary dictionary){
		
		
		ArrayList[] dw = getDictionaryWildCards(dictionary);
		ArrayList wildcards = dw[0]; 
		
		int i = 0;
		for(Case c : this.cases){
			// set() does not change the list's structure, so replacing by index during the
			// for-each does not raise ConcurrentModificationException.
			cases.set(i++, this.cleanCase(c, wildcards));
		}
	}
	
	/*******************************************************************
	 * This method is called when a Dictionary is specified. The directory
	 * still analyzed, but now the dictionary is also used to return a count
	 * for each dictionary category.
	 * @param dir File object that contains the case files to be processed
	 * @param dictionary Dictionary objet that needs to be processed
	 * @param justFirstMention -- Will only return the first location
	 * 		of each category. A tab-separated table with the columns matching the dictionary
	 * 		categories and the values representing the first location in the
	 * 		case is printed.
	 *******************************************************************/
	public void process(File dir, Dictionary dictionary, boolean justFirstMention){
		//If this method is to just return the first mention
		if (justFirstMention != true){
			//punt to the other method
			this.process(dir, dictionary);
		}
		else{
			//Setup for extracting dictionary data
			ArrayList[] dw = getDictionaryWildCards(dictionary);
			ArrayList wildcards = dw[0];
			ArrayList phrases = dictionary.getPhrases();
			
			ArrayList categories = dictionary.getCategories();
			//First pass, print header
			System.out.print("case");
			// Header columns and each row's values both iterate the same category list, so their
			// order matches.
			for (Object dc:categories){
				System.out.print("\t"+"fm_"+((DictionaryCategory) dc).getName());
			}
			System.out.print("\n");
			
			//Iterate through the directory we're looking at
		
			Case c;
			List l;
			StringBuilder sb;
		for (final File f : dir.listFiles()){
			if (fileCount++ == countMax){
				fileCount = 0;
				System.gc();
			}
			try{
				//get the name of the file so we can point the next iteration to the correct file
				c = new Case(f.getName());
				//Read a file 
				l = Files.readAllLines(f.toPath(),Charset.defaultCharset());
				
				
				sb = new StringBuilder();
				for (int i = 0; i<l.size(); i++){
					String ts = ((String) l.get(i));
					// cleanSentence3 ends every token with a space, so offsets found below count
					// characters across the whole file joined line by line.
					sb.append(cleanSentence3(ts, wildcards, phrases));
					
				}
				String dictString = sb.toString();
				dictString = dictString.trim();
				System.out.print(c.getVar("name"));
				for (Object dc : categories){
					
					Iterator wordsIter = ((DictionaryCategory) dc).getWords().iterator();
					// -1 means no word of the category occurs in the file.
					int fm = -1;
					while (wordsIter.hasNext()){
						String word = (String) wordsIter.next();
						word = word.trim();
						if (word.endsWith("*")){
							word = word.substring(0,word.length()-1);
						}
						// indexOf matches substrings, so a word also matches inside a longer
						// token. fm ends as the smallest offset over the category's words.
						int location = dictString.indexOf(word);
						if (location != -1){
							if (fm == -1){
								fm = location;
							}
							else{
								if (location < fm){
										fm = location;
								}
							}
						}
						
					}
					// In this mode the case is not added to the list, so these values survive only
					// in the printed row.
					c.addVar("fm_"+((DictionaryCategory) dc).getName(), ""+fm);
					System.out.print("\t"+fm);		
				}
				System.out.print("\n");
			
			}
			catch(MalformedInputException m){
				System.err.println("Skipping " + f.getName());
			}
			catch (IOException e) {
				System.err.println("Error reading file " + f.getName()+". Exiting.");
				e.printStackTrace();
				System.exit(1);
			}
		}
		}
	}
	
	
	
	/**
	 * Each line is cleaned with wildcards and phrases. Only lines that keep at least one token
	 * become sentences.
	 */
	public void process(File dir, Dictionary dictionary){
		ArrayList[] dw = getDictionaryWildCards(dictionary);
		ArrayList wildcards = dw[0];
		ArrayList phrases = dictionary.getPhrases();
		Case c;
		List l;
		//Iterate through the directory we're looking at
		for (final File f : dir.listFiles()){
			if (fileCount++ == countMax){
				fileCount = 0;
				System.gc();
			}
			try{
				//get the name of the file so we can point the next iteration to the correct file
				c = new Case(f.getName());
				//Read a file 
				l = Files.readAllLines(f.toPath(),Charset.defaultCharset());
				
				for (int i = 0; i<l.size(); i++){
					ArrayList t = cleanSentence2(((String) l.get(i)), wildcards, phrases);
					
					if (t.size() > 0){
						c.addSentence(t);
					}
				}
				c.genWordCounts();
				c.addVar("wc", ""+c.getWordCount());
				this.add(c);
			
			}
			catch(MalformedInputException m){
				System.err.println("Skipping " + f.getName());
			}
			catch (IOException e) {
				System.err.println("Error reading file " + f.getName()+". Exiting.");
				e.printStackTrace();
				System.exit(1);
			}
		}
	}
	/**
	 * Sentences are re-joined with single spaces before cleaning. The new case carries the "name"
	 * variable and gets its word counts and "wc" anew. Sentences that clean to nothing are still
	 * added.
	 */
	private Case cleanCase(Case c, ArrayList wildcards){
		Case tcase = new Case(c.getVar("name"));
		ArrayList l = c.getSentences();
		ArrayList tempSentence;
		ArrayList phrases = new ArrayList();
		for (Object s : l){
			StringBuffer sb = new StringBuffer();
			Iterator i = ((ArrayList<String>) s).iterator();
			
			while(i.hasNext()){
				String word = (String) i.next();
				sb.append(word);
				sb.append(" ");
			}
			tempSentence = cleanSentence(sb.toString().trim(), wildcards, phrases);
			tcase.addSentence(tempSentence);
		}
		tcase.genWordCounts();
		tcase.addVar("wc", ""+tcase.getWordCount());
		return tcase;
	}
	
	private void secondPass(){
		
	}
	
	/**
	 * Wildcard phrases are joined before the plain phrases. With the phrase "tax cut*", the text
	 * "tax cuts" becomes the token "tax_cuts". replace is a plain substring match, so a phrase
	 * also joins inside longer words.
	 */
	private ArrayList cleanSentence2(String sentence, ArrayList wildcards, ArrayList<String> phrases){
		ArrayList s = new ArrayList<String>();
		ArrayList wildcardphrases = new ArrayList();
		
		String ts = sentence.replaceAll("\\s+", " ");
		for (String phrase:phrases){
			if (phrase.endsWith("*")){
				wildcardphrases.add(phrase.substring(0,phrase.length()-1));
			}
		}
		for (String phrase: (ArrayList<String>) wildcardphrases){
			
			String cleanPhrase = phrase.replace(' ', '_');
			ts = ts.replace(phrase, cleanPhrase);
		}
		
		//Join the words of each phrase found in the string with underscores
		for(String phrase : phrases){
			if (ts.contains(phrase)){
				String cphrase = phrase.replace(" ", "_");
				ts = ts.replace(phrase, cphrase);
			}
		}
		
		if (ts != ""){
		String[] tp = ts.trim().split("\\s+");
		// Prefixes are applied in list order, each to the token as already cut. "economy" and
		// "economic" both become "econom".
		for (String wildPrefix : (ArrayList<String>) wildcards){
			for (int ii = 0; ii < tp.length;ii++){
				if (tp[ii].startsWith(wildPrefix) & tp[ii] != wildPrefix ){
					tp[ii] = wildPrefix.trim();
				}
				
			}
		}
		
		//Count the words as we go
		for (int ii = 0; ii < tp.length; ii++){
			boolean isNotBlank = !tp[ii].matches("[\\s*]");
			if (isNotBlank & !tp[ii].matches("")){
				//add it to the master list
				
				
				if(!masterWordList.containsKey(tp[ii])){
					this.masterWordList.put(tp[ii], 1);
				}
				else{
					int n = (int) this.masterWordList.get(tp[ii]);
					this.masterWordList.put(tp[ii], n+1);
				}
				if (!tp[ii].equals("")){
					s.add(tp[ii]);
				}
				
				
				
			}
		}
		}

		
		
		return s;
	}
	
	
	/***
	 * Take a sentence string and clean it up before returning it as a single string of words
	 ***/
	private String cleanSentence3(String sentence, ArrayList wildcards, ArrayList<String> phrases){
		ArrayList s = new ArrayList();
		ArrayList wildcardphrases = new ArrayList();
		StringBuilder sb = new StringBuilder();
		String ts = sentence.replaceAll("\\s+", " ");
		for (String phrase:phrases){
			if (phrase.endsWith("*")){
				wildcardphrases.add(phrase.substring(0,phrase.length()-1));
			}
		}
		for (String phrase: (ArrayList<String>) wildcardphrases){
			
			String cleanPhrase = phrase.replace(' ', '_');
			ts = ts.replace(phrase, cleanPhrase);
		}
		
		//Join the words of each phrase found in the string with underscores
		for(String phrase : phrases){
			if (ts.contains(phrase)){
				String cphrase = phrase.replace(" ", "_");
				ts = ts.replace(phrase, cphrase);
			}
		}
		
		if (ts != ""){
		String[] tp = ts.trim().split("\\s+");
		for (String wildPrefix : (ArrayList<String>) wildcards){
			for (int ii = 0; ii < tp.length;ii++){
				if (tp[ii].startsWith(wildPrefix) & tp[ii] != wildPrefix ){
					tp[ii] = wildPrefix.trim();
				}
				
			}
		}
		
		for (int ii = 0; ii < tp.length; ii++){
			sb.append(tp[ii]);
			sb.append(" ");

		}
		}
		return sb.toString();
	}
	
	
	/***
	 * Clean sentence using ArrayLists and maintaining word order
	 ***/
	private ArrayList cleanSentence(String sentence, ArrayList wildcards, ArrayList<String> phrases){
		ArrayList s = new ArrayList();

		String ts = sentence.replaceAll("\\s+", " ");

		//Join the words of each phrase found in the string with underscores
		for(String phrase : phrases){
			if (ts.contains(phrase)){
				String cphrase = phrase.replace(" ", "_");
				System.out.print(ts);
				ts = ts.replace(phrase, cphrase);
			}
		}
		
		if (ts != ""){
		String[] tp = ts.split("\\s");
		for (String wildPrefix : (ArrayList<String>) wildcards){
			for (int ii = 0; ii < tp.length;ii++){
				if (tp[ii].startsWith(wildPrefix) & tp[ii] != wildPrefix ){
					tp[ii] = wildPrefix;
				}
				
			}
		}
		
		//Count the words as we go
		for (int ii = 0; ii < tp.length; ii++){
				//add it to the master list
				if(!masterWordList.containsKey(tp[ii])){
					this.masterWordList.put(tp[ii], 1);
				}
				else{
					int n = (int) this.masterWordList.get(tp[ii]);
					this.masterWordList.put(tp[ii], n+1);
				}
				if (!tp[ii].equals("")){
					s.add(tp[ii]);
				}
				
				
				
				
		}
		}

		return s;
	}
	
	/**
	 * Serializes this whole list with its cases and dictionary. Every object reached must be
	 * Serializable, or writing fails and the error is printed.
	 */
	public void writeDatFile(String fname){
		try(FileOutputStream fileOut = new FileOutputStream(new File(fname));
			ObjectOutputStream out = new ObjectOutputStream(fileOut)){
			out.writeObject(this);
			out.close();
			fileOut.close();
			System.err.println(fname+" created (Seldemex .dat file)");
		}
		catch(IOException i){
			i.printStackTrace();
			System.err.println("Error writing .dat file : "+ fname);
		}
	}
	
	/**
	 * Never returns null, because any read or class failure ends the program.
	 */
	public CaseList openDatFile(String fname){
		CaseList caseList = null;
		try{
			FileInputStream fileIn = new FileInputStream(new File(fname));
			ObjectInputStream in = new ObjectInputStream(fileIn);
			// The filter must be set before readObject. It admits only Seldemex, java.lang and
			// java.util classes and rejects the rest, so a saved field of any other type makes the
			// load fail.
			in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("Seldemex.*;java.lang.*;java.util.*;!*"));
			caseList = (CaseList) in.readObject();
			in.close();
			fileIn.close();
		}
		catch(IOException | ClassNotFoundException i){
			System.err.println("Could not load Seldemex .dat file: "+fname);
			System.exit(1);
		}
		return caseList;
	}
	
	public void add(Case newCase){
		this.cases.add(newCase);
	}
	public ArrayList<Case> getCaseList(){
		return this.cases;
	}
	/**
	 * Adds each case's counts to masterWordList and then ranks them. Once ranked, the values are
	 * ranks, and later counts would be added to them.
	 */
	public void genWordList(){
		
		Iterator itr = cases.iterator();
		while(itr.hasNext()){
			Case c = (Case) itr.next();
			Set<Map.Entry<String, Integer>> s=c.getWordList().entrySet();
			Iterator<Map.Entry<String, Integer>> m=s.iterator();
			while(m.hasNext()){
				Map.Entry<String, Integer> me=m.next();
				if (!this.masterWordList.containsKey(me.getKey())){
					this.masterWordList.put(me.getKey(),me.getValue());
				}
				else{
					int wc = me.getValue();
					int total_wc = (Integer) this.masterWordList.get(me.getKey());
					this.masterWordList.put(me.getKey(), wc+total_wc);
				 }
			}
		}
		
		this.sortWordList();
	}
	
	public void sortWordList(){
		// Sorts words by count, highest first. Collections.sort is stable, so ties keep their
		// earlier order. Example: {a=2, b=5} becomes {b=0, a=1} with masterWordCounts [5, 2].
		// masterWordCounts is appended to and never cleared, so rank k matches index k only after
		// a single call.
		List list = new ArrayList(masterWordList.entrySet());
		Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
			@Override
			public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
				return o2.getValue().compareTo(o1.getValue());
			}
		});
		
		// Clearing and re-inserting gives the LinkedHashMap the sorted iteration order.
		masterWordList.clear();
		Iterator iter = list.iterator();
		while(iter.hasNext()){
			Map.Entry me = (Map.Entry) iter.next();
			masterWordList.put(me.getKey(),me.getValue());
		}
		
		// Keep the counts aside and replace each word's value with its rank
		iter = masterWordList.entrySet().iterator();
		int idx = 0;
		while(iter.hasNext()){
			Map.Entry me = (Map.Entry) iter.next();
			masterWordCounts.add(me.getValue());
			// setValue writes through to the map without changing iteration order.
			me.setValue(idx);
			idx++;
		}
		
	}
	public void printWordList(){
		Iterator m=masterWordList.entrySet().iterator();
		System.out.println("WORD LIST");
		while(m.hasNext()){
			Map.Entry me=(Map.Entry) m.next();
			System.out.println(me.getKey() + " : " + me.getValue());
		}
		
	}
	public LinkedHashMap getWordList(){
		return this.masterWordList;
	}
	public void printMasterWordCount(PrintStream out){
		out.println("case\twordcount");
		Iterator itr = this.cases.iterator();
		while(itr.hasNext()){
			Case c = (Case) itr.next();
			out.println(c.getVar("name")+"\t"+c.getVar("wc"));
		}
	}
	public void printMasterWordList(PrintStream out){
		Set<Map.Entry<String, Integer>> s=masterWordList.entrySet();  
		Iterator<Map.Entry<String, Integer>> m=s.iterator();  
		int count = 0;
		while(m.hasNext()){  
			Map.Entry<String, Integer> me=m.next();  
			// Relies on masterWordCounts being in map order, as sortWordList leaves it.
			out.println(me.getValue()+": "+me.getKey()+" ("+ this.masterWordCounts.get(count++) +")");
		} 
	}
	/**
	 * Linear search for the word whose value equals key. Returns an empty string if no word
	 * matches.
	 */
	public String getWord(int key){
		Set<Map.Entry<String, Integer>> s=masterWordList.entrySet();  
		Iterator<Map.Entry<String, Integer>> m=s.iterator();  
		while(m.hasNext()){  
			Map.Entry<String, Integer> me=m.next();  
			if (me.getValue() == key){
				return me.getKey();
			}
		} 
		return "";
		
	}
	/**
	 * An unknown word gives -1, because unboxing the null lookup throws and the exception is
	 * caught.
	 */
	public int getWordValue(String key){
		int val = -1;
		
		try{
			val = (Integer) this.masterWordList.get(key);
		}
		catch (Exception e){
			val = -1;
		}
		
		return val;
	}
}

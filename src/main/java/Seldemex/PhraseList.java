/*
 * Finds word phrases (runs of consecutive tokens joined by underscores) in the text files of a
 * directory and prints them to standard output, with progress and errors on standard error. The
 * constructor chooses one of two paths. With no list file, getPhrases pools the phrases of every
 * file and prints each phrase that occurs at least frequency times. With a list file,
 * getPhrasesPerCase writes one temporary phrase file per listed case and prints, as tab-separated
 * rows, the phrases each "+" case shares with the cases listed beneath it. The shown paths build
 * phrases with the token-level getPhrases and delete their temporary files when the JVM exits.
 */
package Seldemex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.MalformedInputException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhraseList {
	
	/**
	 * Last path element of the directory given to the constructor; it is set even when that path
	 * is not a directory.
	 */
	protected String name;
	
	public PhraseList (String dir, String listFile, boolean detailed) {
		// Defaults to three-word phrases and a minimum frequency of 1.
		this(dir, listFile, detailed, 3, 1);
	}
	
	public PhraseList(String dir, boolean detailed) {
		this(dir, "", detailed, 3, 1);
	}
	
	public PhraseList (String dir, boolean detailed, int wordCount, int frequency) {
		this (dir, "", detailed, wordCount, frequency);
	}
	
	public PhraseList (String dir, String listFile, boolean detailed, int wordCount, int frequency) {
		
		File directory = new File(dir);
		name = directory.getName();
		
		// A path that is not a directory leaves the object with only its name set and produces no
		// output.
		if (directory.isDirectory() == false) {
			return;
		}
		
		// An empty list file selects whole-directory counting; any other value is read as a case
		// list.
		if (listFile.equals("")) {
			getPhrases(directory, wordCount, frequency);
		}
		else {
			getPhrasesPerCase(directory, listFile, wordCount, frequency);
		}
	}
	
	/**
	 * Works in three passes over the list file and the case files: it collects the distinct names,
	 * writes a phrase file per name, then groups the names and compares each case's phrases with
	 * those of its comparison cases.
	 */
	private void getPhrasesPerCase(File dir, String listFile, int wordCount, int frequency) {
		
		ArrayList <String> directoryFiles = new ArrayList <>();
		
		File list = new File(listFile);
		
		try {
			// The first pass strips a leading "+" so each name is processed once, even if it
			// appears several times; "+a.txt", "b.txt", "+b.txt" gives [a.txt, b.txt].
			List <String> lines = Files.readAllLines(list.toPath(), Charset.defaultCharset());
			
			for (int i = 0; i < lines.size(); i++) {
				String line = lines.get(i);
				if (line.startsWith("+")) {
					line = line.substring(1);
				}
				if (directoryFiles.contains(line) == false) {
					directoryFiles.add(line);
				}
			}
		} catch (IOException e) {
			System.err.println("Error reading file list. Exiting.");
			System.exit(1);
		}
		
		LinkedHashMap <String, File> fileList = new LinkedHashMap <>();
		
		for  (int i = 0; i < directoryFiles.size(); i++) {
			System.err.println("Processing: " + directoryFiles.get(i));
			
			try {
				// Names are resolved relative to dir. A file that can't be read is reported and
				// gets no fileList entry.
				File sfile = new File(dir.getPath() + "/" + directoryFiles.get(i));
				List <String> sourceLines = Files.readAllLines(sfile.toPath(), Charset.defaultCharset());
				
				// Each file gets its own temp file, keyed by file name, with one phrase per line;
				// wordCount is used as passed, without the lower bound of 2 that getPhrases
				// applies.
				File wfile = File.createTempFile(sfile.getName(), ".tmp");
				wfile.deleteOnExit();
				fileList.put(sfile.getName(), wfile.getCanonicalFile());
				
				for (int j = 0; j < sourceLines.size(); j++) {
					// The regex matches whitespace other than CR and LF, so tabs and runs of
					// spaces become a single space before splitting.
					String line = sourceLines.get(j).replaceAll("[^\\S\\r\\n]+", " ").trim();
					// This pattern matches only a whole line made of one whitespace or "+"
					// character, so after the trim it skips just a line holding "+". An empty line
					// still splits into one empty token, which yields no phrase once wordCount is
					// above 1.
					if (line.matches("[\\s+]") == false) {
						ArrayList <String> phraseList = getPhrases(line.trim().split("\\s+"), wordCount);
						for (String phrase : phraseList) {
							String toAppend = phrase.replaceAll("( )+", "").trim();
							toAppend += "\n";
							Files.write(wfile.toPath(), toAppend.getBytes(), StandardOpenOption.APPEND);
						}
					}
				}
			} catch (Exception e) {
				System.err.println("Error reading file " + directoryFiles.get(i));
			} 
		}
		
		LinkedHashMap <String, ArrayList<String>> allFileRelations = new LinkedHashMap <> ();
		
		if (listFile.equals("") == false) {
			String key = "";
			try {
				// Each "+" line starts a new case and the plain lines after it become its
				// comparison cases, so "+a.txt", "b.txt", "c.txt", "+d.txt", "e.txt" gives
				// {a.txt=[b.txt, c.txt], d.txt=[e.txt]}. Lines before the first "+" join the first
				// case's list, and a repeated case replaces its earlier entry.
				List <String> lines = Files.readAllLines(list.toPath(), Charset.defaultCharset());
				ArrayList <String> relatedFiles = new ArrayList <>();
				for (int i = 0; i < lines.size(); i++) {
					String line = lines.get(i);
					if (line.startsWith("+")) {
						if (key.equals("")) {
							key = line.substring(1);
						}
						else {
							allFileRelations.put(key, relatedFiles);
							key = line.substring(1);
							// A fresh list for each case keeps the groups separate in the map.
							relatedFiles = new ArrayList <>();
						}
					}
					else {
						relatedFiles.add(line);
					}
				}
				allFileRelations.put(key, relatedFiles);
			} catch (Exception e) {
				System.err.println("Error opening file list. Exiting.");
				System.exit(1);
			}
		}
		else {
			// Get every file in a directory and compare it to every other file
			System.err.println("Full directory processing not implemented yet. Exiting.");
			System.exit(1);
		}
		
		Iterator it = allFileRelations.entrySet().iterator();
		
		System.out.println("CASE\tCOMPARISON_CASE\tPHRASE\tCOUNT");
		
		while (it.hasNext()) {
			Map.Entry pair = (Map.Entry) it.next();
			String fileKey = (String)pair.getKey();
			ArrayList <String> filesToCompare = (ArrayList <String>) pair.getValue();
			
			for (int m = 0; m < filesToCompare.size(); m++) {
				
				System.err.println("Comparing " + fileKey + " with : " + filesToCompare.get(m));
				
				// A case whose file could not be read has no entry, so the null here sends the
				// comparison into the catch below, which prints an error and moves on.
				File primaryFile = fileList.get(fileKey);
				File secondaryFile = fileList.get(filesToCompare.get(m));
				
				try {
					List <String> sourceLines = Files.readAllLines(primaryFile.toPath(), Charset.defaultCharset());
					List <String> targetLines = Files.readAllLines(secondaryFile.toPath(), Charset.defaultCharset());
					
					int phraseFrequency = 0;
					
					Iterator <String> iter = sourceLines.iterator();
					Iterator <String> riter = targetLines.iterator();
					
					// Both sides are deduplicated with linear contains checks, so the cost grows
					// with the square of the phrase count.
					ArrayList <String> uniqueSourceLines = new ArrayList <>();
					ArrayList <String> uniqueTargetLines = new ArrayList <>();
					
					while (iter.hasNext()) {
						String line = iter.next();
						if (uniqueSourceLines.contains(line) == false) {
							uniqueSourceLines.add(line);
						}
					}
					
					while (riter.hasNext()) {
						String line = riter.next();
						if (uniqueTargetLines.contains(line) == false) {
							uniqueTargetLines.add(line);
						}
					}
					
					// Because the target phrases are deduplicated, a shared phrase matches once,
					// so COUNT is 1 in every printed row.
					for  (int x = 0; x < uniqueSourceLines.size(); x++) {
						phraseFrequency = 0;
						String sourcePhrase = uniqueSourceLines.get(x);
						
						for (int y = 0; y < uniqueTargetLines.size(); y++) {
							if (sourcePhrase.compareTo(uniqueTargetLines.get(y)) == 0) {
								phraseFrequency ++;
							}
						}
						
						// The last four characters of each name are cut, so "case1.txt" prints as
						// "case1". A name shorter than four characters throws, and the catch
						// reports it.
						if (phraseFrequency > 0) {
							// Can we eliminate single word phrases?
							
							System.out.println(fileKey.substring(0, fileKey.length() -4) + "\t" + filesToCompare.get(m).substring(0, filesToCompare.get(m).length() -4) + "\t" + sourcePhrase + "\t" + phraseFrequency);
						}
					}
				} catch (Exception e) {
					System.err.println("Error comparing : " + fileKey + " with " + filesToCompare.get(m));
				}
			}
		}
	}
		
	/**
	 * Groups the list file like getPhrasesPerCase and writes a phrase temp file for every file in
	 * dir. It then compares the raw lines of each listed case and its comparison cases, opened by
	 * name.
	 */
	private void getPhrasesPerCaseOLD(File dir, String listFile, int wordCount, int frequency) {
		
		File list = new File(listFile);
		
		LinkedHashMap <String, ArrayList<String>> allFileRelations = new LinkedHashMap <> ();
		
		if (listFile.equals("") == false) {
			String key = "";
			try {
				List <String> lines = Files.readAllLines(list.toPath(), Charset.defaultCharset());
				ArrayList <String> relatedFiles = new ArrayList <>();
				for (int i = 0; i < lines.size(); i++) {
					String line = lines.get(i);
					if (line.startsWith("+")) {
						if (key.equals("")) {
							key = line.substring(1);
						}
						else {
							allFileRelations.put(key, relatedFiles);
							key = line.substring(1);
							relatedFiles.clear();
						}
					}
					else {
						relatedFiles.add(line);
					}
				}
				allFileRelations.put(key, relatedFiles);
			} catch (Exception e) {
				System.err.println("Error opening file list. Exiting.");
				System.exit(1);
			}
		}
		else {
			// Get every file in a directory and compare it to every other file
			System.err.println("Full directory processing not implemented yet. Exiting.");
			System.exit(1);
		}
		
		ArrayList <File> tempFiles = new ArrayList <>();
		ArrayList <String> names = new ArrayList <>();
		
		try {
			File workingFile = File.createTempFile("seldemex-working1", ".tmp");
			workingFile.deleteOnExit();
			
			// A frequency below 1 is raised to 1 and a phrase length below 2 is raised to 2.
			if (frequency < 1) {
				frequency = 1;
			}
			
			if  (wordCount < 2) {
				wordCount = 2;
			}
			
			for (File sfile : dir.listFiles()) {
				System.err.println("Processing: " + sfile.getName());
				
				try {
					List <String> sourceLines = Files.readAllLines(sfile.toPath(), Charset.defaultCharset());
					
					File wfile = File.createTempFile(sfile.getName(), ".tmp");
					wfile.deleteOnExit();
					
					names.add(sfile.getName());
					tempFiles.add(wfile.getCanonicalFile());
					
					for (int j = 0; j < sourceLines.size(); j++) {
						String line = sourceLines.get(j).replaceAll("[^\\S\\r\\n]+", " ").trim();
						if (line.matches("[\\s+]") == false) {
							ArrayList <String> phraseList = getPhrases(line.trim().split("\\s+"), wordCount);
							for (String phrase : phraseList) {
								String toAppend = phrase.replaceAll("( )+", "").trim();
								toAppend += "\n";
								Files.write(wfile.toPath(), toAppend.getBytes(), StandardOpenOption.APPEND);
							
							}
						}
					}
				} catch (MalformedInputException e) {
					System.err.println("Skipping " + sfile.getName());
				} catch (IOException e) {
					System.err.println("Error reading file " + sfile.getName() + ". Exiting.");
					e.printStackTrace();
					System.exit(1);
				}
			}
			
			System.out.println("CASE\tCOMPARISON_CASE\tPHRASE\tCOUNT");
			
			Iterator it = allFileRelations.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry pair = (Map.Entry) it.next();
				String fileKey = (String)pair.getKey();
				ArrayList <String> filesToCompare = (ArrayList <String>) pair.getValue();
				// Case names are opened as paths relative to the current working directory, not to
				// dir.
				File primaryFile = new File(fileKey);
				
				for (int m = 0; m < filesToCompare.size(); m++) {
					
					File secondaryFile = new File(filesToCompare.get(m));
					
					List <String> sourceLines = Files.readAllLines(primaryFile.toPath(), Charset.defaultCharset());
					List <String> targetLines = Files.readAllLines(secondaryFile.toPath(), Charset.defaultCharset());
					
					int phraseFrequency = 0;
					
					Iterator <String> iter = sourceLines.iterator();
					Iterator <String> riter = targetLines.iterator();
					
					ArrayList <String> uniqueSourceLines = new ArrayList <>();
					ArrayList <String> uniqueTargetLines = new ArrayList <>();
					
					while (iter.hasNext()) {
						String line = iter.next();
						if (uniqueSourceLines.contains(line) == false) {
							uniqueSourceLines.add(line);
						}
					}
					
					while (riter.hasNext()) {
						String line = riter.next();
						if (uniqueTargetLines.contains(line) == false) {
							uniqueTargetLines.add(line);
						}
					}
					
					for  (int x = 0; x < uniqueSourceLines.size(); x++) {
						phraseFrequency = 0;
						String sourcePhrase = uniqueSourceLines.get(x);
						
						for (int y = 0; y < uniqueTargetLines.size(); y++) {
							if (sourcePhrase.compareTo(uniqueTargetLines.get(y)) == 0) {
								phraseFrequency ++;
							}
							String targetPhrase = "";
						}
						
						if (phraseFrequency > 0) {
							// Can we eliminate single word phrases?
							
							String primaryFileName = primaryFile.getName();
							String secondaryFileName = secondaryFile.getName();
							
							System.out.println(primaryFileName.substring(0, primaryFileName.length() -4) + "\t" + secondaryFileName.substring(0, secondaryFileName.length() -4) + "\t" + sourcePhrase + "\t" + phraseFrequency);
						}
						sourcePhrase = "";
					}
				}
			}
		} catch (Exception e) {
			System.err.println("Could not open temp file.");
			e.printStackTrace();
		}
	}
	
	/**
	 * Pools the phrases of every file in dir into one working file, counts each phrase, and prints
	 * those seen at least frequency times, in order of first appearance.
	 */
	private void getPhrases (File dir, int wordCount, int frequency) {
		LinkedHashMap <String, Integer> phraseList = new LinkedHashMap <> ();
		
		try {
			File workingFile = File.createTempFile("seldemex-working1", ".tmp");
			workingFile.deleteOnExit();
			
			if (frequency < 1) {
				frequency = 1;
			}
			
			if  (wordCount < 2) {
				wordCount = 2;
			}
			
			for (File sfile : dir.listFiles()) {
				System.err.println("Processing: " + sfile.getName());
				
				try {
					List <String> sourceLines = Files.readAllLines(sfile.toPath(), Charset.defaultCharset());
					for (int j = 0; j < sourceLines.size(); j++) {
						String line = sourceLines.get(j).replaceAll("[^\\S\\r\\n]+", " ").trim();
						if (line.matches("[\\s+]") == false) {
							ArrayList <String> phraseCandidate = getPhrases(line.trim().split("\\s+"), wordCount);
							for (String phrase : phraseCandidate) {
								String toAppend = phrase.replaceAll("( )+", "").trim();
								toAppend += "\n";
								// Every file appends to the same working file, so the counts span
								// the whole directory.
								Files.write(workingFile.toPath(), toAppend.getBytes(), StandardOpenOption.APPEND);
							
							}
						}
					}
				} catch (MalformedInputException e) {
					System.err.println("Skipping " + sfile.getName());
				} catch (IOException e) {
					System.err.println("Error reading file " + sfile.getName() + ". Exiting.");
					e.printStackTrace();
					System.exit(1);
				}
			}
			
			System.err.println("Generating new dictionary file.");
			
			try {
				File lexiFile = File.createTempFile("seldemex-working2", ".tmp");
				lexiFile.deleteOnExit();
				
				BufferedReader breader = new BufferedReader(new FileReader(workingFile));
				String currentPhrase;
				int idx = 0;
				
				// Counting rereads the working file once per line and skips the idx lines already
				// handled. The count therefore includes the current line and every later equal
				// line, and the work grows with the square of the line count.
				while ((currentPhrase = breader.readLine()) != null) {
					
					int count = 0;
					
					BufferedReader breader2 = new BufferedReader(new FileReader(workingFile));
					
					// Skip to the current line and count matches from there on
					for (int i = 0; i < idx; i++) {
						breader2.readLine();
					}
					
					String newPhrase;
					
					while ((newPhrase = breader2.readLine()) != null) {
						
						if (currentPhrase.equals(newPhrase)) {
							count ++;
						}
					}
					breader2.close();
					// For working lines a, b, a, a with frequency 2: the first a counts 3 and is
					// kept, and b counts 1 and is dropped. The later a lines count 2 and 1, but a
					// is already in phraseList.
					idx ++;
					
					// A phrase is kept once, at its first line, where the count covers all of it.
					if (count >= frequency && phraseList.put(currentPhrase, count) == null) {
						currentPhrase += "\n";
						Files.write(lexiFile.toPath(), currentPhrase.getBytes(), StandardOpenOption.APPEND);
					}
				}
				breader.close();
				
				// Each kept phrase is printed twice, first prefixed with "+" and then with
				// underscores turned back into spaces, e.g. "+big_red_dog" then "big red dog".
				List <String> lines = Files.readAllLines(lexiFile.toPath(), Charset.defaultCharset());
				for (int i = 0; i < lines.size(); i++) {
					String phrase = lines.get(i);
					System.out.println("+" + phrase);
					phrase = phrase.replaceAll("_", " ");
					System.out.println(phrase);
				}
				
			} catch (Exception e) {
				// A failure while counting or printing is reported and the method returns. A
				// failure in the outer block exits with status 1.
				e.printStackTrace();
				System.err.println("Could not open the temp file.");
			}
			
		} catch (Exception e) {
			System.err.println("Error creating temporary file. Exiting.");
			e.printStackTrace();
			System.exit(1);
		}
	}
		
	/**
	 * Returns every run of phraseSize consecutive tokens joined with underscores, sliding one
	 * token at a time; fewer tokens than phraseSize gives an empty list. Tokens [the, quick,
	 * brown, fox] with size 3 give the_quick_brown and quick_brown_fox.
	 */
	private ArrayList <String> getPhrases (String[] tokens, int phraseSize) {
		
		ArrayList <String> phraseList = new ArrayList <>();
		
		if (tokens.length < phraseSize) {
			return phraseList;
		}
		
		int idx = 0;
		
		if (phraseSize > tokens.length) {
			phraseSize = tokens.length;
		}
		
		while ((idx + phraseSize) <= tokens.length) {
			
			tokens[idx] = tokens[idx].trim();
			String nextPhrase = new String();
			
			for (int i = idx; i < idx + phraseSize; i++) {
				// Tokens are stripped of whitespace in place, so the caller's array is changed.
				tokens[i] = tokens[i].replaceAll("\\s+", "");
				// Each token is prefixed with "_", so the phrase starts with an extra underscore
				// that substring(1) drops below.
				nextPhrase += "_" + tokens[i].trim();
			}
			
			nextPhrase = nextPhrase.trim();
			// With a phraseSize of 0 the phrase stays empty, so nothing is added.
			if (nextPhrase.length() > 0) {
				phraseList.add(nextPhrase.substring(1));
			}
			idx ++;
		}
		
		return phraseList;
	}
}

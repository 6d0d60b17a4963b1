package Seldemex;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.Normalizer;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Rewrites every non-hidden file in the directory in place with its cleaned text.
 */
public class TextParser {

	private int numErrors;
	
	public TextParser (String path) {
		
		numErrors = 0;
		
		File dir = new File(path);
		if (dir.isDirectory() == false) {
			return;
		}
		for (File file : dir.listFiles()) {
			if (file.isHidden() == false) {
				try {
					List <String> lines = Files.readAllLines(file.toPath(), Charset.defaultCharset());
					Iterator<String> it = lines.iterator();
					
					String rawtext = "";
					
					while (it.hasNext()) {
						// Rejoins the lines with "\n", so every line, including the last, ends in
						// a newline.
						rawtext += it.next() + "\n";
					}
					
					String normalizedText = normalize(rawtext);
					String finalText = removePunctuation(lowerCase(normalizedText));
					
					// Overwrites the source file. The US-ASCII encoder writes '?' for any
					// character left outside ASCII after accent removal.
					try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "US-ASCII"))) {
						writer.write(finalText);
						writer.flush();
					}
				} catch (Exception e) {
					System.err.println("Skipping file : " + file.getName());
				}
			}
		}
	}
	
	
	
	/*
	 * Find/replace a regex in a string and return the result
	 */
	public static String findReplace(String input, String regex, String replacement) {
		return input.replaceAll(regex, replacement);
	}
	
	/*
	 * Cleans a string by normalizing it, lowercasing it,
	 * and removing punctuation.
	 */
	public static String basicClean(String input) {
		String output = normalize(input);
				output = lowerCase(output);
				output = removePunctuation(output);
		// Pads both ends with one space, so "Café!" becomes " cafe\n ".
		return " " + output + " ";
	}
	
	public static String lowerCase(String string) {
		return string.toLowerCase();
	}
	
	/*
	 * Collapse runs of spaces into a single space
	 */
	public static String trimSpaces(String string) {
		// Runs of spaces at the edges become one space rather than being trimmed, so "  a   b "
		// becomes " a b ".
		string = string.replaceAll("^ +| +$|( )+", " ");
		string = string.replaceAll(" +", " ");
		return string;
	}

	/*
	 * Remove words from a string, matching words specified in a vector
	 */
	public static String removeWords(String input, Vector words) {
		String output = input;
		for (int i = 0; i < words.size(); i ++) {
			// Each entry is used as a regex, not a literal, and must be a String. Without
			// boundaries in the pattern, it also matches inside longer words.
			output = output.replaceAll((String)words.get(i), " ");
		}
		return output;
	}
	
	/*
	 * Return a string normalized so that accents are removed.
	 */
	public static String normalize (String input) {
		// NFD splits an accented letter into its base letter plus a combining mark, and the marks
		// are then removed, so "é" becomes "e".
		return Normalizer.normalize(input, Normalizer.Form.NFD).replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
	}
	
	/*
	 * Replaces punctuation, including apostrophes, with spaces
	 * and sentence-ending marks with line breaks
	 */
	public static String removePunctuation (String string) {
		string = string.replaceAll("[\"\\/*:;,“”()–-]", " ");
		// Spaces are collapsed before the later replacements, so those can still leave doubled
		// spaces, as in "it's" becoming "it s".
		string = string.replaceAll("( )+", " ");
		string = string.replace("\u00A0", " ");
		string = string.replaceAll("'", " ");
		string = string.replaceAll("‘", " "); // Alternate single quote
		string = string.replaceAll("’", " "); // Alternate apostrophe
		string = string.replaceAll("%", " ");
		string = string.replaceAll("•", " ");
		// Sentence marks become line breaks, and PhraseList builds phrases per line. A decimal
		// such as "3.5" is also split, into "3" and "5".
		string = string.replace(".", "\n");
		string = string.replace("!", "\n");
		string = string.replace("?", "\n");
		
		return string;
	}
	
	/*
	 * Replaces everything matching the given regex with the given string
	 */
	public static String removePunctuation (String input, String punctuationRegex, String newChar) {
		return input.replaceAll(punctuationRegex, newChar);
	}
	
	/*
	 * Remove all numbers
	 */
	public static String removeNumbers (String input) {
		return input.replaceAll("[0-9]", "");
	}
}
